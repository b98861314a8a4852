package uniffi.logger

/**
 * The earlier logger: one method per level. Kotlin implementations are called through the
 * registered vtable.
 */
interface OldLogger {
    fun `logDebug`(`message`: kotlin.String)

    fun `logTrace`(`message`: kotlin.String)

    fun `logInfo`(`message`: kotlin.String)

    fun `logWarn`(`message`: kotlin.String)

    fun `logError`(`message`: kotlin.String)

    fun `logFatal`(`message`: kotlin.String)

    companion object
}
