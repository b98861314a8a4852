/*
 * Pairs a telemetry event name with a map of untyped metadata.
 */
package app.webview

data class ProcessingTelemetry(
    val event: String,
    val metadata: Map<*, *>,
)
