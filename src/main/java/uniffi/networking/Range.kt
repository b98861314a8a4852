package uniffi.networking

/**
 * A byte range; a missing bound is open.
 */
data class Range (
    var start: UInt?,
    var end: UInt?
) {
    companion object
}
