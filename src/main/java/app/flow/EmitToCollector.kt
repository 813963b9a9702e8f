/*
 * Forwards a single value to the collector's emit.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitToCollector(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
