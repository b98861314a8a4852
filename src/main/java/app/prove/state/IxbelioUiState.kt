package app.prove.state

/**
 * What the proving card shows: LoadingState or ErrorState.
 */
sealed interface IxbelioUiState
