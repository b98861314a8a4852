package uniffi.outputs

/**
 * A named value to read from a response: path says where.
 */
data class Output (
    var name: String,
    var path: String
) {
    companion object
}
