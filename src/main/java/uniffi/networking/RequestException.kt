/*
 * Defines the error type for failed requests as a sealed set of variants, and only StatusCode
 * carries a value. The companion ErrorHandler turns an error buffer into one of these variants
 * through FfiConverterTypeRequestError.lift.
 */
package uniffi.networking

sealed class RequestException: Exception(){
    // Each variant is a nested class
    class StatusCode(
        val v1: UShort
    ) : RequestException() {
        /**
         * The message is "v1=" plus the status number, so a StatusCode of 404 reads "v1=404".
         * Every other variant reports an empty message.
         */
        override val message
            get() = "v1=${ v1 }"
    }
    class Connection(
        ) : RequestException() {
        override val message
            get() = ""
    }
    class Misconfiguration(
        ) : RequestException() {
        override val message
            get() = ""
    }
    class InvalidResponse(
        ) : RequestException() {
        override val message
            get() = ""
    }
    class Unknown(
        ) : RequestException() {
        override val message
            get() = ""
    }
    class Unimplemented(
        ) : RequestException() {
        override val message
            get() = ""
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RequestException> {
        override fun lift(error_buf: RustBuffer.ByValue): RequestException = FfiConverterTypeRequestError.lift(error_buf)
    }

   
}
