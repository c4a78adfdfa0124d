/*
 * Runs one of two screen jobs as a suspend function object: uploading an employee's Aadhaar number
 * and both photos, or loading material orders into a list. Each public constructor captures its
 * activity and views in a lambda, and invoke later runs that lambda with this object as receiver.
 * The upload reads the number and cached photo copies and posts them to one of two endpoints. It
 * then refreshes the screen and deletes the copies. The order load fetches all orders, narrows
 * them to one shop when a name is given, and switches the progress bar, empty state and list.
 */
package app.employee.identity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.location.UserPreferences
import app.vendor.OrderAdapter
import com.designkaro.biz.R
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.ProfessionalVendorOrder
import com.ixnenia.vendor.ui.material.MaterialOrderHistoryActivity
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The launchable block of two screens: the identity screen's Aadhaar upload, and the material order
 * history's load (orders of one shop, or all when none is named).
 */
class IdentityAndOrderHistoryTask private constructor(
    private val run: suspend IdentityAndOrderHistoryTask.() -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Binds the upload to this identity screen; nothing runs until invoke is called.
     */
    constructor(activity: EmployeeIdentityActivity, continuation: Continuation<*>?) : this({ uploadAadhaar(activity) })

    constructor(
        activity: MaterialOrderHistoryActivity, shopName: String?, progressBar: ProgressBar, emptyState: LinearLayout,
        recyclerView: RecyclerView, emptyText: TextView, continuation: Continuation<*>?
    ) : this({ loadOrders(activity, shopName, progressBar, emptyState, recyclerView, emptyText) })

    /**
     * Runs whichever lambda the building constructor captured.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Upload every Aadhaar detail in one multipart request to the role's backend. */
    private suspend fun uploadAadhaar(activity: EmployeeIdentityActivity) {
        // Non-digits such as spaces or dashes are dropped, so "1234 5678 9012" becomes
        // "123456789012", which passes the 12-digit check below.
        val number = activity.findViewById<EditText>(R.id.etAadhaarNumber).text
            .toString().filter(Char::isDigit)
        // Each result pair's first element is sent as a request part and its second element is
        // deleted afterwards.
        val front = activity.aadhaarFrontUri?.let { activity.copyUriToCache(it, "frontPhoto") }
        val back = activity.aadhaarBackUri?.let { activity.copyUriToCache(it, "backPhoto") }
        // Any copy already made is deleted here, because the finally below is only reached once
        // the try has started.
        if (number.length != 12 || front == null || back == null) {
            front?.second?.delete()
            back?.second?.delete()
            activity.showToast("Enter 12 digits and choose both Aadhaar photos.")
            return
        }
        try {
            // The stored token is sent as a Bearer authorization header.
            val h = "Bearer ${activity.prefs.getAuthToken()}"
            val plain = "text/plain".toMediaType()
            val numberBody = number.toRequestBody(plain)
            val professional = activity.isProfessional()
            val service = ApiClient.service()
            // isProfessional only picks which backend receives the same number and photo parts.
            val result = if (professional) {
                service.uploadProfessionalEmployeeAadhaar(h, activity.employeeId, numberBody, front.first, back.first)
            } else {
                service.uploadVendorEmployeeAadhaar(h, activity.employeeId, numberBody, front.first, back.first)
            }
            val resBody = result.body()
            // Success needs an HTTP success code, a parsed body and the body's own success flag;
            // any other case shows the server message or a fallback text.
            if (result.isSuccessful && resBody != null && resBody.success) {
                var masked: String? = null
                val data = resBody.data
                // The masked number is read only when data is a map holding a string under
                // aadhaarMasked; otherwise null is passed on.
                if (data is Map<*, *>) {
                    masked = data["aadhaarMasked"] as? String
                }
                activity.showSavedAadhaar(masked)
                activity.findViewById<EditText>(R.id.etAadhaarNumber).text?.clear()
                // With both Uris cleared, a second submit fails the check above until new photos
                // are chosen.
                activity.aadhaarFrontUri = null
                activity.aadhaarBackUri = null
                activity.findViewById<TextView>(R.id.tvAadhaarFront).text = "Saved securely"
                activity.findViewById<TextView>(R.id.tvAadhaarBack).text = "Saved securely"
                // The identity reload runs in its own coroutine on the activity's lifecycle scope,
                // so the toast below does not wait for it.
                activity.lifecycleScope.launch {
                    activity.loadIdentity()
                }
                activity.showToast("Aadhaar documents saved.")
            } else {
                activity.showToast(resBody?.message ?: "Aadhaar upload failed.")
            }
        } catch (t: Exception) {
            // Exceptions from the network call or the response handling end here with a generic
            // message.
            activity.showToast("Aadhaar upload failed.")
        } finally {
            // The cached copies of both photos are removed whatever the outcome
            front.second.delete()
            back.second.delete()
        }
    }

    private suspend fun loadOrders(
        activity: MaterialOrderHistoryActivity,
        shopName: String?,
        progressBar: ProgressBar,
        emptyState: LinearLayout,
        recyclerView: RecyclerView,
        emptyText: TextView
    ) {
        try {
            // A failure anywhere in the fetch or the list update is caught below.
            val token = UserPreferences(activity).getAuthToken()
            val response = ApiClient.service()
                .getProfessionalMaterialOrders("Bearer $token")

            val apiBody = response.body()
            // A missing body or null data is treated as an empty order list.
            val allOrders = (apiBody?.data as List<ProfessionalVendorOrder>?) ?: emptyList()
            // A null or blank shopName shows every order; otherwise only orders whose shopName
            // equals it are kept.
            val orders = if (shopName.isNullOrBlank()) {
                allOrders
            } else {
                allOrders.filter { it.shopName == shopName }
            }

            progressBar.visibility = View.GONE

            if (orders.isEmpty()) {
                emptyState.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                // When filtering by shop, the text names it, for example "No orders yet with Alpha
                // Traders".
                emptyText.text = if (shopName.isNullOrBlank()) {
                    "No orders yet"
                } else {
                    "No orders yet with $shopName"
                }
            } else {
                emptyState.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerView.adapter = OrderAdapter(orders)
            }
        } catch (e: Exception) {
            // On failure the list is left as it was; only the progress bar hides, the empty state
            // shows an error text, and a toast carries the exception message.
            progressBar.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
            emptyText.text = "Couldn't load orders. Check your connection."
            Toast.makeText(
                activity,
                "Network error: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
