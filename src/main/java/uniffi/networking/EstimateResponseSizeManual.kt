package uniffi.networking

data class EstimateResponseSizeManual (
    var size: UInt
) {
    companion object
}
