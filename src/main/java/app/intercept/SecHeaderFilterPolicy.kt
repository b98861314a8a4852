/*
 * Keeps a caller-given User-Agent and rejects every sec- header and the base policy's reserved
 * names.
 */
package app.intercept

class SecHeaderFilterPolicy(userAgent: String) : HeaderPolicy(
    userAgent = userAgent,
) {
    override fun isAllowed(name: String): Boolean {
        // Lowercasing first makes the prefix test ignore case, so Sec-Fetch-Mode is rejected too.
        if (name.lowercase().startsWith("sec-", ignoreCase = false)) return false
        if (this.headers.any { it.equals(name, ignoreCase = true) }) {
            return false
        }
        return true
    }
}
