/*
 * Shows, inside an animated-visibility block, a full-width clickable card for update info: a 10 dp
 * rounded Surface tinted with the theme's tertiary colour at 10% alpha, holding UpdateRowContent.
 * A click runs UiActionFunction with action 2, the context and the update info.
 */
package app.ui.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.telvolin.AppUpdateInfo
import app.nav.UiActionFunction

 internal class StatusCardAnimatedContent(private val status: AppUpdateInfo?, private val context: Context) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // When status is null nothing is drawn, so the animated block is empty.
        status?.let { updateStatus ->
            val color = MaterialTheme.colorScheme.tertiary
            Surface(
                onClick = UiActionFunction(2, context, updateStatus),
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = color.copy(alpha = 0.1f)
            ) { UpdateRowContent(color, context, updateStatus) }
        }
    }
}
