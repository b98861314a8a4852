package uniffi.networking

/**
 * A dummy value for constructing an object without a pointer.
 */

object NoPointer
