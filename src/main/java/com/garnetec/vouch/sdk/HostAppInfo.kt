package com.garnetec.vouch.sdk

/**
 * Information about the host application (package and version).
 *
 * @property packageName Package name.
 * @property versionCode Version code.
 * @property versionName Version name.
 */
public data class HostAppInfo(
    val packageName: String,
    val versionCode: Long,
    val versionName: String?,
)
