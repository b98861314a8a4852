/*
 * Builds the Compose screens for the web-based proving flow from an OpeningScreenState.
 * provingWebViewLayout either shows a full error screen or builds a column. The column holds a URL
 * bar, an optional banner, an Android View from webViewFactory and a bottom area. An
 * opening-screen overlay and a horizontally sliding processing overlay are layered over it, and
 * later Box children draw above earlier ones. Window insets arrive as innerPadding and are split
 * so that the URL bar and bottom panel backgrounds reach under the system bars. The other
 * functions render the processing card, the consent bar and the error screen, and withVouchLogo is
 * passed into every branding, footer and visibility flag.
 */
package app.prove.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.ConsentBackground
import com.garnetec.vouch.sdk.ui.theme.ConsentText
import com.garnetec.vouch.sdk.ui.theme.FooterText
import com.garnetec.vouch.sdk.ui.theme.IconBorder
import com.garnetec.vouch.sdk.ui.theme.SecondaryBackground
import com.garnetec.vouch.sdk.ui.theme.Warning
import com.garnetec.vouch.sdk.ui.theme.WebViewUrlBarBackground
import com.garnetec.vouch.sdk.ui.theme.WebViewUrlText
import com.garnetec.vouch.sdk.ui.views.CardDivider
import com.garnetec.vouch.sdk.ui.views.CardSignetRow
import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayout
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig
import com.garnetec.vouch.sdk.ui.views.PlainCustomerSignet
import com.garnetec.vouch.sdk.ui.views.ProvingOverlayLayout
import com.garnetec.vouch.sdk.ui.views.WarningCallout
import app.ui.components.ProvingErrorScreen

// ---------------------------------------------------------------------------
// Layout composables
// ---------------------------------------------------------------------------

@Composable
fun provingWebViewLayout(
    webViewFactory: (Context) -> android.view.View,
    withVouchLogo: Boolean,
    state: OpeningScreenState,
    innerPadding: PaddingValues,
) {
    // Toggled by tapping the URL pill. While it is true the lock icon is hidden and the title may
    // wrap to 10 lines instead of being cut to one. It is held with remember only, so it resets
    // when this composable leaves the composition.
    val urlSheetExpanded = remember { mutableStateOf(false) }

    // Needed to turn the start and end insets into concrete sides, so right-to-left layouts get
    // each inset on the correct edge.
    val layoutDir = LocalLayoutDirection.current

    // Used at the bottom of the column, either as padding inside the consent panel or as an empty
    // spacer, so content never sits under the navigation bar.
    val safeAreaBottom = innerPadding.calculateBottomPadding()

    // Top padding is zero here because the URL bar applies the top inset itself, after its
    // background, so the bar colour runs up behind the status bar.
    Box(
        modifier = Modifier
            .padding(
                start = innerPadding.calculateStartPadding(layoutDir),
                top = 0.dp,
                end = innerPadding.calculateEndPadding(layoutDir)
            )
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Error mode: show error screen directly without webview wrapper
        if (state is ErrorWebView) {
            // The error screen replaces the URL bar, the web content and the processing overlay.
            // The error screen shows the Vouch logo only when withVouchLogo is set.
            webViewErrorScreen(
                error = state,
                withVouchLogo = withVouchLogo,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Drives both the choice of bottom area and the sliding overlay. Moving from a
            // clickable state to a processing one swaps the consent panel for a plain spacer and
            // slides the overlay in.
            val isProcessing = state is ProcessingWebView

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // URL bar
                Row(
                    modifier = Modifier
                        .background(WebViewUrlBarBackground)
                        .fillMaxWidth()
                        .padding(
                            top = innerPadding.calculateTopPadding(),
                        )
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight gives the pill all the width left in the bar. Because clickable
                    // comes before clip, taps are taken on the full rectangle of the pill.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { urlSheetExpanded.value = !urlSheetExpanded.value }
                            .clip(RoundedCornerShape(12.dp))
                            // Background after the clip so the pill shape shows
                            .background(SecondaryBackground)
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When expanded, the lock icon and its spacer are dropped so the wrapped
                        // title gets the whole pill width.
                        if (!urlSheetExpanded.value) {
                            Icon(
                                painter = painterResource(R.drawable.ic_lock),
                                contentDescription = null,
                                tint = Color.White
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        // title is read from the shared state type, so every non-error state shows
                        // it here.
                        Text(
                            text = state.title,
                            modifier = Modifier.fillMaxWidth(),
                            color = WebViewUrlText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (urlSheetExpanded.value) 10 else 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

                // Draft mode banner
                if (state.isEnabled) {
                    // Shown only while state.isEnabled is true. Because it sits above the weighted
                    // box, it pushes the web content down rather than covering it.
                    Text(
                        text = overridableStringResource(R.string.sniffer_draft_mode_banner),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Warning)
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // WebView
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Captured outside the update lambda. Each recomposition with a new state
                    // creates a new lambda, AndroidView runs update again, and the touch listener
                    // is replaced with the current value.
                    val isClickable = state is ClickableWebView
                    // The factory runs once while this view stays in the composition; later state
                    // changes reach the view only through update.
                    AndroidView(
                        factory = webViewFactory,
                        modifier = Modifier.fillMaxSize(),
                        update = { view: android.view.View ->
                            // Touches reach the page only in the clickable state.
                            view.setOnTouchListener { _, _ -> !isClickable }
                            // Handle load-URL requests originated from state changes.
                            if (state is ClickableWebView) {
                                // If the factory returns a View that is not a WebView, the cast
                                // yields null and any pending load request is skipped without
                                // calling onLoaded.
                                val webView = view as? WebView
                                state.loadUrl?.let { loadRequest ->
                                    if (webView != null) {
                                        // WebView.loadUrl only starts an asynchronous load, so
                                        // onLoaded runs as soon as the request is issued, not when
                                        // the page has finished.
                                        webView.loadUrl(loadRequest.url)
                                        loadRequest.onLoaded()
                                    }
                                }
                            }
                        }
                    )
                }

                // Bottom panel for clickable states, otherwise reserve the bottom inset
                if (!isProcessing && state is ClickableWebView) {
                    // The panel takes the bottom inset as its own padding, so its background also
                    // fills the gesture area.
                    bottomPanel(state, withVouchLogo, safeAreaBottom)
                } else {
                    // Same height as the inset, keeping the web content above the navigation bar
                    // in every state that has no consent panel.
                    Spacer(modifier = Modifier.height(safeAreaBottom))
                }
            }

            // Opening screen overlay while processing
            if (isProcessing) {
                (state as ProcessingWebView).openingScreenConfig?.let { config ->
                    OpeningScreenLayout(
                        config = config,
                        visible = withVouchLogo,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            // Processing overlay (slides in horizontally)
            AnimatedVisibility(
                visible = isProcessing,
                enter = slideInHorizontally(initialOffsetX = { it }),
                exit = slideOutHorizontally(targetOffsetX = { it })
            ) {
                // The enter and exit lambdas receive the overlay's full width. On a 1080 px wide
                // layout the overlay starts at x = 1080 and slides to 0, and on exit it moves back
                // out to the right. While exiting, the content is still composed, now with the new
                // non-processing state. The result is invoked with the AnimatedVisibilityScope as
                // receiver.
                AnimatedWebViewLayout(state, withVouchLogo).invoke(this)
            }
        }

        // Opening screen overlay for all states other than processing
        if (state !is ProcessingWebView) {
            // For non-processing states this overlay is declared last, so it covers everything,
            // the error screen included. In the processing state the matching overlay above is
            // declared before the sliding overlay and so sits beneath it. Nothing is drawn when
            // config is null.
            state.config?.let { config ->
                OpeningScreenLayout(
                    config = config,
                    visible = withVouchLogo,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Wraps the processing card in ProvingOverlayLayout. The customer logo goes to the layout itself,
 * while the data-source logo and customer signet travel inside cardConfig to the card's signet
 * row.
 */
@Composable
fun processingOverlayScreen(
    overlay: ProcessingOverlay,
    customerLogoUrl: String?,
    datasourceLogoUrl: String?,
    customerSignetUrl: String?,
    withVouchLogo: Boolean,
    modifier: Modifier = Modifier
) {
    // withVouchLogo also sets showVouchBranding, so one flag drives both the branding and the
    // logo.
    val cardConfig = OverlayCardConfig(
        showVouchBranding = withVouchLogo,
        datasourceLogoUrl = datasourceLogoUrl,
        customerSignetUrl = customerSignetUrl
    )
    // showFooter follows the same flag as the branding, so the footer and the card branding appear
    // or vanish together.
    ProvingOverlayLayout(
        customLogoUrl = customerLogoUrl,
        modifier = modifier,
        showFooter = withVouchLogo
    ) {
        // Runs as the card content slot of the overlay layout.
        processingOverlayCardContent(overlay, cardConfig)
    }
}

/**
 * Lays out the card body from top to bottom: signet row, divider, then a padded column. That
 * column holds the title group, a spinner and the warning callout, with 24 dp between the three.
 */
@Composable
fun processingOverlayCardContent(
    overlay: ProcessingOverlay,
    cardConfig: OverlayCardConfig
) {
    CardSignetRow(cardConfig)
    CardDivider()
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = overridableStringResource(R.string.proving_progress_preparing_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // When overlay.text is null only the title shows, and no 8 dp gap is added below it.
            overlay.text?.let { statusText ->
                Text(
                    text = statusText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // No progress value is passed, so the spinner is indeterminate and does not reflect how
        // far the work has gone.
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 3.dp,
        )

        // WarningCallout takes no arguments, so the same callout appears for every overlay.
        WarningCallout()

    }
}

/**
 * bottomPadding defaults to 0, so a caller that omits it gets no room for the inset. It is applied
 * after the background, so the panel colour fills the inset area.
 */
@Composable
fun bottomPanel(state: ClickableWebView, withVouchLogo: Boolean, bottomPadding: Dp = 0.dp) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ConsentBackground)
            .padding(horizontal = 20.dp)
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only consentMessage and the two logo URLs are read from the state.
        consentBottomBar(state.consentMessage, state.datasourceLogoUrl, state.customerSignetUrl, withVouchLogo)
    }
}

@Composable
fun webViewErrorScreen(
    error: ErrorWebView,
    withVouchLogo: Boolean,
    modifier: Modifier = Modifier
) {
    // Built from the error state's URLs the same way as in processingOverlayScreen, so the error
    // card shows the same signet row.
    val cardConfig = OverlayCardConfig(
        showVouchBranding = withVouchLogo,
        customerSignetUrl = error.customerSignetUrl,
        datasourceLogoUrl = error.datasourceLogoUrl
    )
    // The retry and send-logs lambdas are passed on unchanged, so the buttons call the callbacks
    // stored on the ErrorWebView itself.
    ProvingErrorScreen(
        customerLogoUrl = error.customerLogoUrl,
        cardConfig = cardConfig,
        error = error.error,
        onRetry = error.onRetryClicked,
        onSendLogs = error.onSendLogsClicked,
        showFooter = withVouchLogo,
        modifier = modifier
    )
}

// ---------------------------------------------------------------------------
// Bottom bar (logo arrow logo + info text)
// ---------------------------------------------------------------------------

@Composable
fun consentBottomBar(consentMessage: String?, datasourceLogoUrl: String?, customerSignetUrl: String?, withVouchLogo: Boolean) {
    // Logos sit at the start of the row and the text column takes the rest.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the flag set, the customer signet gets the badge overlay, or the badge alone when
        // there is no signet; otherwise only the plain signet is drawn at 32 dp.
        if (withVouchLogo) {
            customerSignetWithVouchBadge(customerSignetUrl)
        } else {
            PlainCustomerSignet(customerSignetUrl, 32.dp)
        }

        // The arrow and the data-source logo appear only together, and only when a data-source URL
        // exists.
        if (datasourceLogoUrl != null) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrows),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Same 32 dp size, 8 dp corners and 1 dp border as the customer signet, so both logos
            // match.
            AsyncImage(
                model = datasourceLogoUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .border(1.dp, IconBorder, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            )
        }

        // Fixed gap between the logo group and the text, whichever logos are shown.
        Spacer(modifier = Modifier.width(16.dp))

        // The weight hands the text column whatever width the logos leave. With the badge, arrow
        // and data-source logo all present, that is the row width minus 114 dp (32 + 6 + 4 + 20 +
        // 4 + 32 + 16).
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 24 dp height keeps both lines in place even when consentMessage is null
            // and an empty string is drawn.
            Row(
                modifier = Modifier.height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Limited to one ellipsized line, so a long message never grows the bar's height.
                Text(
                    text = consentMessage ?: "",
                    color = ConsentText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            Row(
                modifier = Modifier.height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tinted with the theme's primary colour, unlike the logo icons, which keep their
                // own colours via Color.Unspecified.
                Icon(
                    painter = painterResource(R.drawable.ic_eye_crossed),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = overridableStringResource(R.string.sniffer_bar_disclaimer),
                    color = FooterText,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

    }
}

@Composable
fun customerSignetWithVouchBadge(customerSignetUrl: String?) {
    // 32×32 logo with a 20×20 badge at bottom-right, offset by (6, 1)
    val badgeSize = 20.dp
    // Aligned to bottom-end, the 20 dp badge first spans x 12..32 and y 12..32 of the 32 dp logo.
    // The offsets move it to x 18..38 and y 13..33. Offset does not change the measured size, so
    // the 6 dp end padding below makes room for the 38 dp reach, while the 1 dp downward shift
    // draws outside the box.
    val badgeOffsetX = 6.dp
    val badgeOffsetY = 1.dp
    // Padding is added only when a logo is present; on its own, the 32 dp badge fills the box with
    // no overflow.
    Box(
        modifier = if (customerSignetUrl != null) {
            // Reserve room for the badge overflow right of the logo.
            Modifier.padding(end = badgeOffsetX)
        } else {
            Modifier
        }
    ) {
        if (customerSignetUrl != null) {
            // The border draws its own rounded outline, and the clip after it rounds the loaded
            // image's corners.
            AsyncImage(
                model = customerSignetUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .border(1.dp, IconBorder, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            )
            // Declared after the image, so the badge draws over the logo's bottom-right corner.
            Icon(
                painter = painterResource(R.drawable.ic_vouch_signet),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(badgeSize)
                    .align(Alignment.BottomEnd)
                    .offset(x = badgeOffsetX, y = badgeOffsetY)
                    .border(1.dp, IconBorder, RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp))
            )
        } else {
            // Without a customer signet the badge is shown alone at the full 32 dp logo size, with
            // the same 8 dp corners as a logo.
            Icon(
                painter = painterResource(R.drawable.ic_vouch_signet),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(32.dp)
                    .border(1.dp, IconBorder, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}
