/*
 * Suspending effect body that, when run, hands the captured container list to refreshStats on the
 * captured view model and finishes once that call returns.
 */
package app.ui.screen

import app.container.SystemStatsViewModel
import kotlinx.coroutines.CoroutineScope

/** Hands [items] to [SystemStatsViewModel.refreshStats]. */
class ListProcessingEffect(
    private val repository: SystemStatsViewModel,
    private val items: List<app.telvolin.ContainerInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val repository2 = this.repository
        val items2 = this.items
        repository2.refreshStats(items2)
    }
}
