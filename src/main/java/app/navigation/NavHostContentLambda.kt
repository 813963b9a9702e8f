@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import app.container.ContainerRepository
import app.nav.NavActionLambda
import app.ui.screen.RequirementsScreen
import app.ui.screen.SettingsScreen

/**
 * holder and source are cast per kind. For kind 0 they are a ContainerRepository and a
 * NavHostController, for kind 1 the ContainerRepository and a NavHostController. For other kinds they are a SaveableStateHolder and a State of visible
 * entries. Any other type throws ClassCastException.
 */
class NavHostContentLambda(
    private val kind: Int,
    private val holder: Any,
    private val source: Any
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        renderSaveableContent(scope, entry)

    @Composable
    private fun renderSaveableContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            // The cast in the first argument smart-casts source for the remaining arguments.
            0 -> SettingsScreen(
                viewModel = holder as ContainerRepository,
                onNavigateToReqs = NavActionLambda(source as NavHostController, 6),
                onNavigateToPriority = NavActionLambda(source, 7),
                onLanguageSetProcessed = NavActionLambda(source, 8),
                onNavigateToNuke = NavActionLambda(source, 9),
                onDeepParseChanged = NavActionLambda(source, 10)
            )
            1 -> RequirementsScreen(holder as ContainerRepository, NavActionLambda(source as NavHostController, 13))
            else -> {
                // Newest visible entry equal to the one being animated, if it is still visible
                @Suppress("UNCHECKED_CAST")
                val matched = (source as State<List<NavBackStackEntry>>).value.lastOrNull { entry == it }
                // If the entry has left the visible list, nothing is drawn for it.
                if (matched != null) {
                    // Provides the entry as lifecycle, ViewModel store and saved-state owner, and
                    // keeps its saveable state in holder.
                    matched.LocalOwnersProvider(holder as SaveableStateHolder) {
                        (matched.destination as ComposeNavigator.Destination).content.invoke(scope, matched)
                    }
                }
            }
        }
    }
}
