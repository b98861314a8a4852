/*
 * Holds the native-facing function pointers for the progress-observer callback interface, laid out
 * as onProgress then uniffiFree. Either slot may be null. UniffiByValue is the subclass that JNA
 * passes by value.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure

// Use Structure.ByValue class so that JNA passes this by-value.
@Structure.FieldOrder("onProgress", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceProgressObserver(
    @JvmField internal var `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Copies both pointers from another vtable, overwriting this instance's slots.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceProgressObserver) {
        `onProgress` = other.`onProgress`
        `uniffiFree` = other.`uniffiFree`
    }
    internal class UniffiByValue(
        `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceProgressObserver(`onProgress`, `uniffiFree`,), Structure.ByValue
}
