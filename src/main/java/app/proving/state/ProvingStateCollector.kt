package app.proving.state

import app.ixbelio.IxbelioState
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that forwards ixbelio state updates to the ixbelio view model.
 *
 * This collector:
 * - Checks if the current screen state is ProvingState before forwarding
 * - Only forwards if the ixbelio view model is available
 */
class ProvingStateCollector(
    private val activity: ProvingFlowActivity,
) : FlowCollector<IxbelioState> {
    override suspend fun emit(value: IxbelioState) {
        // Only react when the flow is already on the proving screen.
        val viewModel = activity.viewModel
        val ixbelioVm = viewModel.ixbelioViewModel
        // Updates that arrive before the proving screen is shown, or while no ixbelio view
        // model exists, are dropped, not buffered.
        if (viewModel.state.value.content !is ProvingState || ixbelioVm == null) {
            return
        }
        ixbelioVm.onIxbelioStateChanged(value)
    }
}
