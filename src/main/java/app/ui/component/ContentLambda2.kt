/*
 * Supplies per-item or per-destination content for three screens, chosen by a variant that each
 * constructor fixes. Four untyped fields hold different objects for each variant, so every read
 * casts them back to what that constructor stored. The two-argument operator invoke is the entry
 * point. Variant 1 builds the main tab screen from a navigation back stack entry. Variants 0 and 2
 * delegate to the scope-and-index invoke, which wraps the item at that index in a draggable row.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.nav.NavActionLambda
import app.navigation.ContainerRouteLambda
import app.ui.reorder.DragListState
import app.ui.reorder.DraggableItem
import app.ui.screen.MainTabScreen
import app.ui.screen.Destination

/**
 * Content lambda shared by three screens:
 * variant 0 renders a list of strings, variant 1 the main tab destination,
 * variant 2 a list of containers.
 */
class ContentLambda2 {
    @JvmField val variant: Int
    @JvmField val data: Any?
    @JvmField val extra: Any?
    @JvmField val state: Any?
    @JvmField val handle: Any?

    constructor(
        repository: ContainerRepository,
        viewModel: ContainerViewModel,
        pageState: MutableState<*>,
        navController: NavHostController
    ) {
        this.variant = 1
        this.data = repository
        this.extra = viewModel
        this.state = pageState
        this.handle = navController
    }

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Only variants 0 and 2 are routed here by the operator invoke, and variant 2 takes the
        // else branch.
        when (variant) {
            0 -> {
                // The index must lie within data, the list given to the constructor, and that
                // element must be a String.
                val item = (data as List<*>)[index] as String
                DraggableItem(scope, state as DragListState, item, StringItemContentLambda(item, handle as Function1<*, *>, extra as List<*>))
            }
            else -> {
                val container = (data as List<*>)[index] as ContainerInfo
                // Passes the container's name where variant 0 passes the string itself. The
                // trailing lambda forwards this scope and the dragging value to a
                // NavigationContent built for the container.
                DraggableItem(scope, state as DragListState, container.name) { dragging -> NavigationContent(container, extra as MutableState<*>, handle as Context, 3)(this, dragging) }
            }
        }
    }

    constructor(
        containers: List<*>,
        listState: DragListState,
        expandedState: MutableState<*>,
        context: Context
    ) {
        this.variant = 2
        this.data = containers
        this.state = listState
        this.extra = expandedState
        this.handle = context
    }

    constructor(
        items: List<*>,
        listState: DragListState,
        onItemAction: Function1<*, *>,
        allItems: List<*>
    ) {
        this.variant = 0
        this.data = items
        this.state = listState
        this.handle = onItemAction
        this.extra = allItems
    }

    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            // Variants 0 and 2 expect a LazyItemScope and a numeric index. p2 is converted with
            // toInt, so any Number is accepted.
            0 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt())
            1 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val arguments = backStackEntry.arguments
                // A missing arguments bundle counts as not from installation, so the screen
                // receives true as its third argument. getBoolean also yields false when the key
                // is absent.
                val fromInstallation = if (arguments != null) arguments.getBoolean("fromInstallation") else false
                @Suppress("UNCHECKED_CAST")
                val pageState = state as MutableState<Destination?>
                // The tab a shortcut asked for; handling it clears the request.
                MainTabScreen(
                    data as ContainerRepository,
                    extra as ContainerViewModel,
                    !fromInstallation,
                    pageState.value,
                    { pageState.value = null },
                    NavActionLambda(handle as NavHostController, 20),
                    NavActionLambda(handle, 21),
                    ContainerRouteLambda(handle, 0),
                    ContainerRouteLambda(handle, 1),
                    ContainerRouteLambda(handle, 2),
                    ContainerRouteLambda(handle, 3),
                )
            }
            else -> invoke(p1 as LazyItemScope, (p2 as Number).toInt())
        }
    }
}
