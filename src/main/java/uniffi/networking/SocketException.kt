/*
 * Defines the socket error type as a sealed set of variants, where only Connect carries a value, a
 * string. The companion ErrorHandler lifts an error buffer into a variant through
 * FfiConverterTypeSocketError.lift.
 */
package uniffi.networking

sealed class SocketException: Exception(){
    // Each variant is a nested class
    class Connect(
        val v1: String
    ) : SocketException() {
        /**
         * Formats the string as "v1=" plus its text. The other variants give an empty message.
         */
        override val message
            get() = "v1=${ v1 }"
    }
    class Cancelled(
        ) : SocketException() {
        override val message
            get() = ""
    }
    class WsProxyNotConfigured(
        ) : SocketException() {
        override val message
            get() = ""
    }
    class Unknown(
        ) : SocketException() {
        override val message
            get() = ""
    }
    class Unimplemented(
        ) : SocketException() {
        override val message
            get() = ""
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<SocketException> {
        override fun lift(error_buf: RustBuffer.ByValue): SocketException = FfiConverterTypeSocketError.lift(error_buf)
    }

   
}
