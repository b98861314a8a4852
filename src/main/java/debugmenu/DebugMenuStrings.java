/*
 * Supplies debug menu texts: the copied-logs message, clipboard label, cookie-clearing results and
 * WebView overlay toggle messages.
 */
package debugmenu;

public interface DebugMenuStrings {
  String getDebugMenuCopiedLogsMessage();

  String getDebugMenuClipboardLabel();

  String getDebugMenuClearCookiesSuccessMessage();

  String getDebugMenuClearCookiesErrorMessage();

  String getDebugMenuWebViewOverlayEnabledMessage();

  String getDebugMenuWebViewOverlayDisabledMessage();
}
