/*
 * Progress with a message and a numeric value that always reports itself as in progress.
 */
package app.ixbelio

internal data class DeterminateProgress(
  val message: String,
  val progress: Int,
) : ProgressState {
  override val isInProgress: Boolean
    get() = true

  override fun toString(): String = "Determinate(message=$message, progress=$progress)"
}
