/*
 * Defines a sealed family of exceptions, one nested subclass per variant, so a when over
 * FormatOutputsException can cover every case without an else branch. The companion ErrorHandler
 * is this type's UniffiRustCallStatusErrorHandler, and it turns an error RustBuffer into one of
 * these variants.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred

sealed class FormatOutputsException : Exception() {
    // Each variant is a nested class
    @StabilityInferred(parameters = 1)
    class Transcript : FormatOutputsException() {
        override val message
            get() = ""
    }
    
    @StabilityInferred(parameters = 1)
    class HexDecode : FormatOutputsException() {
        override val message
            get() = ""
    }
    
    @StabilityInferred(parameters = 1)
    class Deserialize : FormatOutputsException() {
        override val message
            get() = ""
    }
    
    @StabilityInferred(parameters = 1)
    class Verify : FormatOutputsException() {
        override val message
            get() = ""
    }
    
    @StabilityInferred(parameters = 1)
    class NoTranscript : FormatOutputsException() {
        override val message
            get() = ""
    }
    
    @StabilityInferred(parameters = 1)
    class Unknown : FormatOutputsException() {
        override val message
            get() = ""
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<FormatOutputsException> {
        /**
         * Reading the buffer is left entirely to FfiConverterTypeFormatOutputsError; this override
         * only fixes the result type to FormatOutputsException.
         */
        override fun lift(error_buf: RustBuffer.ByValue): FormatOutputsException = FfiConverterTypeFormatOutputsError.lift(error_buf)
    }
}
