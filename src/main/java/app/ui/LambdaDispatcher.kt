/*
 * Packs six unrelated callback bodies into one (Any?) -> Any? type. The constructor captures five
 * untyped values and kind, and invoke casts p1 and those values to the types the chosen body
 * needs. Kind 0 registers an activity-result launcher and returns a disposal object. Kind 1 pushes
 * a navigation entry together with the entries leading up to it. Kinds 2, 3 and the last launch
 * coroutine tasks, and kind 4 emits lazy-list items. Every kind except 0 returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import app.ui.component.FontImportTask
import components.IndexedSelector
import components.ItemContent
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import app.container.ContainerInfo
import app.container.ContainerManager
import app.container.ContainerViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import reorder.DragState
import reorder.DragTask
import screen.IndexSelectionTask
import screen.ItemSelectors

// Several lambda bodies share this class; kind selects which one runs.
class LambdaDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * If a value's runtime type doesn't match what the branch for kind expects, the cast throws
     * ClassCastException, and any later steps of that branch don't run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = first as ActivityResultLauncherHolder<Any?>
                // The launcher is stored in the shared holder, so anything holding that holder can
                // reach it, including the DisposeAction returned below; ResultCallback receives
                // the State from fifth.
                holder.launcher = (second as ActivityResultRegistry).register(
                    third as String,
                    fourth as ActivityResultContract<Any?, Any?>,
                    ResultCallback(fifth as State<*>),
                )
                return DisposeAction(holder, 0)
            }
            1 -> {
                val entry = p1 as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as List<Any?>
                // indexOf compares with equals; a result of -1 means the entry isn't listed, and
                // then the back stack gets an empty list.
                val index = entries.indexOf(entry)
                val added: List<Any?>
                if (index != -1) {
                    val lastIndex = third as Ref.IntRef
                    val end = index + 1
                    // Takes the entries from the last consumed position through this entry, then
                    // moves the position past it. Example: with position 0 and the entry at index
                    // 2, it takes entries 0..2 and the position becomes 3; a later entry at index
                    // 4 takes 3..4. subList is a view backed by entries. An entry found before the
                    // position makes fromIndex exceed toIndex, which throws.
                    added = entries.subList(lastIndex.element, end)
                    lastIndex.element = end
                } else {
                    added = emptyList()
                }
                (fourth as NavController).addEntryToBackStack(entry.destination, fifth as Bundle?, entry, added)
            }
            2 -> {
                // A null Uri starts no import. Otherwise FontImportTask gets the context, the Uri
                // and three states, and runs in the scope from first.
                val uri = p1 as Uri?
                if (uri != null) {
                    (first as CoroutineScope).launch(
                        EmptyCoroutineContext, CoroutineStart.DEFAULT,
                        FontImportTask(
                            second as Context,
                            uri,
                            third as MutableState<Any?>,
                            fourth as MutableState<Any?>,
                            fifth as MutableState<Any?>,
                            null,
                        ),
                    )
                }
            }
            3 -> {
                // The state in second is cleared synchronously, before the selection task is
                // scheduled, so observers see null first.
                val index = (p1 as Number).toInt()
                (second as MutableState<Any?>).value = null
                (first as CoroutineScope).launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    IndexSelectionTask(third as ContainerViewModel, fourth as ContainerInfo, index, fifth as ContainerManager, null),
                )
            }
            4 -> {
                val scope = p1 as LazyListScope
                val list = first as List<*>
                val map = second as Map<*, *>
                val text = third as String
                val callback = fourth as (Any?) -> Any?
                val context = fifth as Context
                // Emits one item per list element with no key function, so items are keyed by
                // position; IndexedSelector supplies the content type and ItemContent draws each
                // row.
                scope.items(
                    list.size,
                    null,
                    IndexedSelector(ItemSelectors.itemType, list, 11),
                    composableLambdaInstance(-632812321, true, ItemContent(list, map, text, callback, context, 2)),
                )
            }
            else -> {
                // launch returns without waiting for DragTask, so second receives the offset
                // straight away.
                val offset = p1 as Offset
                (first as CoroutineScope).launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    DragTask(third as DragState, fourth as MutableState<Any?>, fifth as MutableState<Any?>, null),
                )
                (second as (Any?) -> Any?).invoke(offset)
            }
        }
        // Reached by kinds 1 to 5; only kind 0 returns something else.
        return Unit
    }
}
