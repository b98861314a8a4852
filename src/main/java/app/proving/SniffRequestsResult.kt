/*
 * FallbackBase outcome wrapping the proof request and its matches; prints as Success.
 */
package app.proving

data class SniffRequestsResult(
    val success: SniffRequestsSuccess
) : FallbackBase() {
    override fun toString(): String = "Success(success=$success)"
}
