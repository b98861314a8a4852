/*
 * Describes a native table of six function pointers, one per Logger callback method plus
 * uniffiFree, laid out by JNA in the FieldOrder sequence. Every slot defaults to null, and
 * uniffiSetValue overwrites all six at once from another table. UniffiByValue is the by-value form
 * of the same table.
 */
package uniffi.logger

import com.sun.jna.Structure

/**
 * JNA lays out the native struct in this order, not in declaration order, so it must match the
 * native layout; reordering the names here shifts every slot.
 */
@Structure.FieldOrder("log", "getFormattedLogs", "getStructuredLogs", "setProof", "clear", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceLogger(
    @JvmField internal var `log`: UniffiCallbackInterfaceLoggerMethod0? = null,
    @JvmField internal var `getFormattedLogs`: UniffiCallbackInterfaceLoggerMethod1? = null,
    @JvmField internal var `getStructuredLogs`: UniffiCallbackInterfaceLoggerMethod2? = null,
    @JvmField internal var `setProof`: UniffiCallbackInterfaceLoggerMethod3? = null,
    @JvmField internal var `clear`: UniffiCallbackInterfaceLoggerMethod4? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Only references are copied, so both tables then point at the same callback objects.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceLogger) {
        `log` = other.`log`
        `getFormattedLogs` = other.`getFormattedLogs`
        `getStructuredLogs` = other.`getStructuredLogs`
        `setProof` = other.`setProof`
        `clear` = other.`clear`
        `uniffiFree` = other.`uniffiFree`
    }

    

    class UniffiByValue(
        `log`: UniffiCallbackInterfaceLoggerMethod0? = null,
        `getFormattedLogs`: UniffiCallbackInterfaceLoggerMethod1? = null,
        `getStructuredLogs`: UniffiCallbackInterfaceLoggerMethod2? = null,
        `setProof`: UniffiCallbackInterfaceLoggerMethod3? = null,
        `clear`: UniffiCallbackInterfaceLoggerMethod4? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceLogger(
        `log` = `log`, 
        `getFormattedLogs` = `getFormattedLogs`, 
        `getStructuredLogs` = `getStructuredLogs`, 
        `setProof` = `setProof`, 
        `clear` = `clear`, 
        `uniffiFree` = `uniffiFree`, 
    ), Structure.ByValue
}
