package uniffi.prover_common_v2_1

/**
 * Why a proof failed: in the request to the server, at the notary, or in the transcript.
 */
sealed class ProveException : Exception() {
    class Unknown : ProveException() {
        override val message
            get() = ""
    }

    class ProveRequestMisconfiguration : ProveException() {
        override val message
            get() = ""
    }

    class ProveRequestConnection : ProveException() {
        override val message
            get() = ""
    }

    class ProveRequestWrongResponse(
        val v1: UShort
    ) : ProveException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class ProveRequestInternal : ProveException() {
        override val message
            get() = ""
    }

    class ProveRequestTimeout : ProveException() {
        override val message
            get() = ""
    }

    class NotaryMisconfiguration : ProveException() {
        override val message
            get() = ""
    }

    class NotaryRequestTooLarge : ProveException() {
        override val message
            get() = ""
    }

    class NotaryConnection : ProveException() {
        override val message
            get() = ""
    }

    class NotaryWrongResponse : ProveException() {
        override val message
            get() = ""
    }

    class NotaryInternal : ProveException() {
        override val message
            get() = ""
    }

    class TranscriptWrongRequest : ProveException() {
        override val message
            get() = ""
    }

    class TranscriptWrongResponse : ProveException() {
        override val message
            get() = ""
    }

    class TranscriptUnsupported : ProveException() {
        override val message
            get() = ""
    }

    class TranscriptUnsupportedJmesPath : ProveException() {
        override val message
            get() = ""
    }

    class TranscriptInternal : ProveException() {
        override val message
            get() = ""
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ProveException> {
        override fun lift(error_buf: RustBuffer.ByValue): ProveException = FfiConverterTypeProveError.lift(error_buf)
    }
}
