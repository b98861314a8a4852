/*
 * Holds the two callback slots, onProgress and uniffiFree, in FieldOrder so JNA lays them out as a
 * native struct.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure
import kotlin.jvm.JvmField

// Table of callbacks that Rust uses to call into a foreign ProgressObserver implementation
@Structure.FieldOrder("onProgress", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceProgressObserver(
    @JvmField var `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
    @JvmField var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * By-value variant; uniffiCallbackInterfaceProgressObserver builds its vtable from this type.
     */
    class UniffiByValue(
        `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceProgressObserver(`onProgress`,`uniffiFree`,), Structure.ByValue

    /**
     * Copies both slots from another table into this one.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceProgressObserver) {
        `onProgress` = other.`onProgress`
        `uniffiFree` = other.`uniffiFree`
    }
}
