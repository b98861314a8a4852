/*
 * Immutable value grouping session, user, app build, environment, platform, device and SDK
 * identifiers, all kept as strings.
 */
package com.garnetec.vouch.sdk.telemetry

data class AppInfo(
    val deviceSessionId: String,
    val userId: String,
    val appPackageName: String,
    val appVersionName: String,
    val appVersionCode: String,
    val environment: String,
    val platform: String,
    val platformVersion: String,
    val deviceModel: String,
    val sdkVersion: String,
) {
    /**
     * The empty companion gives extension functions a place to attach to AppInfo itself.
     */
    companion object
}
