package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnetec.vouch.sdk.R

/**
 * 24dp white warning triangle with no content description (Kotlin form of
 * WarningTriangleIconLambda.java).
 */
val WarningTriangleIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_triangle_alert),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.White,
    )
}
