package uniffi.networking

data class Header (
    var name: String,
    var value: String
) {
    companion object
}
