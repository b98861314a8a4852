package uniffi.networking

data class EstimateResponseSizeAuto (
    var increaseSize: UInt,
    var includeCookies: Boolean
) {
    companion object
}
