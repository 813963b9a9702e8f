package app.flow

import kotlin.coroutines.CoroutineContext

// Adds one to the count for every element it is applied to
internal object IncrementCounter : Function2<Int, CoroutineContext.Element?, Int> {
    /**
     * The element is ignored, so folding from 0 over n elements gives n.
     */
    override fun invoke(count: Int, element: CoroutineContext.Element?): Int =
        count + 1
}
