package com.garnetec.vouch.sdk.ui.screens.debugmenu

/**
 * Tabs of the debug menu, in the order they are shown.
 */
enum class DebugMenuTab { Options, Logs }
