package app.proving.state

/**
 * What the proving flow screen shows: fetching the config, browsing, proving or video verification.
 */
sealed interface FlowStateContent
