/*
 * Keeps objects in a concurrent map under keys taken from an atomic counter, so two concurrent
 * inserts never receive the same handle. get reads an object and remove takes it out, and both
 * throw InternalException when the handle is absent.
 */
package uniffi.prover_common_v2_0_0

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

// Hands out increasing numeric handles for objects passed across the FFI boundary.
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()

    val size: Int
        get() = map.size

    private val counter = AtomicLong(0)

    fun insert(obj: T): Long {
        // Handles run 0, 1, 2 and so on, and the counter never hands out a removed handle again.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    fun get(handle: Long): T = map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}
