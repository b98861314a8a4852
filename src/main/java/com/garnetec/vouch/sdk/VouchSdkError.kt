package com.garnetec.vouch.sdk

import java.util.UUID

/**
 * Why a headless step failed: the proof request's id when one is known, and the message.
 */
data class VouchSdkError(
    val id: UUID?,
    val message: String?,
)
