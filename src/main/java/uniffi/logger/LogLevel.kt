/*
 * Wraps a log level as one unsigned byte, bits, which stays mutable after construction.
 */
package uniffi.logger

data class LogLevel(
    var bits: kotlin.UByte,
) {
    companion object
}
