/*
 * Models the failures a Rust proof run can report as a sealed set of exception variants, so
 * callers can match them exhaustively with when. The ErrorHandler companion is handed to Rust
 * calls and turns an error buffer from Rust into the matching variant. Every variant except
 * ProveRequestWrongResponse carries no data and reports an empty message.
 */
package uniffi.prover

/**
 * Errors when running Kotlin-driven proof
 */
sealed class KotlinProveException: Exception() {
    
    /**
     * Because the companion is named ErrorHandler, callers reference it as
     * KotlinProveException.ErrorHandler, as IRustProverService.prove does.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<KotlinProveException> {
        /**
         * FfiConverterTypeKotlinProveError does all decoding of the buffer and the choice of
         * variant.
         */
        override fun lift(error_buf: RustBuffer.ByValue): KotlinProveException = FfiConverterTypeKotlinProveError.lift(error_buf)
    }

    // Each variant is a nested class
    
    class Unknown : KotlinProveException() {
        /**
         * With an empty message, callers tell variants apart by type, not by message text.
         */
        override val message
            get() = ""
    }
    
    /**
     * Connection error
     */
    class ProveRequestConnection : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Error in request configuration
     */
    class ProveRequestMisconfiguration : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Prove run timeout
     */
    class ProveRequestTimeout : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Wrong response
     */
    class ProveRequestWrongResponse(
        val v1: kotlin.UShort
    ) : KotlinProveException() {
        /**
         * Renders the carried value, so v1 = 404u gives the message "v1=404".
         */
        override val message
            get() = "v1=${ v1 }"
    }
    
    /**
     * Internal prover error
     */
    class ProveRequestInternal : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Unsupported JMESPath
     */
    class TranscriptUnsupportedJmesPath : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Unsupported transcript
     */
    class TranscriptUnsupported : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Wrong request payload
     */
    class TranscriptWrongRequest : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Wrong response payload
     */
    class TranscriptWrongResponse : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Internal transcript error
     */
    class TranscriptInternal : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Notary wrong response
     */
    class NotaryWrongResponse : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Notary connection
     */
    class NotaryConnection : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Notary misconfiguration
     */
    class NotaryMisconfiguration : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Notary request too large
     */
    class NotaryRequestTooLarge : KotlinProveException() {
        override val message
            get() = ""
    }
    
    /**
     * Notary internal
     */
    class NotaryInternal : KotlinProveException() {
        override val message
            get() = ""
    }
    
}
