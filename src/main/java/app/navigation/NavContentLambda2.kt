/*
 * Renders the screen body for one navigation destination, picked by index, and gives each screen a
 * NavActionLambda with a fixed code for its back or done action. Route arguments are read from the
 * back stack entry's bundle. Unit screens also get UnitRouteLambda callbacks that build the detail
 * and override routes for the same container.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ImageFormViewModel
import app.nav.NavActionLambda
import app.ui.screen.ProcdServicesScreen
import app.ui.screen.OpenRcScreen
import app.ui.screen.OverrideEditorScreen
import app.ui.screen.SetupScreen
import app.ui.screen.SparseImageConfigScreen
import app.ui.screen.UnitResultMapper
import app.ui.screen.UnitSectionComposables
import app.ui.screen.WelcomeScreen

class NavContentLambda2(val navController: NavHostController, val index: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (index) {
            0 -> {
                SetupScreen(NavActionLambda(navController, 11))
            }

            1 -> {
                WelcomeScreen(NavActionLambda(navController, 1))
            }

            2 -> {
                // A missing or null containerName becomes an empty string instead of failing, so
                // screens must tolerate ""; every argument below uses the same fallback.
                val containerName: String = backStackEntry.arguments?.getString("containerName") ?: ""
                // UnitRouteLambda index 1 opens unit-detail and index 2 opens unit-override for
                // this container.
                UnitResultMapper(containerName, NavActionLambda(navController, 15), UnitRouteLambda(navController, containerName, 1), UnitRouteLambda(navController, containerName, 2))
            }

            3 -> {
                val containerName2: String = backStackEntry.arguments?.getString("containerName") ?: ""
                val unitName: String = backStackEntry.arguments?.getString("unitName") ?: ""
                UnitSectionComposables(containerName2, unitName, NavActionLambda(navController, 16))
            }

            4 -> {
                val containerName3: String = backStackEntry.arguments?.getString("containerName") ?: ""
                val string: String? = backStackEntry.arguments?.getString("unitName")
                OverrideEditorScreen(containerName3, string ?: "", NavActionLambda(navController, 17))
            }

            5 -> {
                val containerName4: String = backStackEntry.arguments?.getString("containerName") ?: ""
                ProcdServicesScreen(containerName4, NavActionLambda(navController, 18))
            }

            6 -> {
                val containerName5: String = backStackEntry.arguments?.getString("containerName") ?: ""
                OpenRcScreen(containerName5, NavActionLambda(navController, 19))
            }

            else -> {
                // Index 7 and any higher index land here: the form's current values seed the
                // screen, and ComposeLambda index 0 writes the edited values back into this view
                // model and navigates to installation_summary.
                val viewModel: ImageFormViewModel = sharedImageFormViewModel(navController, backStackEntry)
                SparseImageConfigScreen(viewModel.isImage.value, viewModel.threads.value, viewModel.baseDir.value, ComposeLambda(0, viewModel, navController), NavActionLambda(navController, 24))
            }
        }
    }
}
