/*
 * Packs eleven callback bodies behind one (Any?) -> Any? type, with three captured values whose
 * meaning depends on kind. invoke(Any?) casts p1 and then either handles the kind inline or hands
 * off to a typed overload that checks kind again. Inline kinds are 1 (navigate and produce a back
 * stack entry), 6 (toggle update checks) and the last one (a reorder hit test). The overloads
 * cover effect setup for 0 and 2, lazy-list items for 4 and 5, font-file storage for 3 and 7, and
 * undelivered channel elements for 8 and 9. Kinds 0, 1, 2 and the last return a value, and the
 * rest return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.ui

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import components.IndexedSelector
import components.RowContent
import components.RowSelectors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.SelectInstance
import model.AppViewModel
import model.UpdateCheckTask
import navhost.EntryDisposeResult
import prefs.AppPrefs
import reorder.LazyItem
import reorder.ListItem
import reorder.ReorderController
import reorder.ReorderableState
import screen.ItemSelectors

// Several lambda bodies share this class; kind selects which one runs.
class SettingsLambda(
    private val first:  Any?,
    private val second: Any?,
    private val third:  Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 2 share this overload, which checks kind again to choose between them.
            0 -> return invoke(p1 as DisposableEffectScope)
            1 -> {
                val entry = p1 as NavBackStackEntry
                val destination = entry.destination as? NavDestination
                // The result stays null when the destination is not a NavDestination or navigate
                // returns null.
                var result: NavBackStackEntry? = null
                if (destination != null) {
                    val navigator = first as Navigator<NavDestination>
                    // navigate may return the given destination, a different one, or null; the
                    // branches below map these to reusing the entry, building a new entry, or
                    // returning null.
                    val target = navigator.navigate(destination, entry.arguments, second as NavOptions?, third as Navigator.Extras?)
                    if (target != null) {
                        // For the same destination, the incoming entry is returned as it is.
                        // Otherwise the navigator's state builds a new entry for target, with
                        // target's default arguments merged into the entry's arguments.
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.state
                            val arguments = target.addInDefaultArgs(entry.arguments)
                            result = state.createBackStackEntry(target, arguments)
                        }
                    }
                }
                return result
            }
            2 -> return invoke(p1 as DisposableEffectScope)
            3 -> { setFontFile(p1 as String) }
            4 -> { invoke(p1 as LazyListScope) }
            5 -> { invoke(p1 as LazyListScope) }
            6 -> {
                val enabled = p1 as Boolean
                (third as MutableState<Boolean>).value = enabled
                (first as AppPrefs).preferences.edit().putBoolean("check_app_updates", enabled).apply()
                val viewModel = second as AppViewModel
                // The branch reads the flag stored in viewModel.settings rather than enabled, and
                // treats a missing key as true. When the flag is off, any update info is cleared;
                // when it is on, a check starts in viewModelScope, which is cancelled when the
                // view model is cleared.
                if (!viewModel.settings.preferences.getBoolean("check_app_updates", true)) {
                    viewModel.updateInfo.value = null
                } else {
                    viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, UpdateCheckTask(viewModel, null))
                }
            }
            7 -> { setFontFile(p1 as String) }
            8 -> { invoke(p1 as Throwable) }
            9 -> { invoke(p1 as Throwable) }
            else -> {
                val item = p1 as ListItem
                val lazyItem = item as LazyItem
                // The integer offset is converted to floats so that the item's bounds can be built
                // as a Rect of its position and size.
                val offset = lazyItem.offset()
                val rect = Rect(
                    Offset(offset.x.toFloat(), offset.y.toFloat()),
                    lazyItem.size().toSize(),
                )
                val controller = first as ReorderController
                // && short-circuits: third is called only for an item whose bounds intersect the
                // Rect in second and whose key is in the controller's keys.
                return (controller.intersects.invoke(second as Rect, rect) as Boolean) &&
                    controller.keys.contains(lazyItem.info.key) &&
                    ((third as (Any?) -> Any?).invoke(item) as Boolean)
            }
        }
        return Unit
    }

    // 0 / 2
    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kind 0 ties the back callback to the owner's lifecycle, so the dispatcher uses it only
        // while that lifecycle is at least started and removes it when destroyed; the
        // DisposeAction, tagged 1, carries the callback.
        if (kind == 0) {
            val dispatcher = first as OnBackPressedDispatcher
            val owner = second as LifecycleOwner
            val callback = third as OnBackPressedCallback
            dispatcher.addCallback(owner, callback)
            return DisposeAction(callback, 1)
        } else {
            // Kind 2 adds the entry to the snapshot list when the effect starts, and returns an
            // EntryDisposeResult that holds the navigator, the entry and the list.
            val entries = first as SnapshotStateList<Any?>
            val entry = second as NavBackStackEntry
            entries.add(entry)
            val navigator = third as ComposeNavigator
            return EntryDisposeResult(navigator, entry, entries, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: LazyListScope) {
        // Kind 4 keys and types its rows with RowSelectors over entries, and also passes entries
        // twice to RowContent.
        if (kind == 4) {
            val entries = first as List<*>
            val state = second as ReorderableState
            val callback = third as (Any?) -> Any?
            scope.items(
                entries.size,
                IndexedSelector(RowSelectors.key, entries, 5),
                IndexedSelector(RowSelectors.type, entries, 6),
                composableLambdaInstance(-632812321, true, RowContent(entries, state, callback, entries)),
            )
        } else {
            // kind == 5
            val state = first as MutableState<List<*>>
            // The list is read once here, so the item count, keys and content types all come from
            // the same value of the state.
            val list  = state.value
            val reorderState = second as ReorderableState
            val context = third as Context
            scope.items(
                list.size,
                IndexedSelector(ItemSelectors.keyOf, list, 7),
                IndexedSelector(ItemSelectors.typeOf, list, 8),
                composableLambdaInstance(-632812321, true, RowContent(list, reorderState, state, context)),
            )
        }
    }

    // 3 / 7
    @Suppress("UNCHECKED_CAST")
    fun setFontFile(path: String) {
        // Kind 3 only records the path in state: the path goes to first, false to second and true
        // to third. Kind 7 also saves the path under terminal_font_file, then sets path and false.
        if (kind == 3) {
            (first as MutableState<String?>).value = path
            (second as MutableState<Boolean?>).value = false
            (third as MutableState<Boolean?>).value = true
        } else {
            (first as AppPrefs).preferences.edit().putString("terminal_font_file", path).apply()
            (second as MutableState<String?>).value = path
            (third as MutableState<Boolean?>).value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(error: Throwable) {
        if (kind == 8) {
            // CHANNEL_CLOSED is a marker, not an element, so nothing is handed over for it.
            // Otherwise the channel's onUndeliveredElement handler, which the !! requires to be
            // set, gets the element and the select's coroutine context.
            if (first !== CHANNEL_CLOSED) {
                (second as BufferedChannel<Any?>).onUndeliveredElement!!.callUndeliveredElement(first, (third as SelectInstance<*>).context)
            }
        } else {
            val onUndelivered = first as (Any?) -> Any?
            val context = third as CoroutineContext
            // Runs the handler on the element in second and returns whatever it threw, or null. A
            // failure is reported through handleCoroutineException with the context from third
            // rather than being thrown here.
            val exception = onUndelivered.callUndeliveredElementCatchingException(second, null)
            if (exception != null) {
                handleCoroutineException(context, exception)
            }
        }
    }
}
