/*
 * Wraps an enquiry status change as a suspend function value whose invoke calls load. The PATCH
 * runs on IO, and only after it returns is loadEnquiries launched on the activity's lifecycleScope
 * to refresh the list.
 */
package app.coroutines

import androidx.lifecycle.lifecycleScope
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnquiryStatusCoroutine(
    private val activity: PublicQrEnquiriesActivity,
    private val enquiryId: Int,
    private val token: String,
    private val status: String,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Sends the new status off the main thread, then reloads the list on the activity's scope.
        withContext(Dispatchers.IO) {
            patchEnquiryStatus(activity, enquiryId, token, status)
        }
        // load returns without waiting for the reload, and an exception from the PATCH propagates
        // before any reload starts.
        activity.lifecycleScope.launch {
            loadEnquiries(activity)
        }
    }

}
