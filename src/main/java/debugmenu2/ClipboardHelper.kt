package debugmenu2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts plain text on the system clipboard under a label.
 */
class ClipboardHelper(private val context: Context) {
    fun copyToClipboard(label: String, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
