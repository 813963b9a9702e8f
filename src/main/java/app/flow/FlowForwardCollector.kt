/*
 * Collects the operator's flow straight into the given collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <S, T> ChannelFlowOperator<S, T>.flowForwardCollector(
    collector: FlowCollector<T>
) = flowCollect(collector)
