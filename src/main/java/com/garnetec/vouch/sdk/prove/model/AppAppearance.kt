/*
 * Holds five colour values as plain strings; Parcelize makes the class Parcelable so it can travel
 * in Android Bundles.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppAppearance(
    val brandColor: String,
    val bgColor: String,
    val modalBgColor: String,
    val fontPrimaryColor: String,
    val fontSecondaryColor: String
) : Parcelable
