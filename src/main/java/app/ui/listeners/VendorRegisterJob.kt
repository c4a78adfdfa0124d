/*
 * Sends the vendor registration form, with the screen's location, to the server and on success
 * opens OTP verification marked as a vendor. vendorRegisterJob builds the request and handles the
 * reply the same way as the professional flow. VendorRegisterJob keeps its arguments so it can be
 * launched as a coroutine block.
 */
package app.ui.listeners

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.ixnenia.vendor.data.models.VendorRegisterRequest
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.auth.RegisterActivity
import com.ixnenia.vendor.data.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

suspend fun vendorRegisterJob(
    firstName: String, lastName: String, mobile: String,
    emailInput: EditText, cityInput: EditText, areaInput: EditText,
    addressInput: EditText, activity: RegisterActivity, category: String,
    progressBar: ProgressBar, submitButton: Button
) {
    try {
        val api = ApiClient.service()
        // Blank email, city, area and address become null. Latitude and longitude come from the
        // activity when the job runs, so whatever it holds at that moment is sent.
        val request = VendorRegisterRequest(
            firstName, lastName, mobile,
            emailInput.text.toString().trim().ifEmpty { null },
            cityInput.text.toString().trim().ifEmpty { null },
            areaInput.text.toString().trim().ifEmpty { null },
            addressInput.text.toString().trim().ifEmpty { null },
            activity.latitude,
            activity.longitude,
            category
        )
        val response = api.register(request)
        val body = response.body()
        // Needs both a success status and a body whose success is true; a null body is a failure.
        if (response.isSuccessful && body?.success == true) {
            activity.startActivity(Intent(activity, OtpVerifyActivity::class.java)
                .putExtra("mobile", mobile)
                .putExtra("infoMessage", body.message)
                .putExtra("userType", "vendor"))
            activity.finish()
        } else {
            activity.showError(body?.message ?: "Registration failed")
        }
    } catch (e: CancellationException) {
        // The screen was closed: the job stops here, with no message and no view touched.
        throw e
    } catch (e: Exception) {
        // e.message may be null, which shows as "Network error: null".
        activity.showError("Network error: ${e.message}")
    }
    // Skipped on cancellation, because the rethrow leaves before here.
    progressBar.gone()
    submitButton.isEnabled = true
}

/** The launchable block RegisterSubmitListener builds: runs vendorRegisterJob with its arguments. */
class VendorRegisterJob(
    private val firstName: String, private val lastName: String, private val mobile: String,
    private val emailInput: EditText, private val cityInput: EditText, private val areaInput: EditText,
    private val addressInput: EditText, private val activity: RegisterActivity, private val category: String,
    private val progressBar: ProgressBar, private val submitButton: Button,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vendorRegisterJob(
        firstName, lastName, mobile, emailInput, cityInput, areaInput, addressInput, activity, category, progressBar, submitButton
    )
}
