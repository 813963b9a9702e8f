/*
 * Runs the list-processing effect for the given items each time the owner reaches STARTED and
 * cancels it when the owner drops below. The caller stays suspended until the lifecycle is
 * destroyed.
 */
package app.ui.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.container.SystemStatsViewModel

suspend fun LifecycleItemCollector(lifecycleOwner: LifecycleOwner, viewModel: SystemStatsViewModel, items: List<app.telvolin.ContainerInfo>) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ListProcessingEffect(viewModel, items)(this)
    }
}
