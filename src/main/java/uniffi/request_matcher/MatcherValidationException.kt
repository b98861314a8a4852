/*
 * Defines a sealed hierarchy of matcher validation errors with three cases: invalid URL pattern,
 * invalid body filter and invalid output. Each case carries a single string, and the ErrorHandler
 * companion lifts a native error buffer into the matching subclass.
 */
package uniffi.request_matcher

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class MatcherValidationException : Exception() {

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<MatcherValidationException> {
        override fun lift(error_buf: RustBuffer.ByValue): MatcherValidationException = FfiConverterTypeMatcherValidationError.lift(error_buf)
    }

    @StabilityInferred(parameters = 1)
    class InvalidUrlPattern(
        val v1: String
    ) : MatcherValidationException() {
        /**
         * The message is only the carried string with a prefix, so InvalidUrlPattern("abc")
         * reports "v1=abc".
         */
        override val message
            get() = "v1=$v1"
    }
    @StabilityInferred(parameters = 1)
    class InvalidBodyFilter(
        val v1: String
    ) : MatcherValidationException() {
        override val message
            get() = "v1=$v1"
    }
    @StabilityInferred(parameters = 1)
    class InvalidOutput(
        val v1: String
    ) : MatcherValidationException() {
        override val message
            get() = "v1=$v1"
    }
}
