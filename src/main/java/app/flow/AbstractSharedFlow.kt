package app.flow

import kotlin.coroutines.resume

public abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * State slots which are currently allocated to the active subscribers.
     * `null` slot means "free".
     */
    private var slots: Array<S?>? = null // allocated when needed

    /**
     * Number of allocated (in use) slots.
     */
    private var numCollectors = 0 // guarded by this

    /**
     * Index to start next slot allocation search from.
     */
    private var nextIndex = 0

    /**
     * Flow of the collector count, created on first request.
     */
    private var subscriptionCount: SubscriptionCount? = null

    /**
     * Create a new slot to be stored in the slots array.
     */
    protected abstract fun createSlot(): S

    /**
     * Create a new slot array to hold S instances.
     */
    protected abstract fun createSlotArray(): Array<S?>

    /**
     * Allocates a slot to collect this flow.
     */
    public fun allocateSlot(): S {
        // Take out the slot
        var subscriptionCountStateOld: SubscriptionCount? = null
        val slot = synchronized(this) {
            val slots = when (val currentSlots = slots) {
                // The array is created on the first allocation only.
                null -> createSlotArray().also { slots = it }
                else -> if (numCollectors >= currentSlots.size) {
                    // Full array: double its size so a free entry exists, for example 2 to 4.
                    currentSlots.copyOf(2 * currentSlots.size).also { slots = it }
                } else {
                    currentSlots
                }
            }
            // The search starts at nextIndex and wraps around to index 0.
            var index = nextIndex
            var slot: S
            while (true) {
                slot = slots[index]
                    ?: createSlot().also { slots[index] = it }
                // The index is advanced before the check, so nextIndex ends just past the slot
                // taken.
                if (++index >= slots.size) index = 0
                @Suppress("UNCHECKED_CAST")
                if ((slot as AbstractSharedFlowSlot<Any>).tryAllocate(this)) break // break when found and allocated free slot
            }
            nextIndex = index // update "last used index" for next time
            numCollectors++
            subscriptionCountStateOld = subscriptionCount // retrieve state for update outside of sync
            return@synchronized slot
        }
        // The count is updated outside the lock so no collector code runs while holding it.
        subscriptionCountStateOld?.add(1)
        return slot
    }

    /**
     * Frees a slot to collect this flow.
     */
    public fun freeSlot(slot: S) {
        // Release the slot
        var subscriptionCountState: SubscriptionCount?
        val resumes = synchronized(this) {
            numCollectors--
            subscriptionCountState = subscriptionCount // retrieve state for update outside of sync
            // With no collectors left, later searches start again from the first slot.
            if (numCollectors == 0) nextIndex = 0
            @Suppress("UNCHECKED_CAST")
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Continuations waiting on the freed slot resume outside the lock.
        for (cont in resumes) cont?.resume(Unit) // outside of sync
        subscriptionCountState?.add(-1)
    }

    public fun getSubscriptionCount(): SubscriptionCount = synchronized(this) {
        // Created on first request and seeded with the current count; allocate and free keep it in
        // step afterwards.
        subscriptionCount ?: SubscriptionCount(1, Int.MAX_VALUE, 2).also {
            it.value = numCollectors
            subscriptionCount = it
        }
    }
}
