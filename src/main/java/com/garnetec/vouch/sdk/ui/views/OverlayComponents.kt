/*
 * Compose building blocks for a full-screen overlay with a centered card and for a warning
 * callout. ProvingOverlayLayout stacks, inside one Box, the top branding, an OverlayCard holding
 * the caller's column content and optionally the footer; OverlayCard and OverlayFooter are
 * BoxScope extensions, so they can only be called inside such a Box, where they align themselves.
 * CardSignetRow, CardDivider and CardTitleSubtitle provide card sections, and CardSignetRow picks
 * between SignetWithVouchBadge and PlainCustomerSignet from its OverlayCardConfig. WarningCallout
 * fills InfoCallout and hands the callout's container color to WarningBrowserIcon, which overlaps
 * a browser icon with a GlassShape circle that draws a blurred copy of that icon on API 31 and
 * newer.
 */
package com.garnetec.vouch.sdk.ui.views

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.GlassGradientEnd
import com.garnetec.vouch.sdk.ui.theme.GlassGradientMiddle
import com.garnetec.vouch.sdk.ui.theme.GlassGradientStart
import com.garnetec.vouch.sdk.ui.theme.GlassStrokeStart
import com.garnetec.vouch.sdk.ui.theme.IconBorder
import com.garnetec.vouch.sdk.ui.theme.ShadowColor

/**
 * Browser window icon with a frosted-glass circle overlapping its bottom-end corner.
 * Uses the primary color of the theme when no [iconColor] is given.
 */
@Composable
fun WarningBrowserIcon(
    backgroundColor: Color,
    iconColor: Color? = null,
) {
    // An explicit iconColor wins; with null, the theme primary color is used for both the outer
    // icon and the copy drawn inside the glass.
    val color = iconColor ?: MaterialTheme.colorScheme.primary

    // The box is sized to end exactly at the glass circle's far edges: 20 dp offset plus 50 dp
    // gives 70 dp wide, and 15 dp offset plus 50 dp gives 65 dp high.
    Box(
        modifier = Modifier
            .width(48.dp + 22.dp)
            .height(48.dp + 17.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so the glass circle declared after it is painted over its bottom-end
        // corner.
        BrowserWindowIcon(color)

        // The background copy of the icon is laid out from the circle's own top-left corner, not
        // from the outer icon's position. It is only shown on API 31+, where GlassShape blurs it.
        GlassShape(
            modifier = Modifier
                .size(50.dp)
                .offset(x = 20.dp, y = 15.dp),
            backgroundTint = backgroundColor,
            backgroundContent = { BrowserWindowIcon(color) },
            content = {
                Text(
                    text = "!",
                    style = MaterialTheme.typography.titleLarge,
                )
            },
        )
    }
}

/**
 * Rounded browser window: a white outlined page with three dots in the title bar.
 */
@Composable
private fun BrowserWindowIcon(color: Color) {
    // Base 48 dp tile: the clip before background rounds the filled color to 6 dp corners.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color),
        contentAlignment = Alignment.TopStart,
    ) {
        // Page outline: 4 dp start plus 40 dp width leaves a 4 dp margin on the far side of the 48
        // dp tile, and 10 dp top plus 34 dp height leaves 4 dp at the bottom.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 10.dp)
                .width(40.dp)
                .height(34.dp)
                .border(1.dp, Color.White, RoundedCornerShape(4.dp)),
        )

        // The dots sit in the 10 dp strip above the outline, starting 3 dp from the top.
        Row(
            modifier = Modifier.padding(start = 4.dp, top = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Three 4 dp dots with 1 dp gaps make a 14 dp wide row (3 × 4 + 2 × 1).
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color.White),
                )
            }
        }
    }
}

/**
 * Shape with a frosted-glass look.
 *
 * Draws a gradient fill, inner shadows and a thin border via Compose modifiers.
 * On API 31+ the [backgroundContent] is drawn blurred with RenderEffect behind them;
 * on older versions it is left out.
 */
@Composable
internal fun GlassShape(
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    backgroundTint: Color,
    gradientStops: Array<Pair<Float, Color>>? = null,
    innerShadowRadius: Dp = 1.dp,
    backgroundContent: @Composable () -> Unit,
    content: @Composable () -> Unit = { },
) {
    // Pixels per dp. The gradient offsets and the blur radius below take raw pixels, so dp values
    // are multiplied by this.
    val density = LocalDensity.current.density

    // Caller stops replace the default three-stop gradient entirely. Each pair is (position from 0
    // to 1, color).
    val gradient = gradientStops ?: arrayOf(
        0f to GlassGradientStart,
        0.447f to GlassGradientMiddle,
        1f to GlassGradientEnd,
    )

    // Diagonal gradient from top-left to bottom-right, scaled by the screen density
    val borderBrush = Brush.linearGradient(
        colorStops = gradient,
        start = Offset(x = 5.6f * density, y = 10.5f * density),
        end = Offset(x = 39.8f * density, y = 38.9f * density),
    )

    // Clipping to the shape keeps the blur layer, the inner shadows and the tinted overlay inside
    // it. Children are painted in order: blurred background, glass overlay, then content. The
    // second inner shadow is 1 dp wider and 35% white, so the inner highlight fades out instead of
    // ending sharply.
    Box(
        modifier = modifier.clip(shape),
        contentAlignment = Alignment.Center,
    ) {
        // Blur on the background only — content (icons etc.) stays sharp on top
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // RenderEffect.createBlurEffect exists only from API 31 (S). On older devices this
            // whole layer is skipped, so only the translucent overlay and the content are drawn
            // over whatever lies behind the shape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // The radius is 7 dp in pixels, for example 21 px at density 3. CLAMP
                        // repeats edge pixels when sampling past the layer bounds, so the blurred
                        // edges do not fade toward transparent.
                        val blurEffect = RenderEffect.createBlurEffect(
                            7f * density,
                            7f * density,
                            Shader.TileMode.CLAMP,
                        ).asComposeRenderEffect()
                        renderEffect = blurEffect
                    },
            ) {
                // Compositing the tint over white gives an opaque base even if the tint has alpha,
                // for example a 50% black tint becomes mid grey. The background content is drawn
                // on that base, and both are blurred together by the enclosing layer.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundTint.compositeOver(Color.White)),
                ) {
                    backgroundContent()
                }
            }
        }

        // Stroke + subtle shadow
        Box(
            modifier = Modifier
                .fillMaxSize()
                .innerShadow(shape, Shadow(radius = innerShadowRadius, color = Color.White))
                .innerShadow(
                    shape,
                    Shadow(
                        radius = innerShadowRadius + 1.dp,
                        color = Color.White.copy(alpha = 0.35f),
                    ),
                )
                .background(borderBrush, alpha = 0.30f)
                .border(
                    width = 0.5.dp,
                    color = GlassStrokeStart.copy(alpha = 0.30f),
                    shape = shape,
                ),
        )

        // Drawn last and outside the blur layer, centered by the Box's contentAlignment. With the
        // default empty lambda, nothing is drawn here.
        content()
    }
}

/**
 * Info card used for security warnings and information messages.
 */
@Composable
fun InfoCallout(
    title: String,
    subtitle: String,
    titleStyle: TextStyle = MaterialTheme.typography.labelLarge,
    titleColor: Color = Color.Unspecified,
    subtitleColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    containerColor: Color =
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            .compositeOver(MaterialTheme.colorScheme.surface),
    icon: @Composable (containerColor: Color) -> Unit,
) {
    // The clip comes before the background so the fill gets 10 dp corners. The end padding of 20
    // dp is wider than the 12 dp start padding.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(containerColor)
                .padding(start = 12.dp, end = 20.dp, top = 12.dp, bottom = 12.dp)
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon receives the resolved container color. WarningCallout uses it as the glass
        // tint, so the circle blends with the card behind it.
        icon(containerColor)

        // weight(1f) gives the text column all width left after the icon and the 12 dp gap, so
        // long text wraps instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With the default Color.Unspecified, Text takes its color from titleStyle or the
            // current content color.
            Text(
                text = title,
                style = titleStyle,
                color = titleColor,
            )

            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = subtitleColor,
            )
        }
    }
}

/**
 * Fills InfoCallout with the proving warning title and description resolved through
 * overridableStringResource. The browser icon is tinted with the callout's container color.
 */
@Composable
fun WarningCallout() {
    InfoCallout(
        title = overridableStringResource(R.string.proving_warning_title),
        subtitle = overridableStringResource(R.string.proving_warning_description),
        icon = { WarningBrowserIcon(backgroundColor = it) },
    )
}

/**
 * Top-branding section of the overlay layout.
 * Renders a provided custom logo if available, otherwise falls back to the
 * default Vouch logo.
 */
@Composable
fun OverlayTopBranding(
    customLogoUrl: String? = null,
) {
    // Pinned to the top center of the parent box, 48 dp below its top edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // A non-null URL is loaded asynchronously by Coil. No placeholder or error painter is set,
        // so the slot shows nothing while loading or if the load fails, and the default logo is
        // not used in that case.
        if (customLogoUrl != null) {
            // Height is fixed at 40 dp and width is capped at 120 dp. ContentScale.Fit keeps the
            // logo's aspect ratio inside those bounds.
            AsyncImage(
                model = customLogoUrl,
                contentDescription = null,
                modifier = Modifier
                    .widthIn(max = 120.dp)
                    .height(40.dp),
                contentScale = ContentScale.Fit,
            )
        } else {
            // The bundled logo uses a fixed 101 × 40 dp box, matching the custom logo's 40 dp
            // height.
            Image(
                modifier = Modifier.width(101.dp).height(40.dp),
                painter = painterResource(R.drawable.vouch_logo),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Full-screen overlay layout: background, top branding (custom logo or the Vouch
 * logo), a centered card holding [cardContent] and the footer.
 */
@Composable
fun ProvingOverlayLayout(
    customLogoUrl: String? = null,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    cardContent: (@Composable ColumnScope.() -> Unit),
) {
    // Convenience overload that always shows the footer.
    ProvingOverlayLayout(
        customLogoUrl = customLogoUrl,
        modifier = modifier,
        cardModifier = cardModifier,
        showFooter = true,
        cardContent = cardContent,
    )
}

/**
 * See the overload above. Additional [showFooter] flag controls
 * whether the `VouchFooter` is rendered below the card.
 */
@Composable
fun ProvingOverlayLayout(
    customLogoUrl: String? = null,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    showFooter: Boolean,
    cardContent: (@Composable ColumnScope.() -> Unit),
) {
    // Covers the whole available area with the theme background. Box children are painted in
    // declaration order, so the card draws over the branding and the footer draws over both where
    // they overlap.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .clickable(enabled = false) {},
        contentAlignment = Alignment.TopStart,
    ) {
        // Branding, card and footer all sit in this Box's scope. That scope is required by the
        // BoxScope extensions OverlayCard and OverlayFooter.
        OverlayTopBranding(customLogoUrl)

        // Only cardModifier and cardContent are passed, so the card keeps the default surface
        // background color.
        OverlayCard(modifier = cardModifier, content = cardContent)

        // With false, only the branding and the card are drawn.
        if (showFooter) {
            OverlayFooter()
        }
    }
}

/**
 * Card centered in the surrounding Box. The caller's modifier comes first, and then the 16 dp
 * horizontal padding is applied before the shadow. That keeps a 16 dp margin on each side outside
 * the shadow, border and fill. The shadow, border, clip and background all use the same 12 dp
 * corner radius, so their outlines match.
 */
@Composable
fun BoxScope.OverlayCard(
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    modifier: Modifier = Modifier,
    content: (@Composable ColumnScope.() -> Unit),
) {
    // Children are centered horizontally in the column. Vertical spacing is left to the content.
    Column(
        modifier =
            modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = 16.dp,
                    shape = RoundedCornerShape(12.dp),
                    ambientColor = ShadowColor,
                    spotColor = ShadowColor,
                )
                .border(1.dp, IconBorder, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/**
 * Horizontal "customer signet ↔ data source logo" row shown in each overlay card header.
 * The arrows and the data source logo are left out if no data source logo URL is provided.
 */
@Composable
fun CardSignetRow(
    config: OverlayCardConfig,
) {
    // The 24 dp padding applies on every side, and the whole group is centered horizontally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The branding flag decides whether the Vouch badge is drawn on top of the customer
        // signet. Both branches fall back to the Vouch signet when the customer URL is null.
        if (config.showVouchBranding) {
            SignetWithVouchBadge(config.customerSignetUrl)
        } else {
            PlainCustomerSignet(config.customerSignetUrl)
        }

        // A null data source URL drops both spacers, the arrows icon and the logo, leaving the
        // signet alone and centered. Otherwise there is 8 dp + 20 dp + 8 dp between the signet and
        // the logo.
        if (config.datasourceLogoUrl != null) {
            Spacer(modifier = Modifier.width(8.dp))

            // Color.Unspecified turns tinting off, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(R.drawable.ic_arrows),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 40 dp, the same size as the default signet. The border is declared before the clip,
            // and both use 8 dp corners.
            AsyncImage(
                model = config.datasourceLogoUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(40.dp)
                        .border(1.dp, IconBorder, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp)),
            )
        }
    }
}

/**
 * Divider drawn between the signet row (top section) and the card body.
 */
@Composable
fun CardDivider() {
    // This uses the same IconBorder color as the card and icon borders.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(IconBorder),
    )
}

/**
 * Pinned to the bottom center of the overlay with 48 dp bottom padding, matching the branding's 48
 * dp top padding.
 */
@Composable
fun BoxScope.OverlayFooter() {
    Box(
        modifier =
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 48.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        VouchFooter()
    }
}

/**
 * Title + supporting subtitle shown in the body (bottom section) of each overlay card.
 */
@Composable
fun CardTitleSubtitle(
    title: String,
    subtitle: String,
) {
    // Both texts are centered with 8 dp between them. The column is as wide as its widest text.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )

        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders the user's [customerSignetUrl] overlaid with a small Vouch logo badge
 * at the bottom-end corner. Falls back to the Vouch logo alone when no customer
 * signet URL is available.
 */
@Composable
fun SignetWithVouchBadge(
    customerSignetUrl: String?,
    size: Dp = 40.dp,
) {
    // The 8 dp end padding is added only when the badge is drawn, because the badge is offset 8 dp
    // past the signet's end edge. offset does not change layout size, so without this padding the
    // badge would overlap the next item in CardSignetRow.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = if (customerSignetUrl != null) Modifier.padding(end = 8.dp) else Modifier,
    ) {
        // With a URL, two layers are drawn: the customer image at size and a 24 dp Vouch badge.
        // The badge is aligned to the bottom end corner and then moved 8 dp outward and 2 dp down.
        if (customerSignetUrl != null) {
            // User signet (main layer)
            AsyncImage(
                model = customerSignetUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(size)
                        .border(
                            width = 1.dp,
                            color = IconBorder,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clip(RoundedCornerShape(8.dp)),
            )

            // Vouch badge (bottom-end overlay)
            Icon(
                painter = painterResource(R.drawable.ic_vouch_signet),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                        .offset(x = 8.dp, y = 2.dp)
                        .border(1.dp, IconBorder, RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp)),
                tint = Color.Unspecified,
            )
        } else {
            // Vouch-only fallback (no customer signet)
            Icon(
                painter = painterResource(R.drawable.ic_vouch_signet),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(size)
                        .border(
                            width = 1.dp,
                            color = IconBorder,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clip(RoundedCornerShape(8.dp)),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Renders the user's [customerSignetUrl] alone when
 * [OverlayCardConfig.showVouchBranding] is `false`. Falls back to the Vouch signet when
 * no customer signet URL is available.
 */
@Composable
fun PlainCustomerSignet(
    customerSignetUrl: String?,
    size: Dp = 40.dp,
) {
    // Same border, 8 dp corners and size as SignetWithVouchBadge, but never adds a badge. A null
    // URL shows the Vouch signet instead.
    if (customerSignetUrl != null) {
        AsyncImage(
            model = customerSignetUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(size)
                    .border(
                        width = 1.dp,
                        color = IconBorder,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .clip(RoundedCornerShape(8.dp)),
        )
    } else {
        // Color.Unspecified keeps the drawable's own colors instead of applying a tint.
        Icon(
            painter = painterResource(R.drawable.ic_vouch_signet),
            contentDescription = null,
            modifier =
                Modifier
                    .size(size)
                    .border(
                        width = 1.dp,
                        color = IconBorder,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .clip(RoundedCornerShape(8.dp)),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Previews below render each branch: with and without a customer signet URL, branded and plain
 * signet rows, and the standalone pieces.
 */
@Preview(name = "SignetWithVouchBadge - With Customer Signet", showBackground = true)
@Composable
private fun SignetWithVouchBadgeWithCustomerPreview() {
    SignetWithVouchBadge(customerSignetUrl = "https://example.com/signet.png")
}

@Preview(name = "SignetWithVouchBadge - Vouch Only", showBackground = true)
@Composable
private fun SignetWithVouchBadgeVouchOnlyPreview() {
    SignetWithVouchBadge(customerSignetUrl = null)
}

/**
 * A white background tint makes the glass base white, so on API 31+ the circle shows the blurred
 * icon copy on white.
 */
@Preview(name = "WarningBrowserIcon", showBackground = true)
@Composable
private fun WarningBrowserIconPreview() {
    WarningBrowserIcon(backgroundColor = Color.White)
}

@Preview(name = "WarningCallout", showBackground = true)
@Composable
private fun WarningCalloutPreview() {
    WarningCallout()
}

/**
 * A null customer URL with branding on shows the Vouch-only fallback followed by the arrows and
 * the data source logo.
 */
@Preview(name = "CardSignetRow - Vouch", showBackground = true)
@Composable
private fun CardSignetRowVouchPreview() {
    CardSignetRow(
        OverlayCardConfig(
            showVouchBranding = true,
            customerSignetUrl = null,
            datasourceLogoUrl = "https://example.com/logo.png",
        ),
    )
}

@Preview(name = "CardSignetRow - Customer", showBackground = true)
@Composable
private fun CardSignetRowCustomerPreview() {
    CardSignetRow(
        OverlayCardConfig(
            showVouchBranding = false,
            customerSignetUrl = "https://example.com/signet.png",
            datasourceLogoUrl = "https://example.com/logo.png",
        ),
    )
}

@Preview(name = "CardSignetRow - Customer Plain (SDK)", showBackground = true)
@Composable
private fun CardSignetRowCustomerPlainPreview() {
    CardSignetRow(
        OverlayCardConfig(
            showVouchBranding = false,
            customerSignetUrl = "https://example.com/signet.png",
            datasourceLogoUrl = "https://example.com/logo.png",
        ),
    )
}

@Preview(name = "PlainCustomerSignet - With Customer Signet", showBackground = true)
@Composable
private fun PlainCustomerSignetWithCustomerPreview() {
    PlainCustomerSignet(customerSignetUrl = "https://example.com/signet.png")
}

@Preview(name = "PlainCustomerSignet - Vouch Fallback", showBackground = true)
@Composable
private fun PlainCustomerSignetFallbackPreview() {
    PlainCustomerSignet(customerSignetUrl = null)
}

@Preview(name = "CardTitleSubtitle", showBackground = true)
@Composable
private fun CardTitleSubtitlePreview() {
    CardTitleSubtitle(title = "Title", subtitle = "Subtitle text here")
}

@Preview(name = "CardDivider", showBackground = true)
@Composable
private fun CardDividerPreview() {
    CardDivider()
}
