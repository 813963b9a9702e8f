/*
 * Implements many small callbacks in one Function1 class, where kind selects the branch and first
 * and second are the captured values that the branch casts to the types it needs. The main invoke
 * handles navigation options, graphics-layer offsets, config updates, focus, size measurement,
 * lazy-list content, handler callbacks and unlocking. Kinds 1 and 2 go to the
 * DisposableEffectScope overload, and kinds 8 and 9 go to the Boolean overload. Instances share no
 * state. A kind paired with first or second values of other types fails with ClassCastException.
 */
package app.navigation.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner
import app.compat.HandlerCallbackWrapper
import app.container.ContainerRepository
import app.container.ImageFormViewModel
import app.telvolin.ContainerConfig
import app.telvolin.TelvolinPrefs
import app.telvolin.UnitInspection
import app.nav.DisposableEffectResult2
import app.nav.EmptyDisposableResult
import app.nav.HorizontalViewportHeight
import app.sync.OwnerLock
import app.ui.component.GatewayConfig
import app.ui.screen.ImageSyncTask
import app.ui.screen.UnitDetailSections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ActionLambda(val kind: Int, val first: Any, val second: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val options = p1 as NavOptionsBuilder
                val anim = AnimBuilder()
                // Both values start at -1, so any value the anim block leaves unset is copied into
                // the builder as -1.
                anim.enter = -1
                anim.exit = -1
                NavOptionsLambda.anim.invoke(anim)
                val builder = options.builder
                builder.enterAnim = anim.enter
                builder.exitAnim = anim.exit
                // Pop animations are set to -1 whatever the anim block sets.
                builder.popEnterAnim = -1
                builder.popExitAnim = -1
                val node = first as NavDestination
                if (node is NavGraph) {
                    val controller = second as NavController
                    // Nothing more to do when the target graph already contains the current destination's parent
                    for (destination in NavDestination.hierarchy(node)) {
                        // Returning here also skips the popUpTo setup below.
                        if (destination == controller.currentDestination?.parent) return Unit
                    }
                    // Pops back to the start destination of the controller's root graph and keeps
                    // that destination. The popUpTo block can then override inclusive and
                    // saveState.
                    if (NavController.deepLinkSaveState) {
                        val graph = controller._graph
                            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                        options.popUpToId = NavGraph.findStartDestination(graph).id
                        // This resets inclusive before the block runs, so the block starts from
                        // false.
                        options.inclusive = false
                        val popUpTo = PopUpToBuilder()
                        NavOptionsLambda.popUpTo.invoke(popUpTo)
                        options.inclusive = popUpTo.inclusive
                        options.saveState = popUpTo.saveState
                    }
                }
            }
            1 -> return invoke(p1 as DisposableEffectScope)
            2 -> return invoke(p1 as DisposableEffectScope)
            // Passes the string as the first parameter of a copy of the config and hands that copy
            // to the callback.
            3 -> (first as (GatewayConfig) -> Unit).invoke((second as GatewayConfig).copy(p1 as String))
            4 -> {
                val scope = p1 as GraphicsLayerScope
                // Places the layer at the state value minus the pull offset; for example, 120
                // minus 40 gives a translation of 80.
                scope.translationY = (second as State<Number>).value.toFloat() -
                    (first as PullToRefreshState).verticalOffset
                scope.shadowElevation = 0.0f
            }
            5 -> {
                (first as ImageFormViewModel).options.value = p1 as ContainerConfig
                (second as NavHostController).navigate("sparse_image_config")
            }
            6 -> {
                // Focus is requested only while the string state is null.
                if ((second as MutableState<String?>).value == null) {
                    (first as FocusRequester).requestFocus()
                }
            }
            7 -> {
                val size = p1 as IntSize
                (second as MutableState<Dp>).value = with(first as Density) { size.height.toDp() }
            }
            8 -> invoke(p1 as Boolean)
            9 -> invoke(p1 as Boolean)
            10 -> {
                val scope = p1 as LazyListScope
                val context = second as Context
                val inspection = first as UnitInspection
                // Adds up to three items, with the section index 0, 1 or 2. The middle item
                // appears only when the inspection has entries.
                scope.item(
                    content = composableLambdaInstance(-510272311, true, UnitDetailSections(context, inspection, 0))
                )
                if (inspection.entries.isNotEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(-898382066, true, UnitDetailSections(context, inspection, 1))
                    )
                }
                scope.item(
                    content = composableLambdaInstance(-1312550478, true, UnitDetailSections(context, inspection, 2))
                )
            }
            else -> {
                when (kind) {
                    // Kind 11 removes the pending runnable, and every other kind that reaches here
                    // unlocks the lock with second as the owner.
                    11 -> (first as HandlerCallbackWrapper).handler.removeCallbacks(second as Runnable)
                    else -> (first as OwnerLock).unlock(second)
                }
            }
        }
        return Unit
    }

    /**
     * Returns nothing, so the main invoke returns Unit for kinds 8 and 9.
     */
    operator fun invoke(p1: Boolean) {
        when (kind) {
            8 -> (first as CoroutineScope).launch(block = ImageSyncTask(second as TelvolinPrefs, p1, null))
            else -> {
                (first as TelvolinPrefs).prefs.edit().putBoolean("treat_as_64bit", p1).apply()
                (second as ContainerRepository).refresh()
            }
        }
    }

    operator fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            1 -> {
                val controller: NavController = first as NavHostController
                val owner = second as LifecycleOwner
                // Rebinds only when the owner changes. Removing the observer from the previous
                // lifecycle first stops it from being registered on two lifecycles.
                if (owner != controller.lifecycleOwner) {
                    val previous = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    previous?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // There is nothing to dispose for this effect.
                EmptyDisposableResult()
            }
            else -> DisposableEffectResult2(1, first as State<*>, second as HorizontalViewportHeight)
        }
    }
}
