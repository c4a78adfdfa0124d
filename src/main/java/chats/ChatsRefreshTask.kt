package chats

import com.ixnenia.vendor.ui.chats.ChatsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Mode 1: the chats list's pull to refresh reloads the chats. */
class ChatsRefreshTask(
    private val fragment: ChatsFragment,
    continuation: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadChats()
}
