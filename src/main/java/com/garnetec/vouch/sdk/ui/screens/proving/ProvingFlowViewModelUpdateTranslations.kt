/*
 * Refreshes translations by suspending on the update translations interactor.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

internal suspend fun ProvingFlowViewModel.updateTranslations() {
    updateTranslationsInteractor.update()
}
