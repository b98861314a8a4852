package app.proving

/**
 * What buildFetchConfigParams gives when no customer is loaded.
 */
object DefaultSingleton : BuildConfigResult()
