/*
 * A Parcelable customer-app record. Parcelize can write its nested appearance field only because
 * AppAppearance is itself Parcelable.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerApp(
    val id: UUID,
    val name: String,
    val appearance: AppAppearance,
    val logoUrl: String?,
    val signetUrl: String?,
) : Parcelable
