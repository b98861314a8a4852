package fentenia

import androidx.compose.runtime.Composable
import app.fentenia.FenteNiaScaffold
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaActivity
import com.garnetec.vouch.sdk.ui.theme.VouchTheme

/**
 * Content of the browse logs activity: the scaffold in VouchTheme for the given appearance
 * (Kotlin form of app/fentenia/FenteNiaContent2.java).
 */
@Composable
fun FenteNiaContent(appAppearance: AppAppearance?, fenteNiaActivity: FenteNiaActivity) {
    VouchTheme(appAppearance) { FenteNiaScaffold(fenteNiaActivity)() }
}
