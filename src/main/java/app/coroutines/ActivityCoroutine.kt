/*
 * Holds the suspend bodies that the vendor app's screens run. Each one reads the auth token from
 * stored preferences, calls the backend through ApiClient's service or a raw OkHttp request, and
 * writes the result back into the calling screen's views, toasts or lists. ActivityCoroutine pairs
 * a screen's arguments with a mode number, and its invoke picks which of these functions runs with
 * them. loadEnquiries stores profileType and baseUrl on its activity, and patchEnquiryStatus
 * builds its URL from those two fields, so the load must have run first.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.designkaro.biz.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.PartnerJobPost
import com.ixnenia.vendor.data.models.SendQuoteRequest
import com.ixnenia.vendor.data.models.ServiceItem
import com.ixnenia.vendor.data.models.VendorNotification
import com.ixnenia.vendor.ui.MainActivity
import com.ixnenia.vendor.ui.business.BusinessFragment
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity
import com.ixnenia.vendor.ui.notifications.NotificationsActivity
import com.ixnenia.vendor.ui.products.AddProductActivity
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity
import com.ixnenia.vendor.ui.tools.TeamManagementActivity
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.location.UserPreferences
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.employee.identity.OpenFileClickListener
import app.employee.identity.extractPhotoBytes
import app.employee.identity.savePreviewImage
import com.ixnenia.vendor.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

// Coroutine bodies launched from the vendor app's screens.

suspend fun loadEnquiries(activity: PublicQrEnquiriesActivity) {
        try {
            val prefs = UserPreferences(activity)
            // Only the exact role "Professional" gives "P". Any other role, including a missing
            // one, gives "V", and this letter becomes a path segment in patchEnquiryStatus.
            activity.profileType = if (prefs.getAccountRole() == "Professional") "P" else "V"
            
            val authHeader = prefs.getAuthToken()
            
            // baseUrl is BASE_URL without its vendor path
            val base = BuildConfig.BASE_URL
                .removeSuffix("/api/vendor/")
                .removeSuffix("/api/vendor")
                
            // The two removeSuffix calls cover both spellings. A value ending in "/api/vendor/" is
            // stripped by the first call and the second does nothing, while one ending in
            // "/api/vendor" passes the first unchanged and is stripped by the second.
            activity.baseUrl = base
            
            // The fetch block is built from the activity and raw token, then run on the IO
            // dispatcher. It hands back an OkHttp Response whose body is read just below.
            @Suppress("UNCHECKED_CAST")
            val response = withContext(Dispatchers.IO, EnquiryFetchCoroutine(activity, authHeader, null) as suspend CoroutineScope.() -> okhttp3.Response)
            
            // OkHttp's string() reads the whole body and closes it. A null body becomes "", and
            // JSONObject("") then throws, which lands in the catch below.
            val bodyStr = withContext(Dispatchers.IO) { response.body?.string() } ?: ""
            val json = JSONObject(bodyStr)
            // If "data" is missing or isn't an array, an empty array is rendered instead of
            // failing.
            val data = json.optJSONArray("data") ?: JSONArray()
            
            PublicQrEnquiriesActivity.renderEnquiries(activity, data, authHeader)
            
        } catch (e: Exception) {
            // Any failure, from the network, the fetch or the JSON parsing, appends this message
            // to the existing list rather than replacing the list's contents.
            val tv = TextView(activity).apply {
                text = "Unable to load enquiries. Please try again online."
            }
            activity.list.addView(tv)
        }
    }

/**
 * Sends a JSON body such as {"status":"..."} as a PATCH for one enquiry. The URL needs baseUrl and
 * profileType, which loadEnquiries sets on the same activity.
 */
suspend fun patchEnquiryStatus(
        activity: PublicQrEnquiriesActivity,
        enquiryId: Int,
        authHeader: String,
        status: String
    ) {
        val client = activity.httpClient
        val request = okhttp3.Request.Builder()
            .url("${activity.baseUrl}/api/public/profiles/mine/${activity.profileType}/enquiries/$enquiryId")
            .header("Authorization", "Bearer $authHeader")
            .method(
                "PATCH",
                JSONObject().put("status", status).toString()
                    .toRequestBody("application/json".toMediaType())
            )
            .build()
        // The call runs synchronously on whatever thread invokes this function. The response is
        // closed without its body being read, and exceptions from execute reach the caller.
        client.newCall(request).execute().close()
    }

/**
 * Asks the professional or vendor endpoint for the employee's photo, depending on the activity's
 * account type. The photo is then shown as a circular image that opens a saved copy when tapped.
 */
private suspend fun loadEmployeePhoto(activity: EmployeeIdentityActivity) {
        try {
            val bearer = "Bearer " + activity.prefs.getAuthToken()
            val response = if (activity.isProfessional()) {
                ApiClient.service().getProfessionalEmployeePhoto(bearer, activity.employeeId)
            } else {
                ApiClient.service().getVendorEmployeePhoto(bearer, activity.employeeId)
            }
            // On an unsuccessful response, or on null or empty bytes, the view keeps whatever
            // placeholder it already shows.
            if (!response.isSuccessful) return
            val bytes = withContext(Dispatchers.IO) {
                extractPhotoBytes(response)
            }
            if (bytes != null && bytes.isNotEmpty()) {
                val image = withContext(Dispatchers.IO) {
                    savePreviewImage(activity, "profile", bytes)
                }
                Glide.with(activity).load(bytes).circleCrop().into(activity.photoView)
                // The image shows the in-memory bytes, while the click listener opens the file
                // that savePreviewImage wrote just before.
                activity.photoView.setOnClickListener(OpenFileClickListener(activity, image, 2))
            }
        } catch (_: Exception) {
            // Keep the placeholder if the preview fails to load.
        }
    }

/**
 * Only forwards to the activity so the share can run from a launched block.
 */
private suspend fun shareQuote(activity: QuotationGeneratorActivity, title: String, items: ArrayList<*>) {
        activity.shareQuotation(title, items)
    }

private suspend fun loadTeam(activity: TeamManagementActivity) {
        // The progress bar goes up before either request, and the finally block hides it again on
        // success, error and exception alike.
        activity.progressBar.visibility = View.VISIBLE
        try {
            val bearer = "Bearer " + activity.prefs.getAuthToken()
            val summaryResponse = if (activity.isProfessional()) {
                ApiClient.service().getProfessionalTeamSummary(bearer)
            } else {
                ApiClient.service().getVendorTeamSummary(bearer)
            }
            val employeesResponse = if (activity.isProfessional()) {
                ApiClient.service().getProfessionalEmployees(bearer)
            } else {
                ApiClient.service().getVendorEmployees(bearer)
            }
            // A missing summary body shows zeros. salaryDue is rounded to whole units, so 1234.6
            // is shown as "₹1235".
            val summary = summaryResponse.body()?.data
            activity.findViewById<TextView>(R.id.tvTotalEmployees).text =
                "${summary?.totalEmployees ?: 0}\nTotal employees"
            activity.findViewById<TextView>(R.id.tvPresentToday).text =
                "${summary?.presentToday ?: 0}\nPresent today"
            activity.findViewById<TextView>(R.id.tvSalaryDue).text =
                "\u20b9" + "%.0f".format(summary?.salaryDue ?: 0.0) + "\nSalary due"
            // A failed or empty employee response yields an empty list. The old cards are cleared
            // and the empty-state text is shown before any new cards are added.
            val employees = employeesResponse.body()?.data ?: emptyList()
            activity.employeeList.removeAllViews()
            activity.emptyText.visibility = if (employees.isEmpty()) View.VISIBLE else View.GONE
            for (employee in employees) {
                activity.employeeList.addView(activity.createEmployeeCard(employee))
            }
            // A 404 means there are simply no employees yet.
            if (!employeesResponse.isSuccessful && employeesResponse.code() != 404) {
                activity.showToast("Couldn't load your employees.")
            }
        } catch (e: Exception) {
            // Exceptions from either request or from building the cards all end in this single
            // toast.
            activity.showToast("Check your internet connection and try again.")
        } finally {
            activity.progressBar.visibility = View.GONE
        }
    }

private suspend fun setupBottomNav(
        activity: MainActivity,
        nav: BottomNavigationView,
        registry: NavController
    ) {
        val prefs = UserPreferences(activity)
        val isProfessionalSpokesperson = prefs.getAccountRole() == "Professional"
        
        // Clearing first keeps the inflated items from adding to a menu that already has items.
        nav.menu.clear()
        val menuRes = if (isProfessionalSpokesperson) R.menu.bottom_nav_menu_professional else R.menu.bottom_nav_menu
        nav.inflateMenu(menuRes)

        // The controller is wired only after inflation, so it matches the items actually shown
        // against its destinations.
        NavigationUI.setupWithNavController(nav, registry)
    }

/**
 * Deletes the service, then reloads the fragment's list only when both the HTTP status and the
 * body's success flag say so. Other outcomes change nothing on screen, and exceptions go to the
 * caller.
 */
private suspend fun deleteService(
        context: Context,
        service: ServiceItem,
        fragment: BusinessFragment
    ) {
        val prefs = UserPreferences(context)
        val token = "Bearer " + prefs.getAuthToken()
        val response = ApiClient.service().deleteService(token, service.serviceId)
        if (!response.isSuccessful) return
        val body = response.body()
        if (body != null && body.success) {
            fragment.loadServices()
        }
    }

private suspend fun addServiceFromInput(fragment: BusinessFragment, name: String, description: String) {
        // A blank description, even one made only of spaces, is passed on as null.
        fragment.addService(name, if (description.isBlank()) null else description)
    }

/**
 * Adds the Bearer prefix to a raw token and returns whatever addPortfolioImage returns, without
 * checking it.
 */
suspend fun uploadPortfolio(
        token: String,
        image: MultipartBody.Part,
        title: RequestBody
    ) = ApiClient.service().addPortfolioImage("Bearer $token", image, title)

/**
 * Sends the price, plus the message when it isn't blank, as a quote for the activity's inquiry. On
 * success it reloads the inquiry, and otherwise it shows the server's message or a fallback.
 */
private suspend fun sendQuote(activity: EnquiryDetailActivity, price: Double, messageText: String) {
        try {
            val response = ApiClient.service().sendQuote(
                "Bearer " + activity.token, activity.inquiryId,
                SendQuoteRequest(price, if (messageText.isBlank()) null else messageText)
            )
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, "Quotation sent!", Toast.LENGTH_SHORT).show()
                activity.loadInquiry()
            } else {
                Toast.makeText(
                    activity,
                    response.body()?.message ?: "Couldn't send quote",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // This runs after the success, failure and exception paths alike, so the send button is
        // re-enabled whatever the outcome.
        activity.findViewById<Button>(R.id.btnSendQuote).isEnabled = true
    }

private suspend fun loadAcceptedWorkers(activity: PartnerJobsActivity, post: PartnerJobPost) {
        try {
            val token = "Bearer ${activity.prefs.getAuthToken()}"
            // Here the account type comes from the stored account role instead of isProfessional.
            val response = if (activity.prefs.getAccountRole() == "Professional") {
                ApiClient.service().getProfessionalAcceptedWorkers(token, post.jobPostId)
            } else {
                ApiClient.service().getVendorAcceptedWorkers(token, post.jobPostId)
            }
            val body = response.body()
            if (response.isSuccessful && 
                body != null && body.success) {
                // A successful body with null data still opens the dialog, showing no workers.
                activity.showAcceptedWorkersDialog(post, body.data ?: emptyList())
            } else {
                activity.showToast(body?.message ?: "Couldn't load accepted workers.")
            }
        } catch (e: Exception) {
            activity.showToast("Check your internet connection and try again.")
        }
    }

/**
 * Only a confirmed success marks the item as read and dims its row to 72% opacity. Any failure
 * leaves both the item and the row unchanged.
 */
private suspend fun markAsRead(
        activity: NotificationsActivity,
        item: VendorNotification,
        row: LinearLayout
    ) {
        try {
            val response = ApiClient.service().markNotificationRead("Bearer ${activity.token}", item.id)
            if (response.isSuccessful && response.body()?.success == true) {
                item.isRead = true
                row.alpha = 0.72f
            }
        } catch (_: Exception) {
            // Keep the row unchanged if marking as read fails.
        }
    }

private suspend fun uploadAll(uris: List<Uri>, activity: AddProductActivity) {
        // Uploads run one after another in list order, and an empty list does nothing.
        for (uri in uris) activity.uploadImage(uri)
    }

/**
 * The launchable block callers construct as ActivityCoroutine(arguments…, null, mode): the mode is
 * the position of the function above that the block runs with those arguments.
 */
class ActivityCoroutine private constructor(
    private val args: List<Any?>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument isn't kept; only the values, in the given order, and the mode are
     * stored.
     */
    constructor(a: Any?, continuation: Continuation<*>?, mode: Int) : this(listOf(a), mode)

    constructor(a: Any?, b: Any?, continuation: Continuation<*>?, mode: Int) : this(listOf(a, b), mode)

    constructor(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>?, mode: Int) : this(listOf(a, b, c), mode)

    /**
     * The arguments are cast to the types the chosen mode expects. A wrong type throws
     * ClassCastException, and too few arguments throws an index error when the block runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, mode 4 with a single TeamManagementActivity argument runs loadTeam. Any
        // mode value not listed here does nothing and returns at once.
        when (mode) {
            0 -> loadEnquiries(args[0] as PublicQrEnquiriesActivity)
            2 -> loadEmployeePhoto(args[0] as EmployeeIdentityActivity)
            3 -> shareQuote(args[0] as QuotationGeneratorActivity, args[1] as String, args[2] as ArrayList<*>)
            4 -> loadTeam(args[0] as TeamManagementActivity)
            5 -> setupBottomNav(args[0] as MainActivity, args[1] as BottomNavigationView, args[2] as NavController)
            6 -> deleteService(args[0] as Context, args[1] as ServiceItem, args[2] as BusinessFragment)
            7 -> addServiceFromInput(args[0] as BusinessFragment, args[1] as String, args[2] as String)
            9 -> sendQuote(args[0] as EnquiryDetailActivity, args[1] as Double, args[2] as String)
            10 -> loadAcceptedWorkers(args[0] as PartnerJobsActivity, args[1] as PartnerJobPost)
            11 -> markAsRead(args[0] as NotificationsActivity, args[1] as VendorNotification, args[2] as LinearLayout)
            12 -> uploadAll(args[0] as List<Uri>, args[1] as AddProductActivity)
        }
    }
}
