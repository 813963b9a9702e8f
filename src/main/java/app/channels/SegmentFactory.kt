@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channels

import kotlinx.coroutines.channels.ChannelSegment

// Creates the segment that follows prev, in the same channel
private object SegmentFactory : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>> {
    /**
     * Throws NullPointerException when prev has no channel.
     */
    override fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> =
        ChannelSegment(id, prev, prev.channel!!, 0)
}
