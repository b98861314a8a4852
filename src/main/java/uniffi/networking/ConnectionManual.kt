package uniffi.networking

data class ConnectionManual (
    var maxOnlineSize: UInt,
    var closeSocketAfter: UInt?,
    var repairJson: Boolean
) {
    companion object
}
