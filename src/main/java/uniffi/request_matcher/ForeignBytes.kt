/*
 * JNA structure that lays out a byte count followed by a data pointer, in that field order.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer
import com.sun.jna.Structure

import kotlin.jvm.JvmField

@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * Starts at zero with a null data pointer until set.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
