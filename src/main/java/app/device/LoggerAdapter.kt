package app.device

import uniffi.logger.Logger

/**
 * Holds the native Logger behind the VouchLogger interface.
 */
internal class LoggerAdapter(private val logger: Logger) : VouchLogger
