/*
 * Acts as a one-argument callback with two separate jobs chosen by kind. Kind 0 builds a
 * navigation controller from the context. When given a saved Bundle, it copies the navigator
 * state, back stack, id pairs, saved stacks and deep-link flag into that controller under fixed
 * keys, and returns the controller either way. Every other kind turns a network mode string into a
 * label from the context's resources.
 */
package app.nav

import android.content.Context
import android.os.Bundle
import app.navigation.compose.CoroutineBuilders
import app.navigation.ui.BackStackEntryState
import com.telvolin.app.R

/**
 * Single-argument lambda selected by [kind]: 0 creates a navigation controller and
 * restores its state from a saved [Bundle]; any other kind maps a network mode name
 * to its display string.
 */
class NavStateRestoreMapper(private val ctx: Context, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Restores the saved navigation state into a new controller.
            0 -> {
                val bundle = p1 as Bundle?
                val navController = CoroutineBuilders.createNavController(ctx)
                // A null bundle yields a controller with nothing restored.
                if (bundle != null) {
                    // The class loader is set before any parcelable is read, so the bundle can
                    // rebuild the app's own classes.
                    val classLoader = navController.context.classLoader
                    bundle.classLoader = classLoader
                    navController.navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStack = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // Saved stacks are cleared first, so only those in this bundle remain.
                    backStackStates.clear()
                    val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids are paired by position: dest ids [10, 20] with ids ["a", "b"] give 10 →
                    // "a" and 20 → "b". The list needs at least as many items as the array, and a
                    // repeated dest id keeps the later string.
                    if (intArray != null && stringArrayList != null) {
                        var index = 0
                        for (value in intArray) {
                            navController.backStackIds[value] = stringArrayList[index]
                            index++
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each listed id names its own key with the id appended. Ids whose
                            // array is absent are skipped, and elements are added in saved order.
                            val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (parcelableArray != null) {
                                val states = ArrayDeque<BackStackEntryState>(parcelableArray.size)
                                for (parcelable in parcelableArray) {
                                    states.addLast(parcelable as BackStackEntryState)
                                }
                                navController.backStackStates[id] = states
                            }
                        }
                    }
                    // A missing flag reads as false.
                    navController.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                navController
            }
            // Maps the container config's network mode to its display string; unknown modes show as host.
            else -> {
                // "gateway" gives the gateway label, while "bridge" or any other unlisted string
                // gives the host label.
                val modeString = p1 as String
                ctx.getString(
                    when (modeString) {
                        "nat" -> R.string.network_mode_nat
                        "gateway" -> R.string.network_mode_gateway
                        "none" -> R.string.network_mode_none
                        else -> R.string.network_mode_host
                    },
                )
            }
        }
    }
}
