package app.proving

/**
 * What the headless flow's sniffing step gives: SniffRequestsResult, SniffRequestsFailure, or
 * FallbackSingleton when the user cancelled.
 */
sealed class FallbackBase
