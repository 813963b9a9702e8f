package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry as BackStackEntry

/**
 * Single-argument lambda shared by three call sites, selected by [kind]:
 *
 *  - 0: disposable effect that observes a back stack entry's lifecycle
 *  - 1: lazy list content with one item per EnumValue (enumValueItems in ItemsContent.kt, left
 *    out of the build with the ItemsContent it needs)
 *  - otherwise: focus callback that stores the new state and clears focus when it is lost
 */
class ScopedActionLambda(
    private val kind: Int,
    private val extra: Any?,
    private val flag: Boolean,
    private val extraB: Any?,
) : (Any?) -> Any? {

    // Focus callback (kind == 2), which captures the flag, the focus manager and the state.
    constructor(flag: Boolean, manager: FocusManager, state: MutableState<Boolean>) : this(2, manager, flag, state)

    /**
     * The type of p1 depends on kind: a DisposableEffectScope, a LazyListScope or a Boolean. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return dispatchScopedAction(kind, p1, extra, flag, extraB)
    }
}

/** Dispatch shared by all ScopedActionLambda construction sites. */
private fun dispatchScopedAction(kind: Int, p1: Any?, extra: Any?, flag: Boolean, extraB: Any?): Any? = when (kind) {
    // Registers a `BackStackObserver` on the entry's lifecycle and returns the effect's dispose result.
    0 -> {
        val scope = p1 as DisposableEffectScope
        val entry = extra as BackStackEntry
        run {
            // The observer is registered before the result is built, and the result captures this
            // same entry and observer.
            val observer = BackStackObserver(flag, extraB as List<*>, entry)
            entry.lifecycle.addObserver(observer)
            scope.onDispose { entry.lifecycle.removeObserver(observer) }
        }
    }
    // Focus change: store the new value and drop focus when it was lost.
    else -> {
        val confirmed = p1 as Boolean
        // When flag is false, focus changes are ignored and the state is left untouched.
        if (flag) {
            val v = extraB as MutableState<Boolean>
            v.value = confirmed
            // The new value is stored first, and focus is cleared only when it was lost.
            if (!confirmed) (extra as FocusManager).clearFocus()
        }
        Unit
    }
}
