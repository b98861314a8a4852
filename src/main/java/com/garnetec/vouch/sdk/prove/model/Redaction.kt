/*
 * Two parcelable variants, each holding a list of strings.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over it must cover only Reveal and Redact.
 */
sealed class Redaction: Parcelable {
    @Parcelize
    data class Reveal(val v1: List<String>): Redaction()
    @Parcelize
    data class Redact(val v1: List<String>): Redaction()
}
