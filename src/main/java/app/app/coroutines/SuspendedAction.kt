package app.coroutines

import actor.MessageActor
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
import kotlinx.coroutines.ensureActive
import network.ApiClient
import okhttp3.MultipartBody
import storage.MigrationContext
import app.location.PendingCapture
import app.location.UserPreferences

/** Bodies of the suspend blocks launched from the screens and the storage helpers. */
suspend fun ProfileFragment.uploadPickedImage(uri: Uri) {
    uploadProfileImage(uri)
}

// Professionals and vendors get different profile sections.
suspend fun ProfileFragment.openProfileSection(view: View) {
    val userType = UserPreferences(requireContext()).getUserType()
    // Only the exact string "Professional" picks the professional sections. Any other value, null
    // included, gets the vendor sections.
    if (userType == "Professional") {
        showProfessionalProfile(view)
    } else {
        showVendorProfile(view)
    }
}

suspend fun BusinessFragment.removePortfolioItem(item: PortfolioItem) {
    deletePortfolioItem(item.portfolioId)
}

suspend fun BusinessFragment.uploadPickedPortfolioImage(uri: Uri) {
    uploadPortfolioImage(uri)
}

suspend fun ChatsFragment.resumeChats() {
    // The token is re-read from preferences before each load, so a changed token is picked up on
    // resume.
    token = UserPreferences(requireContext()).getAuthToken()
    loadChats()
}

suspend fun VendorChatDetailActivity.sendPickedImage(uri: Uri) {
    sendImage(uri)
}

// The captured photo file is removed once sending ends, successful or not.
suspend fun VendorChatDetailActivity.sendCapturedImage(capture: PendingCapture) {
    // The file is deleted even when sendImage throws or the coroutine is cancelled.
    try {
        sendImage(capture.uri)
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

suspend fun EnquiryDetailActivity.uploadChatImage(image: MultipartBody.Part) =
    ApiClient.getService().uploadInquiryChatImage("Bearer $token", inquiryId, image)

suspend fun MigrationContext.runMigrations(migrations: List<*>) {
    com.bumptech.glide.c_2.a(migrations, this)
}

// Drains queued messages until none remain, stopping if the scope is cancelled.
suspend fun MessageActor.processMessages() {
    // Throws IllegalStateException unless at least one message is counted, because the loop
    // consumes before it decrements. Starting from zero, the counter would go negative and never
    // reach 0.
    check(remainingMessages.get() > 0)
    do {
        // Checked before each receive, so a cancelled scope stops the drain with a
        // CancellationException before it takes another message.
        scope.ensureActive()
        consumeMessage(messageQueue.receive())
    } while (remainingMessages.decrementAndGet() != 0)
}

suspend fun <T> invokeWith(block: suspend (Any?) -> T, value: Any?): T = block(value)

suspend fun PartnerJobsActivity.loadJobs() {
    setLoading(true)
    try {
        val token = "Bearer " + prefs.getAuthToken()
        val response = if (prefs.getUserType() == "Professional") {
            ApiClient.getService().getProfessionalJobPosts(token)
        } else {
            ApiClient.getService().getVendorJobPosts(token)
        }
        val body = response.body()
        // A missing body counts as no posts, so the list is cleared and the empty view shows even
        // when the request failed.
        val posts = body?.data ?: emptyList()
        jobs.removeAllViews()
        empty.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        for (post in posts) {
            jobs.addView(createJobCard(post))
        }
        // Runs after the list is rebuilt. A non-success status, a missing body or success=false
        // shows the server's message, or the fallback text when there is none.
        if (!(response.isSuccessful && body != null && body.success)) {
            showMessage(body?.message ?: "Couldn't load jobs.")
        }
    } catch (e: Exception) {
        showMessage("Check your internet connection and try again.")
    } finally {
        // Loading is turned off on success, failure and exception alike.
        setLoading(false)
    }
}

suspend fun BuyMaterialFragment.loadShops(query: String?) {
    try {
        // A null or blank query is sent as null. A non-blank query is sent untrimmed.
        val search = if (query == null || query.isBlank()) null else query
        val response = ApiClient.getService().getVendorShops(search, latitude, longitude)
        val shops = response.body()?.data ?: emptyList()
        // The progress bar is hidden on the empty, filled and exception paths alike.
        progressBar.visibility = View.GONE
        if (shops.isEmpty()) {
            layoutEmpty.visibility = View.VISIBLE
            rvShops.visibility = View.GONE
            return
        }
        layoutEmpty.visibility = View.GONE
        rvShops.visibility = View.VISIBLE
        adapter.items = shops
        adapter.notifyDataSetChanged()
    } catch (e: Exception) {
        progressBar.visibility = View.GONE
        layoutEmpty.visibility = View.VISIBLE
    }
}

// Waits for typing to pause before searching.
suspend fun BuyMaterialFragment.searchAfterTyping(text: CharSequence?) {
    // delay is cancellable, so if this job is cancelled within 400 ms, the search never runs.
    delay(400L)
    searchShops(text?.toString()?.trim())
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
    bindOrder(inquiryId)
}

suspend fun OrdersFragment.resumeOrders() {
    token = UserPreferences(requireContext()).getAuthToken()
    loadOrders()
}

/**
 * The captured file is deleted whether or not the upload succeeds.
 */
suspend fun AddProductActivity.resumeProductUpload(capture: PendingCapture) {
    try {
        uploadImage(capture.uri)
    } finally {
        capture.file.delete()
    }
}

suspend fun uploadProductImage(token: String?, image: MultipartBody.Part) =
    ApiClient.getService().uploadProductImage("Bearer $token", image)
