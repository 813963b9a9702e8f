/*
 * Shows the installation summary for the image form held in a shared view model, once the chosen
 * tarball's display name has been resolved. If the form yields no request or no URI, the
 * destination pops itself. Otherwise the name is loaded into remembered state, and a large
 * centered spinner fills the screen until the name arrives. After that, the summary screen gets
 * the request, the name and two navigation actions built from the controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.NavActionLambda
import app.ui.screen.InstallationSummaryScreen
import app.ui.util.LoadingIndicatorSize
import app.ui.util.LoadingIndicator

internal class LoadingContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // buildRequest runs on every composition, so the summary always reflects the form's
        // current values.
        val viewModel = sharedImageFormViewModel(navController, entry)
        val imageRequest =
            viewModel.buildRequest()
        val tarballUri =
            viewModel.uri.value
        val ctx = LocalContext.current
        // If the form has no request or no URI, this destination leaves, once. Keying on Unit
        // stops recompositions from relaunching it.
        if (imageRequest == null || tarballUri == null) {
            LaunchedEffect(Unit) {
                navController.popBackStack()
            }
        } else {
            // The state is remembered so the resolved name survives recomposition. The effect is
            // keyed on the URI, so the lookup runs again only when the URI changes.
            val fileNameState = remember { mutableStateOf<String?>(null) }
            LaunchedEffect(tarballUri) {
                ResolveFileNameEffect(
                    ctx,
                    tarballUri,
                    fileNameState
                )
            }
            if (fileNameState.value == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(size = LoadingIndicatorSize.Large)
                }
                // Returning early keeps the summary from composing, so the !! below only ever sees
                // a non-null name.
                return
            }
            InstallationSummaryScreen(
                imageRequest,
                fileNameState.value!!,
                NavActionLambda(navController, 2),
                NavActionLambda(navController, 3)
            )
        }
    }
}
