/*
 * ProgressObserver that ignores every progress report, for calls that need an observer but no
 * progress tracking.
 */
package app.prove

import uniffi.prover_common_v2_1.ProgressObserver
import uniffi.prover_common_v2_1.ProgressTask

object NoOpProgressObserver : ProgressObserver {
    // Intentionally a no-op.
    override fun `onProgress`(
        `progress`: ULong,
        `task`: ProgressTask,
    ) {
    }
}
