/*
 * Maps Long handles to JVM objects so native code can refer to them by number. insert issues a
 * handle, and get or remove resolve it, throwing InternalException for an unknown handle.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@StabilityInferred(parameters = 0)
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = java.util.concurrent.atomic.AtomicLong(0)

    val size: Int
        get() = map.size

    fun insert(obj: T): Long {
        // Handles run 0, 1, 2 in insert order and are not handed out again after remove.
        val handle = counter.getAndAdd(1)
        map[handle] = obj
        return handle
    }

    @Throws(InternalException::class)
    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    @Throws(InternalException::class)
    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}
