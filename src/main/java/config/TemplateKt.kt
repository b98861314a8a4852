/*
 * Prepares nested string tables for String.format. Flatten turns nested maps into dotted keys.
 * toFormatString rewrites named braces as positional specifiers, with replacePlaceholder numbering
 * each distinct name by its first appearance.
 */
package config

// Flattens nested maps into dot-separated keys, keeping only String values.
internal fun flatten(map: Map<String, Any>, prefix: String): LinkedHashMap<String, String> {
    val result = LinkedHashMap<String, String>()
    for ((k, v) in map.entries) {
        // The top level has an empty prefix, so {a={b="x"}} yields "a.b" -> "x" without a leading
        // dot.
        val key = if (prefix.isEmpty()) k else "$prefix.$k"

        when (v) {
            is String -> {
                result[key] = v
            }
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                result.putAll(flatten(v as Map<String, Any>, key))
            }
        }
    }
    // A literal key "a.b" and a nested a→b collide here, and whichever entry comes later
    // overwrites the other.
    return result
}

// Turns named "{placeholder}" markers into positional "%n$s" format specifiers.
internal fun toFormatString(value: String): String {
    // Names must be non-empty and free of "}", so a bare "{}" is left unchanged.
    val pattern = """\{([^}]+)\}""".toRegex()
    val placeholders = mutableListOf<String>()

    return pattern.replace(value) { result -> replacePlaceholder(placeholders, result) }
}

fun replacePlaceholder(
    placeholders: MutableList<String>,
    result: MatchResult,
): CharSequence {
    val name = result.groupValues[1]
    val firstIndex = placeholders.indexOf(name)
    // For example, "{x} and {y} then {x}" becomes "%1$s and %2$s then %1$s".
    return if (firstIndex >= 0) {
        "%${firstIndex + 1}\$s"
    } else {
        placeholders.add(name)
        "%${placeholders.size}\$s"
    }
}
