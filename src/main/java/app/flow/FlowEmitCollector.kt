package app.flow

import kotlinx.coroutines.channels.ProducerScope

/**
 * Delegates to collectTo with the producer scope as target.
 */
internal suspend fun <T> ChannelFlow<T>.flowEmitCollector(
    scope: ProducerScope<T>
) = collectTo(scope)
