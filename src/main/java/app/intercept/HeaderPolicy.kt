/*
 * Base for header rules: a User-Agent, the reserved header names, value rewriting and an allow
 * check.
 */
package app.intercept

abstract class HeaderPolicy(val userAgent: String) {
    val headers = listOf("User-Agent", "X-Requested-With", "body-cache-key")
    open fun transformValue(name: String, originalValue: String) = originalValue
    abstract fun isAllowed(name: String): Boolean
}
