/*
 * Loosens a Content-Security-Policy so that inline scripts may run, either on a raw policy string
 * or inside CSP meta tags of an HTML page. rewriteCspMetaTags finds each such meta tag, decodes
 * entities in its content attribute, passes the text to patchScriptSrc and re-escapes the result
 * before writing it back. No state is kept between calls.
 */
package app.intercept

object CspHtmlUtils {
    /**
     * Adds 'unsafe-inline' to script-src; without script-src it copies the default-src sources
     * into a new script-src. Example: "default-src 'self' https:" becomes "default-src 'self'
     * https:; script-src 'unsafe-inline' 'self' https:".
     */
    fun patchScriptSrc(csp: String): String {
        val tokens =
            csp.split(";").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        // Matching the name plus a space, or the bare name, keeps directives such as
        // script-src-elem from matching.
        val sIdx = tokens.indexOfFirst {
            it.startsWith("script-src ", ignoreCase = true) ||
                    it.equals("script-src", ignoreCase = true)
        }
        val dIdx = tokens.indexOfFirst {
            it.startsWith("default-src ", ignoreCase = true) ||
                    it.equals("default-src", ignoreCase = true)
        }

        when {
            sIdx >= 0 -> {
                val parts =
                    tokens[sIdx].split(Regex("\\s+")).filter { it.isNotBlank() }.toMutableList()
                // Inserted at index 1, right after the directive name, only when that exact token
                // is absent.
                if (!parts.contains("'unsafe-inline'")) parts.add(
                    1, "'unsafe-inline'"
                )
                // The directive name stays first and distinct drops repeated sources, so 'self'
                // 'self' collapses to one.
                tokens[sIdx] = (listOf(parts[0]) + parts.drop(1).distinct()).joinToString(" ")
            }

            dIdx >= 0 -> {
                val parts =
                    tokens[dIdx].split(Regex("\\s+")).filter { it.isNotBlank() }.toMutableList()
                val newScript = mutableListOf("script-src")
                newScript.addAll(parts.drop(1))
                if (!newScript.contains("'unsafe-inline'")) newScript.add(
                    1, "'unsafe-inline'"
                )
                tokens.add(
                    (listOf(newScript[0]) + newScript.drop(1).distinct()).joinToString(
                        " "
                    )
                )
            }

            else -> {
                // An empty or blank policy also lands here and returns just this directive.
                tokens.add("script-src 'self' 'unsafe-inline'")
            }
        }
        // Tokens were trimmed and empty ones dropped, so stray or trailing semicolons do not
        // survive the rejoin.
        return tokens.joinToString("; ")
    }

    fun rewriteCspMetaTags(html: String): String {
        // The backreference makes the value close with the same quote it opened with, and the tag
        // may span lines.
        val metaRe = Regex(
            """<meta\b[^>]*\bhttp-equiv\s*=\s*(['"])Content-Security-Policy\1[^>]*>""",
            setOf(
                RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL
            )
        )
        // The non-greedy group stops at the first matching quote, which cannot appear unescaped
        // inside the value.
        val contentRe = Regex(
            """\bcontent\s*=\s*(['"])(.*?)\1""", setOf(
                RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL
            )
        )

        fun decodeHtmlEntities(s: String): String {
            // Named entities other than the five listed, and numbers that fail to parse, are left
            // as written. A code point above U+FFFF makes toCharCode throw, and that propagates
            // out of rewriteCspMetaTags.
            val pattern = Regex("""&(#x?[0-9A-Fa-f]+|[A-Za-z][A-Za-z0-9]+);""")
            return pattern.replace(s) { mr ->
                val ent = mr.groupValues[1]
                val ch: Char? = when {
                    ent.startsWith("#x", ignoreCase = true) -> ent.drop(2).toIntOrNull(16)
                        ?.toCharCode()

                    ent.startsWith("#") -> ent.drop(1).toIntOrNull()?.toCharCode()
                    else -> when (ent.lowercase()) {
                        "amp" -> '&'
                        "lt" -> '<'
                        "gt" -> '>'
                        "quot" -> '"'
                        "apos" -> '\''
                        else -> null
                    }
                }
                ch?.toString() ?: mr.value
            }
        }

        return metaRe.replace(html) { m ->
            var tag = m.value
            // Every content attribute in the tag is rewritten, and the original quote character is
            // reused around the new value.
            tag = contentRe.replace(tag) cOuter@{ cm ->
                val quote = cm.groupValues[1]
                val originalRaw = cm.groupValues[2]
                val decoded = decodeHtmlEntities(originalRaw)
                val newInner = patchScriptSrc(decoded)
                // The value goes back into an attribute, so it is escaped again; for example
                // 'self' becomes &#39;self&#39;, which is valid inside either quote style.
                val escaped = buildString(newInner.length) {
                    newInner.forEach { ch ->
                        when (ch) {
                            '&' -> append("&amp;")
                            '<' -> append("&lt;")
                            '>' -> append("&gt;")
                            '"' -> append("&quot;")
                            '\'' -> append("&#39;")
                            else -> append(ch)
                        }
                    }
                }
                "content=" + quote + escaped + quote
            }
            tag
        }
    }

    /**
     * Throws IllegalArgumentException outside 0..65535 rather than truncating the value.
     */
    private fun Int.toCharCode(): Char {
        // Allow BMP codepoints only (U+0000..U+FFFF)
        require(this in 0..65535) { "Invalid Char code: $this" }
        return this.toChar()
    }
}
