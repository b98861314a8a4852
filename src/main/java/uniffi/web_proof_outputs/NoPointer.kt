/*
 * A singleton marker object with no members and no state.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object NoPointer
