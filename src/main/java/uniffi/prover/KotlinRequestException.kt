package uniffi.prover

/**
 * Errors that could happen while making a request
 */
sealed class KotlinRequestException: Exception() {
    
    /**
     * Turns the error buffer of a failed Rust call into the matching KotlinRequestException
     * subclass.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<KotlinRequestException> {
        override fun lift(error_buf: RustBuffer.ByValue): KotlinRequestException = FfiConverterTypeKotlinRequestError.lift(error_buf)
    }

    // Each variant is a nested class
    
    class Unknown : KotlinRequestException() {
        override val message
            get() = ""
    }
    
    /**
     * Connection error
     */
    class Connection : KotlinRequestException() {
        override val message
            get() = ""
    }
    
    /**
     * Error in request configuration
     */
    class Misconfiguration : KotlinRequestException() {
        override val message
            get() = ""
    }
    
    /**
     * Unexpected status code
     */
    class StatusCode(
        val v1: kotlin.UShort
    ) : KotlinRequestException() {
        /**
         * v1 is an unsigned 16-bit value from 0 to 65535. It is the only field any variant
         * carries.
         */
        override val message
            get() = "v1=${ v1 }"
    }
    
    /**
     * Invalid response
     */
    class InvalidResponse : KotlinRequestException() {
        override val message
            get() = ""
    }
    
    /**
     * Not implemented
     */
    class Unimplemented : KotlinRequestException() {
        override val message
            get() = ""
    }
    
}
