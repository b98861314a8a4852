package uniffi.outputs

/**
 * The value an Output's path read, under the Output's name.
 */
data class FormattedOutput (
    var name: String,
    var value: String
) {
    companion object
}
