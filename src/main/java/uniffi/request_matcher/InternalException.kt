/*
 * Exception subclass that carries only a message string, with no cause.
 */
package uniffi.request_matcher

public class InternalException(message: String): Exception(message)
