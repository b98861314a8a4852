package app.prove

import android.util.Base64
import java.nio.charset.StandardCharsets

internal object Base64Encoding {
    /**
     * Encodes the UTF-8 bytes of [input] as standard Base64 without line breaks,
     * with `=` padding stripped.
     */
    fun encodeBase64NoPadding(input: String): String {
        val encoded = Base64.encodeToString(input.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        // This strips up to two '='. For example, "a" encodes to "YQ==", which becomes "YQ".
        return encoded.trimEnd('=')
    }
}
