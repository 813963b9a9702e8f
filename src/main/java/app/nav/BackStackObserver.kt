package app.nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Keeps [entry] in [visible] while it is started: added on ON_START, removed on ON_STOP. While
 * [inspecting] (a preview) it is added on any event.
 */
class BackStackObserver(
    private val inspecting: Boolean,
    private val visible: List<*>,
    private val entry: NavBackStackEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        @Suppress("UNCHECKED_CAST")
        val list = visible as MutableList<NavBackStackEntry>
        if (inspecting && !list.contains(entry)) list.add(entry)
        if (event == Lifecycle.Event.ON_START && !list.contains(entry)) list.add(entry)
        if (event == Lifecycle.Event.ON_STOP) list.remove(entry)
    }
}
