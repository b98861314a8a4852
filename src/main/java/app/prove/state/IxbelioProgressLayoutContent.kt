package app.prove.state

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Content shown inside the proving overlay while ixbelio is in progress.
class IxbelioProgressLayoutContent(
    private val brandingConfig: ProgressBrandingConfig,
    private val uiState: IxbelioUiState
){

 /**
  * Lets the instance be called as a composable; the card draws from constructor-held branding and
  * state.
  */
 @Composable
    operator fun invoke(scope: ColumnScope){

        ProvingIxbelioCardContent(brandingConfig, uiState)
    }
}
