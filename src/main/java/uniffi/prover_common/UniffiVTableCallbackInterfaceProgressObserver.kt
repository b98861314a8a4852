/*
 * JNA struct that holds the two callback slots of the ProgressObserver table, in the field order
 * onProgress then uniffiFree, with a by-value form for passing it to native code.
 */
package uniffi.prover_common

import com.sun.jna.Structure

    @Structure.FieldOrder("onProgress", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceProgressObserver(
    @JvmField internal var `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Copies both slots from another table, one field at a time.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceProgressObserver) {
        `onProgress` = other.`onProgress`
        `uniffiFree` = other.`uniffiFree`
    }

    /**
     * By-value variant, the type expected by the vtable init call in UniffiLib.
     */
    internal class UniffiByValue(
        `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceProgressObserver(`onProgress`,`uniffiFree`,), Structure.ByValue
}
