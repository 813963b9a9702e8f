/*
 * For each upstream value, cancels and awaits the previous child job, then launches owner.block
 * for the new value. The shared job reference carries the running child from one emit to the next,
 * so each block starts only after the previous one has finished.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ScopedCollector<T, R>(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val owner: ScopedFlow<T, R>,
    val downstream: FlowCollector<R?>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // Cancel the previous child and wait for it before launching the next one
        val existingJob = jobRef.element
        // The reference is null on the first value, so nothing needs cancelling.
        if (existingJob != null) {
            existingJob.cancel(
                ChildCancelledException("Child of the scoped flow was cancelled")
            )
            // join waits until the cancelled block has completed, so two blocks never write
            // downstream together.
            existingJob.join()
        }
        // UNDISPATCHED runs the block in the emitting thread up to its first suspension.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            owner.block(downstream, value)
        }
    }
}
