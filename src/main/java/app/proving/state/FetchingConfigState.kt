package app.proving.state

import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

/**
 * Fetching config screen state.
 * The opening screen config, when present, supplies the background color.
 */
data class FetchingConfigState(
    val openingScreenConfig: OpeningScreenConfig?,
    val showVouchBranding: Boolean,
) : FlowStateContent
