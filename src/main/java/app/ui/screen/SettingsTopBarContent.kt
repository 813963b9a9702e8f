/*
 * Draws the settings screen's top app bar, with a title, a back-navigation icon that calls
 * onNavigateBack, and collapse behaviour driven by the caller's scroll behaviour.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

// ── Top Bar ───────────────────────────────────────────────────────────
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SettingsTopBarContent(
    scrollBehavior: TopAppBarScrollBehavior,
    context: Context,
    onNavigateBack: () -> Unit
) {
    // The insets cover only the top and horizontal safe-drawing edges, so the bar never pads for
    // the bottom edge.
    TopAppBar(
        title = { SettingsTitleContent(context) },
        navigationIcon = { AppBarContentLambda(10, context, onNavigateBack)() },
        windowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal),
        scrollBehavior = scrollBehavior
    )
}
