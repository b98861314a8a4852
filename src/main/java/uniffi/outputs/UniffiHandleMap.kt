package uniffi.outputs

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

// This is a handle map for managing object instances in Kotlin
// This is done in a thread-safe way, so objects can be used on any thread

// A thread-safe handle map implementation within uniffi
// You can insert objects into the map, get them out later, and remove them when finished.
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    /**
     * Counts only live entries; removed handles drop out of this count.
     */
    val size: Int
        get() = map.size

    // Insert a new object into the handle map and get a handle for it
    fun insert(obj: T): Long {
        // Handles count up from 0, one per insert, so a removed handle is not handed out again.
        // get and remove throw InternalException for unknown handles.
        val handle = counter.getAndAdd(1)
        map[handle] = obj
        return handle
    }

    // Get an object from the handle map
    fun get(handle: Long): T =
        map[handle]
            ?: throw InternalException(
                "UniffiHandleMap.get: Invalid handle",
            )

    // Remove an entry from the handle map and get the object back
    fun remove(handle: Long): T =
        map.remove(handle)
            ?: throw InternalException("UniffiHandleMap: Invalid handle")
}
