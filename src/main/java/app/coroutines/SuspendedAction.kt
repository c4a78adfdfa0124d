/*
 * Holds the suspend work behind the app's screens and one launchable block, SuspendedAction, that
 * dispatches to it. A caller builds SuspendedAction with an integer mode, the screen object as
 * receiver and an optional argument, then launches it in a coroutine scope. invoke casts the
 * stored values and calls the matching extension below. Most resume functions re-read the auth
 * token from UserPreferences before loading, so the screen's loader sees the stored value. The
 * captured-photo variants delete the temporary file in a finally block, and the job and shop
 * loaders update their own views directly.
 */
package app.coroutines

import android.net.Uri
import android.view.View
import com.ixnenia.vendor.data.models.PortfolioItem
import com.ixnenia.vendor.ui.business.BusinessFragment
import com.ixnenia.vendor.ui.chats.ChatsFragment
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity
import com.ixnenia.vendor.ui.enquiries.EnquiriesFragment
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity
import com.ixnenia.vendor.ui.material.BuyMaterialFragment
import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity
import com.ixnenia.vendor.ui.notifications.NotificationsActivity
import com.ixnenia.vendor.ui.orders.OrderDetailActivity
import com.ixnenia.vendor.ui.orders.OrdersFragment
import com.ixnenia.vendor.ui.products.AddProductActivity
import com.ixnenia.vendor.ui.profile.ProfileFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
// The fragment's own loadShops (which launches this block) shadows the extension of the same name.
import app.coroutines.loadShops as fetchShops
import kotlin.coroutines.Continuation
import com.ixnenia.vendor.data.api.ApiClient
import okhttp3.MultipartBody
import app.location.PendingCapture
import app.location.UserPreferences

/** Bodies of the suspend blocks launched from the screens and the storage helpers. */
suspend fun ProfileFragment.uploadPickedImage(uri: Uri) {
    uploadPhoto(uri)
}

// Professionals and vendors get different profile sections.
suspend fun ProfileFragment.openProfileSection(view: View) {
    // The role is compared to the exact string "Professional"; any other value, including null,
    // opens the vendor profile.
    val userType = UserPreferences(requireContext()).getAccountRole()
    if (userType == "Professional") {
        loadProfessionalProfile(view)
    } else {
        loadVendorProfile(view)
    }
}

suspend fun BusinessFragment.removePortfolioItem(item: PortfolioItem) {
    deletePortfolioItem(item.portfolioId)
}

suspend fun BusinessFragment.uploadPickedPortfolioImage(uri: Uri) {
    uploadPortfolioImage(uri)
}

suspend fun ChatsFragment.resumeChats() {
    // The token is stored on the fragment before loadChats runs, so a token changed while the
    // screen was away is picked up.
    authToken = UserPreferences(requireContext()).getAuthToken()
    loadChats()
}

suspend fun VendorChatDetailActivity.sendPickedImage(uri: Uri) {
    uploadImage(uri)
}

// The captured photo file is removed once sending ends, successful or not.
suspend fun VendorChatDetailActivity.sendCapturedImage(capture: PendingCapture) {
    try {
        uploadImage(capture.uri)
    } finally {
        capture.file.delete()
    }
}

suspend fun VendorChatDetailActivity.resumeChat() {
    token = UserPreferences(this@resumeChat).getAuthToken()
    loadMessages()
}

suspend fun VendorChatDetailActivity.sendText(text: String) {
    sendMessage(text, null)
}

suspend fun EnquiriesFragment.resumeEnquiries() {
    token = UserPreferences(requireContext()).getAuthToken()
    loadEnquiries()
}

suspend fun EnquiryDetailActivity.sendPickedImage(uri: Uri) {
    sendImage(uri)
}

suspend fun EnquiryDetailActivity.sendCapturedImage(capture: PendingCapture) {
    try {
        sendImage(capture.uri)
    } finally {
        capture.file.delete()
    }
}

suspend fun EnquiryDetailActivity.sendText(text: String) {
    sendMessage(text, null)
}

suspend fun EnquiryDetailActivity.resumeEnquiryChat() {
    token = UserPreferences(this@resumeEnquiryChat).getAuthToken()
    loadMessages()
}

/**
 * The Bearer header and inquiryId both come from the activity's current fields, and the service's
 * result is returned unchanged.
 */
suspend fun EnquiryDetailActivity.uploadChatImage(image: MultipartBody.Part) =
    ApiClient.service().uploadInquiryChatImage("Bearer $token", inquiryId, image)

/**
 * Runs block with value and returns whatever block returns.
 */
suspend fun <T> invokeWith(block: suspend (Any?) -> T, value: Any?): T = block(value)

suspend fun PartnerJobsActivity.loadJobs() {
    // Paired with the finally below, so the loading state is cleared on success, on an API failure
    // and on an exception.
    setLoading(true)
    try {
        val token = "Bearer " + prefs.getAuthToken()
        // The role decides which endpoint serves the posts; any value other than "Professional"
        // uses the vendor endpoint.
        val response = if (prefs.getAccountRole() == "Professional") {
            ApiClient.service().getProfessionalJobPosts(token)
        } else {
            ApiClient.service().getVendorJobPosts(token)
        }
        val body = response.body()
        // A missing body or data list is treated as no posts, which clears the list and shows the
        // empty view.
        val posts = body?.data ?: emptyList()
        jobs.removeAllViews()
        empty.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        for (post in posts) {
            jobs.addView(createJobCard(post))
        }
        // Cards are drawn from whatever data arrived before this check, so an unsuccessful reply
        // that still carries data both shows its posts and shows the message.
        if (!(response.isSuccessful && body != null && body.success)) {
            showMessage(body?.message ?: "Couldn't load jobs.")
        }
    } catch (e: Exception) {
        // Any exception, including a failure parsing the reply, ends here with the connection
        // message.
        showMessage("Check your internet connection and try again.")
    } finally {
        setLoading(false)
    }
}

suspend fun BuyMaterialFragment.loadShops(query: String?) {
    try {
        // Both null and blank text, such as "   ", send no search term, so the request is made
        // with location only.
        val search = if (query == null || query.isBlank()) null else query
        val response = ApiClient.service().getVendorShops(search, latitude, longitude)
        val shops = response.body()?.data ?: emptyList()
        // The progress bar is hidden on every path, the early return and the catch included.
        progressBar.visibility = View.GONE
        if (shops.isEmpty()) {
            layoutEmpty.visibility = View.VISIBLE
            rvShops.visibility = View.GONE
            // On an empty result the adapter keeps its previous items; they are only hidden.
            return
        }
        layoutEmpty.visibility = View.GONE
        rvShops.visibility = View.VISIBLE
        adapter.items = shops
        adapter.notifyDataSetChanged()
    } catch (e: Exception) {
        // On an exception the empty view is shown, but the list's visibility and adapter items are
        // left as they were.
        progressBar.visibility = View.GONE
        layoutEmpty.visibility = View.VISIBLE
    }
}

// Waits for typing to pause before searching.
suspend fun BuyMaterialFragment.searchAfterTyping(text: CharSequence?) {
    // If the launching job is cancelled during this delay, delay throws CancellationException and
    // no search is made.
    delay(400L)
    // Text is trimmed first, so " tiles " searches "tiles" and "  " becomes empty, which loadShops
    // turns into no search term.
    loadShops(text?.toString()?.trim())
}

suspend fun ProfessionalVendorChatActivity.sendPickedImage(uri: Uri) {
    sendImage(uri)
}

suspend fun ProfessionalVendorChatActivity.sendCapturedImage(capture: PendingCapture) {
    try {
        sendImage(capture.uri)
    } finally {
        capture.file.delete()
    }
}

suspend fun ProfessionalVendorChatActivity.resumeChat() {
    token = UserPreferences(this@resumeChat).getAuthToken()
    loadMessages()
}

suspend fun ProfessionalVendorChatActivity.sendText(text: String) {
    sendMessage(text, null)
}

suspend fun NotificationsActivity.resumeNotifications() {
    token = UserPreferences(this@resumeNotifications).getAuthToken()
    loadNotifications()
}

suspend fun OrderDetailActivity.resumeOrderDetail(inquiryId: String) {
    updateOrderStatus(inquiryId)
}

suspend fun OrdersFragment.resumeOrders() {
    authToken = UserPreferences(requireContext()).getAuthToken()
    loadOrders()
}

suspend fun AddProductActivity.resumeProductUpload(capture: PendingCapture) {
    // finally also runs if the coroutine is cancelled mid-upload, so the file is removed in that
    // case too.
    try {
        uploadImage(capture.uri)
    } finally {
        capture.file.delete()
    }
}

/**
 * The token is put straight into the header, so a null token gives the text "Bearer null".
 */
suspend fun uploadProductImage(token: String?, image: MultipartBody.Part) =
    ApiClient.service().uploadProductImage("Bearer $token", image)

/**
 * The launchable block callers construct as SuspendedAction(receiver, argument, null, mode): the
 * mode is the position of the function above (its receiver first) that the block runs.
 */
class SuspendedAction private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : suspend (CoroutineScope) -> Unit {

    // The continuation argument is accepted but not kept, and second is null, so this form fits
    // modes whose function uses only the receiver, such as 4 or 18.
    constructor(first: Any?, continuation: Continuation<*>?, mode: Int) : this(mode, first, null)

    // The continuation argument is not kept either; first and second are stored as given and cast
    // only when invoke runs.
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, mode: Int) : this(mode, first, second)

    override suspend fun invoke(scope: CoroutineScope) {
        // A mode with no branch, such as 16, matches nothing and the block finishes without doing
        // anything; a value of the wrong type fails with ClassCastException at its cast.
        when (mode) {
            0 -> (first as ProfileFragment).uploadPickedImage(second as Uri)
            1 -> (first as ProfileFragment).openProfileSection(second as View)
            2 -> (first as BusinessFragment).removePortfolioItem(second as PortfolioItem)
            3 -> (first as BusinessFragment).uploadPickedPortfolioImage(second as Uri)
            4 -> (first as ChatsFragment).resumeChats()
            5 -> (first as VendorChatDetailActivity).sendPickedImage(second as Uri)
            6 -> (first as VendorChatDetailActivity).sendCapturedImage(second as PendingCapture)
            7 -> (first as VendorChatDetailActivity).resumeChat()
            8 -> (first as VendorChatDetailActivity).sendText(second as String)
            9 -> (first as EnquiriesFragment).resumeEnquiries()
            10 -> (first as EnquiryDetailActivity).sendPickedImage(second as Uri)
            11 -> (first as EnquiryDetailActivity).sendCapturedImage(second as PendingCapture)
            12 -> (first as EnquiryDetailActivity).sendText(second as String)
            13 -> (first as EnquiryDetailActivity).resumeEnquiryChat()
            14 -> (first as EnquiryDetailActivity).uploadChatImage(second as MultipartBody.Part)
            18 -> (first as PartnerJobsActivity).loadJobs()
            // Here the order is reversed: first holds the query and second the fragment.
            19 -> (second as BuyMaterialFragment).fetchShops(first as String?)
            20 -> (first as BuyMaterialFragment).searchAfterTyping(second as CharSequence?)
            21 -> (first as ProfessionalVendorChatActivity).sendPickedImage(second as Uri)
            22 -> (first as ProfessionalVendorChatActivity).sendCapturedImage(second as PendingCapture)
            23 -> (first as ProfessionalVendorChatActivity).resumeChat()
            24 -> (first as ProfessionalVendorChatActivity).sendText(second as String)
            25 -> (first as NotificationsActivity).resumeNotifications()
            26 -> (first as OrderDetailActivity).resumeOrderDetail(second as String)
            27 -> (first as OrdersFragment).resumeOrders()
            28 -> (first as AddProductActivity).resumeProductUpload(second as PendingCapture)
        }
    }
}
