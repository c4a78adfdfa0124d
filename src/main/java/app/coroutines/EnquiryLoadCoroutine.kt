package app.coroutines

import androidx.lifecycle.lifecycleScope
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnquiryLoadCoroutine(
    private val activity: PublicQrEnquiriesActivity,
    private val page: Int,
    private val appending: String,
    private val filter: String,
) {
    suspend fun load() {
        // Runs the load off the main thread, then starts the follow-up step on the activity's scope.
        withContext(Dispatchers.IO) {
            EnquiryCoroutine(activity, page, appending, filter).invoke(this)
        }
        // Starts only after the IO block returns and is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            EnquiryCoroutine(activity).invoke(this)
        }
    }

}
