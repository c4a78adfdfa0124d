/*
 * Hands out reusable LockFreeNode slots from a growable array and does all bookkeeping under the
 * pool's own monitor. allocateSlot scans circularly from nextSlot until a slot's tryAcquire
 * succeeds. freeSlot releases a slot and then resumes the continuations that release returned.
 */
package app.sharedflow

import kotlin.coroutines.resume

abstract class SlotPool {
    var slots: Array<LockFreeNode?>? = null
    var slotCount = 0
    var nextSlot = 0

    abstract fun createSlotArray(): Array<LockFreeNode?>

    abstract fun createSlot(): LockFreeNode

    fun allocateSlot(): LockFreeNode = synchronized(this) {
        var currentSlots = slots
        if (currentSlots == null) {
            currentSlots = createSlotArray()
            slots = currentSlots

        } else if (slotCount >= currentSlots.size) {
            // When the count says every slot is taken, the array doubles, e.g. from 2 to 4; copyOf
            // pads it with nulls, which the scan fills lazily.
            val newSize = currentSlots.size * 2
            val newSlots = currentSlots.copyOf(newSize)


            slots = newSlots
            currentSlots = newSlots

        }
        var index = nextSlot
        while (true) {
            var s = currentSlots[index]
            if (s == null) {
                s = createSlot()
                currentSlots[index] = s
            }
            // Advancing before tryAcquire leaves nextSlot just past the acquired slot, wrapping to
            // 0 at the end.
            index++
            if (index >= currentSlots.size) index = 0
            if (s.tryAcquire(this)) {

                nextSlot = index
                slotCount++

                return@synchronized s
            }
        }
    }

    fun freeSlot(slot: LockFreeNode) {
        val continuations = synchronized(this) {
            // Once the pool is empty, the next scan restarts at index 0.
            if (--slotCount == 0) nextSlot = 0
            slot.release(this)
        }
        // Waiting continuations are resumed outside the lock
        for (index in continuations.indices) {
            val continuation = continuations[index]
            if (continuation != null) continuation.resume(Unit)
        }
    }
}
