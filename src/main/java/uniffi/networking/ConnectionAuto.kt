package uniffi.networking

data class ConnectionAuto (
    var closeSocketAfter: UInt?,
    var repairJson: Boolean
) {
    companion object
}
