package app.proving

/**
 * What the headless flow's config download gives: SuccessState or FailureState.
 */
sealed class DownloadResult
