/*
 * Parcelable name-and-path string pair; @Parcelize generates the writing and reading, so it fits
 * in a Bundle.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 1)
data class IxbelioOutput(
    val name: String,
    val path: String,
) : Parcelable
