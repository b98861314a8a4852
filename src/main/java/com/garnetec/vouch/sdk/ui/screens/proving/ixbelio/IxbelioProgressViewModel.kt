/*
 * Turns ixbelio progress events for one proof request into screen states. Each state is published
 * through updateUiState, which stores it and forwards it to the callbacks. startProving reads the
 * request's matches from the repository and asks the callbacks to start ixbelio. Only a
 * ProveFailed result is handled at that point; later progress comes back through
 * onIxbelioStateChanged, where events carrying another request id restart proving instead of being
 * mapped. Error states carry retry and send-logs actions, and the background-service error's retry
 * calls startProving again.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.ixbelio

import androidx.lifecycle.ViewModel
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import app.ixbelio.IndeterminateProgress
import app.ixbelio.IxbelioComplete
import app.ixbelio.IxbelioFailure
import app.ixbelio.IxbelioLoading
import app.ixbelio.IxbelioState
import app.ixbelio.NullUuidSource
import app.prove.state.ErrorState
import app.prove.state.LoadingState
import app.prove.state.IxbelioCallbacks
import app.prove.state.IxbelioUiState
import app.prove.state.ProveFailed
import app.proving.state.ProvingErrorMapper
import app.proving.state.ProvingErrorUiModel
import repository.RequestMatchRepository

/**
 * Keeps the last published ixbelio UI state and mirrors every change to the callbacks, so
 * both always see the same value.
 */
internal class IxbelioProgressViewModel(
    private val proofRequestConfiguration: ProofRequestConfiguration,
    private val requestMatchRepository: RequestMatchRepository,
    private val stringsProvider: ResourceStringsProvider,
    private val callbacks: IxbelioCallbacks,
) : ViewModel() {

    /**
     * Begins as indeterminate loading; the callbacks do not see this initial value until
     * updateUiState first runs.
     */
    internal var uiState: IxbelioUiState = LoadingState(IndeterminateProgress("", false))

    fun onIxbelioStateChanged(state: IxbelioState) {
        // A state change that belongs to another request does not touch our state; proving of our request
        // is started again instead.
        if (state.requestId != proofRequestConfiguration.requestId) {
            startProving()
            return
        }

        val newState = when (state) {
            // NullUuidSource keeps the current state but still reaches updateUiState below, so the
            // callbacks receive the same state again.
            NullUuidSource -> uiState
            is IxbelioLoading -> LoadingState(state.progress)
            is IxbelioComplete -> {
                // Success is reported with the whole configuration, and the unchanged current
                // state is still republished at the end of the method.
                callbacks.finishWithIxbelioResult(
                    IxbelioRequestResult.Success(
                        proofRequestConfiguration
                    )
                )
                // leave the state as is, the request is finished
                uiState
            }

            is IxbelioFailure -> {
                // Error details are built from the ixbelio field of each stored match for this
                // request; when the repository returns null, orEmpty yields an empty list instead.
                val errorUiModel = ProvingErrorMapper.buildErrorUiModel(
                    screenTitle = stringsProvider.provingErrorScreenTitle,
                    screenDescription = stringsProvider.provingErrorScreenDescription,
                    errorTitle = state.title,
                    errorDescription = state.message,
                    notarizations = requestMatchRepository
                        .getEntriesFor(proofRequestConfiguration.requestId)
                        .orEmpty()
                        .map { it.ixbelio },
                    stringsProvider = stringsProvider,
                )

                // Whether retry is offered, and what it runs, comes straight from the failure
                // event rather than from this class.
                ErrorState(
                    error = errorUiModel,
                    canRetry = state.canRetry,
                    onRetryClicked = state.retry,
                    onSendLogsClicked = callbacks::navigateToLogs
                )
            }
        }

        // Every branch for a matching request ends here, so the stored state and the callbacks
        // stay in step.
        updateUiState(newState)
    }

    /**
     * Assignment happens before the callback, so a callback that reads uiState already sees the
     * new value.
     */
    fun updateUiState(state: IxbelioUiState) {
        uiState = state
        callbacks.updateIxbelioUiState(state)
    }

    fun startProving() {
        val matches = requestMatchRepository
            .getEntriesFor(proofRequestConfiguration.requestId)
        // Only null counts as no matches; an empty list still goes on to startIxbelio.
        if (matches == null) {
            // No matches for this request, so there is nothing to notarize
            updateUiState(buildNavigationErrorState())
            return
        }

        // The repository list is handed over as returned, and the result is checked only for
        // ProveFailed.
        val result = callbacks.startIxbelio(proofRequestConfiguration, matches)

        // Any result other than ProveFailed leaves the state alone; later updates arrive through
        // onIxbelioStateChanged.
        if (result is ProveFailed) {
            updateUiState(buildBackgroundServiceErrorState())
        }
    }

    /**
     * This error offers no retry, its retry handler does nothing and it has no details, unlike the
     * background-service error.
     */
    private fun buildNavigationErrorState(): ErrorState {
        return ErrorState(
            error = ProvingErrorUiModel(
                screenTitle = stringsProvider.provingErrorScreenTitle,
                screenDescription = stringsProvider.provingErrorScreenDescription,
                errorTitle = stringsProvider.ixbelioNavigationErrorTitle,
                errorDescription = stringsProvider.ixbelioNavigationErrorSubtitle,
                details = emptyList(),
            ),
            canRetry = false,
            onRetryClicked = { /* no op */ },
            onSendLogsClicked = callbacks::navigateToLogs
        )
    }

    /**
     * Its retry re-runs startProving, which reads the matches again, so a retry can end in the
     * navigation error if the repository then returns null.
     */
    private fun buildBackgroundServiceErrorState(): ErrorState {
        val errorUiModel = ProvingErrorMapper.buildErrorUiModel(
            screenTitle = stringsProvider.provingErrorScreenTitle,
            screenDescription = stringsProvider.provingErrorScreenDescription,
            errorTitle = stringsProvider.ixbelioBackgroundServiceErrorTitle,
            errorDescription = stringsProvider.ixbelioBackgroundServiceErrorSubtitle,
            notarizations = requestMatchRepository
                .getEntriesFor(proofRequestConfiguration.requestId)
                .orEmpty()
                .map { it.ixbelio },
            stringsProvider = stringsProvider,
        )

        return ErrorState(
            error = errorUiModel,
            canRetry = true,
            onRetryClicked = { startProving() },
            onSendLogsClicked = callbacks::navigateToLogs
        )
    }
}
