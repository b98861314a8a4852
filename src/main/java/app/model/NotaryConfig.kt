/*
 * Describes a notary endpoint in which path and port are optional.
 */
package app.model

data class NotaryConfig(
    val notaryHost: String,
    val path: String?,
    val port: Int?,
    val version: String,
    val enableTls: Boolean,
)
