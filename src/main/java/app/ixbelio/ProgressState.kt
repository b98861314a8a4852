package app.ixbelio

/**
 * Progress shown while a run is loading: a percentage or an indeterminate step.
 */
sealed interface ProgressState {
  val isInProgress: Boolean
}
