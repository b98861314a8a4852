/*
 * Composable entry point for the FenteNia screen. It draws a full-screen Scaffold and a background
 * fill, then the FenteNia layout, which gets its state from the state holder inside the activity's
 * view model.
 */
package app.fentenia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaActivity

class FenteNiaScaffold(private val activity: FenteNiaActivity) {
    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = Modifier.Companion.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.surface
        ) { innerPadding ->

            Box(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            )
            // The state value is read during composition. Scaffold's inner padding applies only to
            // this layout, so the unpadded Box above still fills the whole area behind it.
            FenteNiaActivityLayout(
                state = activity.viewModel.logic.state.value,
                modifier = Modifier.Companion.padding(innerPadding),
            )
        }
    }
}
