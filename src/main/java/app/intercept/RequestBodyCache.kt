package app.intercept

import app.webview.RequestTrackerImpl
import com.garnetec.vouch.sdk.prove.model.Header
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Bodies queue per key, keeping arrival order for repeated requests.
 */
class RequestBodyCache(requestTracker: RequestTrackerImpl) {
    val cache = ConcurrentHashMap<String, ConcurrentLinkedQueue<ByteArray>>()

    // Stores a string body as UTF-8 bytes
    fun storeRequestBody(method: String, url: String, requestBody: String) {
        storeBodyBytes(method, url, null, requestBody.toByteArray(Charsets.UTF_8))
    }

    // Stores raw request body bytes using optional headers to derive a cache key
    fun storeBodyBytes(
        method: String,
        url: String,
        headers: ArrayList<Header>?,
        bodyBytes: ByteArray,
    ) {
        val cacheKey = computeCacheKey(method, url, headers)
        // ConcurrentMap.getOrPut uses putIfAbsent, so concurrent callers share one queue.
        cache.getOrPut(cacheKey) { ConcurrentLinkedQueue() }.add(bodyBytes)
    }

    companion object {
        /**
         * Builds a cache key for a given request.
         * Prefers the special header named "body-cache-key" if present.
         * Falls back to a normalized combination of method and URL.
         */
        fun computeCacheKey(method: String, url: String, headers: ArrayList<Header>?): String {
            // The header name must match exactly, including case, and the first match wins.
            val headerKey = headers?.firstOrNull { it.name == "body-cache-key" }?.value
            if (headerKey != null) {
                return headerKey
            }

            val normalizedMethod = method.lowercase()
            return "$normalizedMethod|$url".lowercase()
        }
    }
}
