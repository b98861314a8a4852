package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred

// This is a helper for throwing standard UniFFI errors.
@StabilityInferred(parameters = 1)
class InternalException(message: String) : kotlin.Exception(message)
