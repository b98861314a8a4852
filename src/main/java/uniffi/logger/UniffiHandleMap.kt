package uniffi.logger

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

// Map handles to objects
//
// This is used pass an opaque 64-bit handle representing a foreign object to the Rust code.
internal class UniffiHandleMap<T : Any> {
    /**
     * A concurrent map lets threads insert, get and remove without extra locking.
     */
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)
    val size: Int
        get() = map.size

    // Insert a new object into the handle map and get a handle for it
    fun insert(obj: T): Long {
        // Handles start at 0 and are never reused; getAndAdd gives each concurrent insert a
        // distinct value.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    // Get an object from the handle map
    fun get(handle: Long): T {
        // This throws an exception if the handle isn't found.
        return map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")
    }

    // Remove an object from the handle map
    fun remove(handle: Long): T {
        // Throw an exception if the handle isn't found.
        return map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
    }
}
