package app.prove

/**
 * What ProveInteractor.prove returns for a configuration.
 */
sealed interface ConfigurationResult
