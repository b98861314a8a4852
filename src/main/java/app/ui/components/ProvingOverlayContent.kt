/*
 * Runs the given column content directly in the caller's ColumnScope, adding nothing around it.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.OverlayContentInColumn(content: @Composable ColumnScope.() -> Unit) {
  content()
}
