/*
 * Collects a ChannelFlow by starting its producer in the given scope and emitting each element it
 * sends to the collector.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

internal suspend fun <T> ChannelFlow<T>.channelFlowCollect(
    scope: CoroutineScope,
    collector: FlowCollector<T>
) = collector.emitAll(produceImpl(scope))
