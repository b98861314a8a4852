/*
 * Holds a reference to one RequestBodyCache and nothing else.
 */
package app.intercept

class RequestBodyCacheHolder(val requestBodyCache: RequestBodyCache)
