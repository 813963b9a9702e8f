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

/**
 * Brief: Builds the terminal appearance top app bar.
 * Inputs: Scroll behavior, context, and back-navigation callback.
 * Outputs: Composable TopAppBar with title and navigation icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun TerminalAppearanceTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    context: Context,
    onBackStackEntryCaptured: () -> Unit
) {
    // Insets cover only the top and horizontal sides, so the bar pads for the status bar and side
    // cutouts but not the bottom. scrollBehavior lets it react to content scrolling.
    TopAppBar(
        title = { TerminalTitle2(context)() },
        navigationIcon = { AppBarContentLambda(13, context, onBackStackEntryCaptured)() },
        windowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal),
        scrollBehavior = scrollBehavior
    )
}
