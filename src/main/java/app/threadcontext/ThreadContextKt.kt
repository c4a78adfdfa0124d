/*
 * Sets and restores thread-local coroutine context values around a resumption. updateThreadContext
 * returns a token: the NO_THREAD_ELEMENTS marker, the old value from a lone element, or a
 * ThreadContextState covering several elements. restoreThreadContext must then get the same
 * context and that token.
 */
package app.threadcontext

import androidx.datastore.preferences.protobuf.TextUtils2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import store.DataStore

@JvmField
val NO_THREAD_ELEMENTS = DataStore(6, "NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // A zero count means nothing was updated, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    // Any other token is the old value returned by a single element's update.
    if (oldState !is ThreadContextState) {
        val element = context.fold<Any?>(null, FindOne.INSTANCE) as ThreadContextElement<Any?>
        TextUtils2.checkElement(element)
        return element.restoreThreadContext(context, oldState)
    }
    // Restored in the reverse order of the update, each element to its own saved value.
    val last = oldState.elements.size - 1
    for (i in last downTo 0) {
        val element = oldState.elements[i]
        element!!
        val value = oldState.values[i]
        element.restoreThreadContext(context, value)
    }
}

@Suppress("DEPRECATED_IDENTITY_EQUALS")
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null countOrElement means the context is folded to count its elements; a caller may
    // instead pass a known count or the lone element.
    val count = countOrElement ?: context.fold<Any?>(0, CountThreadElements.INSTANCE)!!
    if (count === 0) {
        return NO_THREAD_ELEMENTS
    }
    if (count !is Int) {
        TextUtils2.checkElement(count)
        return (count as ThreadContextElement<Any?>).updateThreadContext(context)
    }
    return context.fold(ThreadContextState(count, context), UpdateThreadState.INSTANCE)
}
