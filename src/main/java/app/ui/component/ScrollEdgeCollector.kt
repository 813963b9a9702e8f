/*
 * A single FlowCollector whose emit behaves according to an integer mode, using kotlinx.coroutines
 * internals, which is why the suppressions are needed. Mode 0 sets a boolean state from the scroll
 * position, and mode 1 forwards only values whose key differs from the last one. Other modes run
 * the target function in a given context without dispatch. The untyped fields are cast per mode,
 * so mode and argument types must match or emit throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

// Mode 0 tracks the scroll edge, mode 1 drops repeated keys, any other mode emits within another context
class ScrollEdgeCollector(
    val source: Any,
    val state: Any,
    val target: Any,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Skipped while state is true. With maxValue 1000: value 700 is below 800, so
                // target becomes true; value 850 sets it false.
                if (!(state as MutableState<Boolean>).value) {
                    (target as MutableState<Boolean>).value =
                        (value as Number).toInt() < (source as ScrollState).maxValue - 200
                }
            }
            1 -> {
                val distinct = source as DistinctFlowImpl<Any?>
                val previousKey = state as Ref.ObjectRef<Any?>
                val key = distinct.keySelector(value)
                // The NULL sentinel means no key has been seen yet, so the first value always
                // passes. After that, a value passes only when areEquivalent rejects the previous
                // key.
                if (previousKey.element === NULL || !distinct.areEquivalent(previousKey.element, key)) {
                    previousKey.element = key
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            else -> withContextUndispatched(
                source as CoroutineContext,
                value,
                state,
                target as suspend (Any?) -> Unit
            )
        }
    }

    /**
     * Builds mode 2 from a collector and a context. The precomputed thread-context elements are
     * stored as state, and the collector's emit is stored as target.
     */
    constructor(
        collector: FlowCollector<Any?>,
        context: CoroutineContext
    ) : this(
        context,
        threadContextElements(context),
        collector::emit,
        2
    )
}
