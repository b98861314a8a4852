package uniffi.redaction

/**
 * Redact hides the listed items and shows the rest; Reveal shows only the listed items.
 */
sealed class Redaction {
    data class Redact(
        val v1: List<String>
    ) : Redaction() {
        companion object
    }

    data class Reveal(
        val v1: List<String>
    ) : Redaction() {
        companion object
    }

    companion object
}
