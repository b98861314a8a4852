/*
 * Presents a fixed mobile Chrome identity: the constructor hands a fixed User-Agent to
 * HeaderPolicy, transformValue swaps in fixed client-hint values, and isAllowed rejects only the
 * base policy's reserved header names.
 */
package app.intercept

class ChromeClientHintsPolicy : HeaderPolicy(
    userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/140.0.0.0 Mobile Safari/537.36",
) {
    /**
     * Keys are lowercase and the lookup is exact, so a hint name in other case keeps its original
     * value.
     */
    val clientHints = mapOf(
        "sec-ch-ua-full-version-list" to """"Chromium";v="140.0.7339.155", "Not-A.Brand";v="24.0.0.0", "Google Chrome";v="140.0.7339.155"""",
        "sec-ch-ua-platform" to """"Android"""",
        "sec-ch-ua" to """"Chromium";v="140", "Not-A.Brand";v="24", "Google Chrome";v="140"""",
        "sec-ch-ua-bitness" to """"""",
        "sec-ch-ua-arch" to """"""",
        "sec-ch-ua-full-version" to """"140.0.7339.155"""",
        "sec-ch-ua-platform-version" to """"14.0.0"""",
        "sec-ch-ua-mobile" to "?1",
    )

    override fun transformValue(name: String, originalValue: String) =
        clientHints[name] ?: originalValue

    /**
     * Unlike SecHeaderFilterPolicy, names starting with sec- pass here; only the base list is
     * rejected, ignoring case.
     */
    override fun isAllowed(name: String): Boolean {
        if (this.headers.any { it.equals(name, ignoreCase = true) }) {
            return false
        }
        return true
    }
}
