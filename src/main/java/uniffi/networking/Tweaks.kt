/*
 * Groups request tuning settings. Reupload and minimal delay are optional and default to null.
 */
package uniffi.networking

data class Tweaks (
    var estimateResponseSize: EstimateResponseSize, 
    var connection: Connection, 
    var attachmentReupload: AttachmentReupload? = null, 
    var minimalDelayBetweenRequestsSeconds: UInt? = null
) {
    companion object
}
