package app.proving

/**
 * The sniffing step's result when the user cancelled or no result came back.
 */
object FallbackSingleton : FallbackBase()
