/*
 * A parcelable rule combining a URL filter, optional label and body filters, method, encoding,
 * optional redaction, tweaks, outputs and a mode. withMode derives a variant that differs only in
 * mode.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ixbelio(
    val urlFilter: String,
    val label: String?,
    val requestBodyFilter: String?,
    val responseBodyFilter: String?,
    val method: String,
    val encoding: Encoding,
    val redaction: RedactionConfig?,
    val tweaks: IxbelioTweaks,
    val outputs: ArrayList<IxbelioOutput>,
    val mode: IxbelioMode
) : Parcelable {

    /**
     * Behaves like copy(mode = mode). The new instance holds the same outputs ArrayList, so
     * mutating it affects both objects.
     */
    fun withMode(mode: IxbelioMode): Ixbelio =
        Ixbelio(
            urlFilter,
            label,
            requestBodyFilter,
            responseBodyFilter,
            method,
            encoding,
            redaction,
            tweaks,
            outputs,
            mode
        )
}
