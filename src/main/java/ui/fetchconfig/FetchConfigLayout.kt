package ui.fetchconfig

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayout

/**
 * The opening screen while the configuration is fetched (Kotlin form of FetchConfigLayoutKt.java).
 */
@Composable
fun OpeningScreenFetchConfigLayout(
    config: OpeningScreenConfig?,
    finalized: Boolean,
    modifier: Modifier = Modifier,
) {
    OpeningScreenLayout(config, finalized, modifier)
}
