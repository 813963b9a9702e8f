@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Delegates to collectTo with the producer scope as target, through collectToFun (collectTo is protected).
 */
internal suspend fun <T> ChannelFlow<T>.flowEmitCollector(
    scope: ProducerScope<T>
) = collectToFun.invoke(scope)
