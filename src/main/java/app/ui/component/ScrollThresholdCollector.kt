/*
 * Takes emissions of ((anything, offset, input flag), revision flag). When the flag is off and the
 * scroll position is below the offset, it launches ScrollToPositionEffect in the given scope.
 * jobHolder, shared with the caller, holds the one running scroll, so each newer emission cancels
 * the older one.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScrollThresholdCollector(
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val offsetState: MutableState<Boolean>
) : FlowCollector<Pair<Triple<Any?, Number, Boolean>, Boolean>> {

    override suspend fun emit(value: Pair<Triple<Any?, Number, Boolean>, Boolean>) {
        val pair = value.first
        val contentRevision = value.second
        val offset = pair.second.toInt()
        val inputMode = pair.third
        if (!inputMode) {
            val current = scrollState.value
            val targetOffset = offset
            // Example: position 120 with target 300 starts a scroll, while 300 or more does
            // nothing, so this never scrolls back up.
            if (current < targetOffset) {
                // Replace any pending scroll job with a new one toward the target offset
                jobHolder.element?.cancel(null)

                jobHolder.element = scope.launch { ScrollToPositionEffect(contentRevision, scrollState, offset, offsetState) }

            }
        }
    }
}
