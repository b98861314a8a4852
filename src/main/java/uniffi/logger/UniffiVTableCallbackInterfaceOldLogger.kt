/*
 * Lays out a JNA structure whose seven nullable callback slots are ordered by the FieldOrder
 * annotation, so native code reads it as a C struct of function pointers: six log levels followed
 * by a free hook. The by-value subclass is the form handed across the boundary, and uniffiSetValue
 * copies all slots from another instance.
 */
package uniffi.logger

import com.sun.jna.Structure

// The VTable for this callback interface.
@Structure.FieldOrder("logDebug", "logTrace", "logInfo", "logWarn", "logError", "logFatal", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceOldLogger(
      @JvmField internal var  logDebug: UniffiCallbackInterfaceOldLoggerMethod0? = null,
      @JvmField internal var  logTrace: UniffiCallbackInterfaceOldLoggerMethod1? = null,
      @JvmField internal var  logInfo: UniffiCallbackInterfaceOldLoggerMethod2? = null,
      @JvmField internal var  logWarn: UniffiCallbackInterfaceOldLoggerMethod3? = null,
      @JvmField internal var  logError: UniffiCallbackInterfaceOldLoggerMethod4? = null,
      @JvmField internal var  logFatal: UniffiCallbackInterfaceOldLoggerMethod5? = null,
      @JvmField internal var  uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : Structure() {
    /**
     * Tagging with Structure.ByValue makes JNA pass the struct's contents rather than a pointer to
     * it; the constructor only forwards its arguments unchanged, in slot order.
     */
    class UniffiByValue(
        logDebug: UniffiCallbackInterfaceOldLoggerMethod0? = null,
logTrace: UniffiCallbackInterfaceOldLoggerMethod1? = null,
logInfo: UniffiCallbackInterfaceOldLoggerMethod2? = null,
logWarn: UniffiCallbackInterfaceOldLoggerMethod3? = null,
logError: UniffiCallbackInterfaceOldLoggerMethod4? = null,
logFatal: UniffiCallbackInterfaceOldLoggerMethod5? = null,
uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceOldLogger(logDebug,logTrace,logInfo,logWarn,logError,logFatal,uniffiFree,), Structure.ByValue
   
    /**
     * Overwrites each of the seven slots with the one from other, nulls included, so this instance
     * ends up with other's callbacks.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceOldLogger) {
        logDebug = other.logDebug
logTrace = other.logTrace
logInfo = other.logInfo
logWarn = other.logWarn
logError = other.logError
logFatal = other.logFatal
uniffiFree = other.uniffiFree
    }
}
