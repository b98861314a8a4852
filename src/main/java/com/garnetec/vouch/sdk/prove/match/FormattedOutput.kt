/*
 * Parcelable name and value pair, one formatted output of a match.
 */
package com.garnetec.vouch.sdk.prove.match

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormattedOutput(
    var name: String,
    var value: String
) : Parcelable
