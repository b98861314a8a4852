/*
 * Immutable settings for one data source: labels, URLs, injected JavaScript, cookie and user-agent
 * options, and host and regex lists.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Parcelize generates the parceling code; the last two fields default to null, so callers may omit
 * them.
 */
@Parcelize
data class DataSource(
  val id: UUID,
  val platformName: String,
  val subject: String,
  val customSubject: String?,
  val startUrl: String,
  val logoUrl: String?,
  val confirmBeforeSharing: Boolean,
  val injectedJavascript: String,
  val overrideUserAgent: String?,
  val invalidateCookies: Boolean,
  val hostAllowList: List<String>,
  val externalUrlRegexes: List<String>,
  val httpPassthroughRegexes: List<String>,
  val isDraftMode: Boolean,
  val notaryUrl: String? = null,
  val consentMessage: String? = null,
) : Parcelable
