package uniffi.networking

/**
 * Why a byte-range string could not be parsed.
 */
sealed class RangeParseException : Exception() {
    class InvalidFormat : RangeParseException() {
        override val message
            get() = ""
    }

    class InvalidStart : RangeParseException() {
        override val message
            get() = ""
    }

    class InvalidEnd : RangeParseException() {
        override val message
            get() = ""
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RangeParseException> {
        override fun lift(error_buf: RustBuffer.ByValue): RangeParseException = FfiConverterTypeRangeParseError.lift(error_buf)
    }
}
