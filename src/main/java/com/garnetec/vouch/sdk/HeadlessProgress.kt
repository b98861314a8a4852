package com.garnetec.vouch.sdk

/**
 * Current step of the headless prove flow.
 */
public enum class HeadlessProgress {
    /**
     * Reordering entries changes ordinal and compareTo results for any caller relying on them.
     */
    DOWNLOADING_CONFIG,
    SNIFFING_REQUESTS,
    PROVING,
    FINISHED
}
