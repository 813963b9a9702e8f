/*
 * Wraps a suspending block so that a shared Compose counter rises by one once the block returns.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState

class DelayedIncrement(
    private val counter: MutableState<Int>,
    private val block: suspend () -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        block()
        // Skipped if the block throws or is cancelled.
        counter.value = counter.value + 1
    }
}
