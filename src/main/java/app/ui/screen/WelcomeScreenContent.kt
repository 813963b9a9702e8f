/*
 * Lays out the welcome body as one centred, scrolling column: the terminal icon, the app name,
 * then one rounded card per entry of features, with WelcomeItemContent drawing each card's inside.
 * The column holds no state. The three alphas come from the caller, so the icon, the title and the
 * cards can fade in at different moments, and all cards share one alpha instead of fading one by
 * one.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** Welcome body: app icon, app name and the feature cards, each faded in by its own alpha. */
@Composable
fun WelcomeScreenContent(
    paddingValues: PaddingValues,
    iconAlpha: Float,
    titleAlpha: Float,
    context: Context,
    cardsAlpha: Float,
    features: List<ShowcaseCard>,
) {
    // The scaffold's insets are applied before the 24 dp side margin, so the margin sits inside
    // them. The vertical space is content padding, so it scrolls with the items instead of
    // clipping them.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(vertical = 24.dp),
    ) {
        item {
            // The icon is decorative only, so it has no content description for screen readers.
            Icon(
                imageVector = Icons.Default.Terminal,
                contentDescription = null,
                modifier = Modifier.size(64.dp).alpha(iconAlpha),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        item {
            Text(
                text = context.getString(R.string.app_name),
                modifier = Modifier.alpha(titleAlpha),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
        }
        // No key is given, so cards are tracked by their position in features.
        items(features) { feature ->
            Surface(
                modifier = Modifier.fillMaxWidth().alpha(cardsAlpha),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                WelcomeItemContent(feature, context)
            }
        }
    }
}
