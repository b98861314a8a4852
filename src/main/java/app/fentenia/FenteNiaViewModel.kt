/*
 * Owns the FenteNia state holder and passes it the log-upload interactor, the request id and
 * viewModelScope, so any coroutines the holder starts there end when this view model is cleared.
 */
package app.fentenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaStateHolder

internal class FenteNiaViewModel(uploadLogsInteractor: UploadLogsInteractor, requestId: String) :
    ViewModel() {
    val logic = FenteNiaStateHolder(uploadLogsInteractor, requestId, viewModelScope)
}
