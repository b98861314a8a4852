/*
 * CreateProofRequestResult success carrying the request UUID, printed as Success(requestId=...).
 */
package app.prove

import java.util.UUID

data class RequestIdSuccess(
    val requestId: UUID,
) : CreateProofRequestResult {
    override fun toString(): String = "Success(requestId=$requestId)"
}
