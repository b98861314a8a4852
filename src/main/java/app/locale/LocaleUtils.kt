package app.locale

import java.util.ArrayList
import java.util.Locale

object LocaleUtils {
    private const val MAX_LANGUAGES = 10
    private const val DECREMENT = 0.1

    // Appends the tag with a q-value that drops by 0.1 per entry already present; the first entry has none.
    fun addLanguageTag(
        languages: ArrayList<String>,
        tag: String,
    ): Boolean {
        if (languages.size >= MAX_LANGUAGES) return false
        // With at most 10 entries, q falls from 0.9 to 0.1 and never reaches zero.
        val qValue = 1.0 - (languages.size * DECREMENT)
        val entry =
            if (languages.isEmpty()) {
                tag
            } else {
                "$tag;q=${String.format(Locale.US, "%.1f", qValue)}"
            }
        languages.add(entry)
        return true
    }
}
