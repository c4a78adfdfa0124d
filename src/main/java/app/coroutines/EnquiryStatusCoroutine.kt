package app.coroutines

import androidx.lifecycle.lifecycleScope
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnquiryLoadCoroutine(
    private val activity: PublicQrEnquiriesActivity,
    private val page: Int,
    private val appending: String,
    private val filter: String,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Runs the load off the main thread, then starts the follow-up step on the activity's scope.
        withContext(Dispatchers.IO) {
            patchEnquiryStatus(activity, page, appending, filter)
        }
        // Starts only after the IO block returns and is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            loadEnquiries(activity)
        }
    }

}
