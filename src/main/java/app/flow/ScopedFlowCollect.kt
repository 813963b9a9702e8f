/*
 * Collects upstream through a ScopedCollector that writes to collector.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T, R> ScopedFlow<T, R>.scopedFlowCollect(
    scope: CoroutineScope,
    collector: FlowCollector<R?>
) {
    // One reference shared by every emission; it starts empty.
    val job = Ref.ObjectRef<Job?>()
    upstream.collect(ScopedCollector(job, scope, this, collector))
}
