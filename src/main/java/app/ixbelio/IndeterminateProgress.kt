/*
 * Progress with only a message, whose isInProgress just mirrors the showsInProgressCopy flag it
 * was given.
 */
package app.ixbelio

internal data class IndeterminateProgress(
  val message: String,
  val showsInProgressCopy: Boolean,
) : ProgressState {
  override val isInProgress: Boolean
    get() = showsInProgressCopy

  override fun toString(): String =
    "Indeterminate(message=$message, showsInProgressCopy=$showsInProgressCopy)"
}
