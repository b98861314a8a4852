/*
 * A JNA structure giving a byte region as a length then a data pointer, which ByValue passes by
 * value.
 */
package uniffi.networking

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
