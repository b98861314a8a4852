/*
 * Thread-safe registry that maps Long handles to objects, so native code can refer to them by
 * number while this side holds the objects.
 */
package uniffi.web_proof_outputs

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class UniffiHandleMap<T: Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = java.util.concurrent.atomic.AtomicLong(0)

    val size: Int
        get() = map.size

    fun insert(obj: T): Long {
        // getAndAdd returns the previous value, so handles start at 0 and each insert gets a new
        // one.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    @Throws(InternalException::class)
    fun get(handle: Long): T {
        // get keeps the entry, while remove takes it out; both throw for an unknown handle.
        return map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")
    }

    @Throws(InternalException::class)
    fun remove(handle: Long): T {
        return map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
    }
}
