/*
 * Record of a required id plus nullable data source and customer ids and names, all mutable.
 */
package uniffi.logger

data class LogProof(
    var id: kotlin.String,
    var dataSourceId: kotlin.String?,
    var dataSourceName: kotlin.String?,
    var customerId: kotlin.String?,
    var customerName: kotlin.String?,
) {
    companion object
}
