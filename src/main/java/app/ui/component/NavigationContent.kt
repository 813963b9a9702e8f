/*
 * Holds three untyped values whose meaning depends on kind and renders one of four things when
 * invoked with two arguments. Kind 0 draws a bordered card for one row of a list of string pairs.
 * Kinds 1 and 2 go through renderContent as navigation destinations: kind 1 is the root-check
 * screen and kind 2 the install status icon. Any other kind draws a boot-priority row for one
 * ContainerInfo. Each branch casts state, owner and context back to the types its caller supplied,
 * so values that do not match the kind throw ClassCastException.
 */
package app.ui.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.navigation.NavBackStackEntry
import app.container.ContainerRepository
import app.telvolin.ContainerInfo
import app.telvolin.TelvolinPrefs
import app.telvolin.RootPermissionState
import app.nav.NavActionLambda
import app.navigation.SetupLambda
import app.navigation.ToggleLambda
import androidx.navigation.NavHostController
import app.ui.screen.AutoBootBackButtonContent
import app.ui.screen.InstallStatusIcon
import app.ui.screen.RootCheckScreen
import app.ui.screen.BootPriorityRow
import app.ui.reorder.ReorderItemScope

internal class NavigationContent(
    private val kind: Int,
    private val state: Any,
    private val owner: Any,
    private val context: Any,
) {
    /**
     * Fixes kind to 1, the root-check screen; prefs is stored as owner and navController as
     * context.
     */
    constructor(
        state: MutableState<RootPermissionState?>,
        prefs: TelvolinPrefs,
        navController: NavHostController,
    ) : this(1, state, prefs, navController)

    /**
     * The arguments come in a different order from the primary constructor, with owner first and
     * kind last; the caller must pick a kind that matches the types of the other three values.
     */
    constructor(
        owner: Any,
        state: Any,
        context: Any,
        kind: Int,
    ) : this(kind, state, owner, context)

    @Composable
    private fun renderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            RootCheckScreen(
                rootStatus = (state as MutableState<RootPermissionState?>).value,
                onContinue = ToggleLambda(owner as TelvolinPrefs, state as MutableState<Any?>, 0),
                onCheck = NavActionLambda(context as NavHostController, 14),
                onShowRationale = SetupLambda(owner, context, 0),
            )
        } else {
            // This branch is reached for kind 2, where owner is the repository and state holds the
            // prefs, the reverse of their roles in kind 1.
            InstallStatusIcon(
                repository = owner as ContainerRepository,
                onDone = SetupLambda(state as TelvolinPrefs, context as NavHostController, 1),
            )
        }
    }

    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p2 is the row index into owner; an index outside the list throws. p1 is not read
                // in this branch.
                val index = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val pair = (owner as List<Pair<String, String>>).get(index)
                // The pair is destructured, and RepoItemRow below receives second before first.
                val first = pair.component1()
                val second = pair.component2()
                // The card has 16dp corners and a 1dp outline-variant border at 25% opacity.
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    border =
                        BorderStroke(
                            1.dp,
                            MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.25f),
                        ),
                ) {
                    // RepoItemRow is built and immediately invoked with () inside the card.
                    @Suppress("UNCHECKED_CAST")
                    RepoItemRow(
                        second,
                        first,
                        state as MutableState<List<Pair<String, String>>>,
                        context as Context,
                    )()
                }
            }

            1, 2 -> {
                renderContent(
                    p1 as AnimatedContentScope,
                    p2 as NavBackStackEntry,
                )
            }

            else -> {
                // p2 carries the running flag for the row.
                val booleanValue = p2 as Boolean
                // The priority is the 1-based position of owner in the state list, so the first
                // container gets 1; if owner is not in the list, indexOf returns -1 and the
                // priority becomes 0.
                @Suppress("UNCHECKED_CAST")
                val value =
                    (state as MutableState<List<ContainerInfo>>).value
                        .indexOf(owner) + 1
                BootPriorityRow(value, owner as ContainerInfo, booleanValue) {
                    // p1 must be the ReorderItemScope of the reorderable item wrapping this row.
                    AutoBootBackButtonContent(p1 as ReorderItemScope, context as Context)()
                }
            }
        }
    }
}
