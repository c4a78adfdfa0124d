package app.flow

import app.coroutines.EnquiryFetchCoroutine
import state.Gate

/**
 * Drops values while [predicate] holds; from the first value it rejects on,
 * [latch] stays open and every value goes to [inner].
 */
class GuardedCollector(
    val latch: Gate,
    val inner: SuspendInvoker,
    val predicate: EnquiryFetchCoroutine,
) : SuspendInvoker {
    override suspend fun invoke(value: Any?) {
        // Once open, the predicate is never called again, so it stops being evaluated after its
        // first false.
        if (latch.open) {
            inner.invoke(value)
            return
        }
        if (predicate.test(value) as Boolean) {
            return
        }
        latch.open = true
        inner.invoke(value)
    }
}
