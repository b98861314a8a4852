/*
 * Sealed hierarchy of log attributes in which each variant wraps a single v1 value; because the
 * subclasses are fixed here, a when over LogAttr can be exhaustive, and data class equality
 * compares v1.
 */
package uniffi.logger

sealed class LogAttr {
    companion object
    data class FileName(
        val v1: kotlin.String,
    ) : LogAttr() {
        companion object
    }

    /**
     * UInt rules out negative line values.
     */
    data class FileLine constructor(
        val v1: kotlin.UInt,
    ) : LogAttr() {
        companion object
    }

    data class MethodName(
        val v1: kotlin.String,
    ) : LogAttr() {
        companion object
    }

    data class ErrorType(
        val v1: kotlin.String,
    ) : LogAttr() {
        companion object
    }

    data class ErrorMessage(
        val v1: kotlin.String,
    ) : LogAttr() {
        companion object
    }

    data class ErrorStack(
        val v1: kotlin.String,
    ) : LogAttr() {
        companion object
    }

}
