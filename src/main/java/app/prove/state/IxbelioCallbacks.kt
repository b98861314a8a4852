package app.prove.state

import com.garnetec.vouch.sdk.prove.IxbelioRequestResult
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

/**
 * What the proving screen asks of the flow that hosts it.
 */
interface IxbelioCallbacks {
    /** Starts proving the matches; ProveFailed when the background service can't take them. */
    fun startIxbelio(config: ProofRequestConfiguration, matches: List<RequestMatch>): StartIxbelioResult

    fun updateIxbelioUiState(state: IxbelioUiState)

    fun finishWithIxbelioResult(ixbelioRequestResult: IxbelioRequestResult)

    fun navigateToLogs()
}

/** Whether proving could be handed to the background service. */
sealed interface StartIxbelioResult

data object ProveStarted : StartIxbelioResult

data object ProveFailed : StartIxbelioResult
