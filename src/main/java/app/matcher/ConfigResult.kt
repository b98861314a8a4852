package app.matcher

/**
 * Outcome of configuring the request matcher with a list of ixbelio items.
 */
sealed interface ConfigResult
