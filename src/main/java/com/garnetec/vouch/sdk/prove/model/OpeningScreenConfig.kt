/*
 * Parcelable set of opening-screen settings, all nullable strings; hasAppearance is recomputed on
 * each read and ignores platformName and logoUrl.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/**
 * hasAppearance has no backing field, so Parcelize writes only the seven constructor values; for
 * example, brandColor "  " with all other colors null gives false.
 */
@Parcelize
@StabilityInferred(parameters = 1)
data class OpeningScreenConfig(
    val platformName: String?,
    val logoUrl: String?,
    val brandColor: String?,
    val backgroundColor: String?,
    val modalBackgroundColor: String?,
    val fontPrimaryColor: String?,
    val fontSecondaryColor: String?,
) : Parcelable {
    // True when at least one of the color settings is given and not blank.
    val hasAppearance: Boolean
        get() =
            listOf(
                brandColor,
                backgroundColor,
                modalBackgroundColor,
                fontPrimaryColor,
                fontSecondaryColor,
            ).any { !it.isNullOrBlank() }
}
