package app.matcher

/**
 * The matcher was configured; it carries nothing.
 */
class ConfigSuccess : ConfigResult
