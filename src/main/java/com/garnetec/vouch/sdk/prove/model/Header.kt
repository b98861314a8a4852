/*
 * A parcelable pair of non-null name and value strings.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Header(val name: String, val value: String) : Parcelable
