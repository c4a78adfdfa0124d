/*
 * Sends the professional registration form to the server and, on success, hands the user to OTP
 * verification. professionalRegisterJob reads the form, builds the request and awaits the call. It
 * then either opens OtpVerifyActivity with the mobile number and the server message and closes the
 * form, or shows an error. After either outcome it hides the progress bar and re-enables the
 * button. ProfessionalRegisterJob keeps those arguments so the work can be launched as a coroutine
 * block.
 */
package app.ui.listeners

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.ixnenia.vendor.data.models.ProfessionalRegisterRequest
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.auth.RegisterActivity
import com.ixnenia.vendor.data.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Must resume on the main thread, since after the network call it starts activities and changes
 * views.
 */
suspend fun professionalRegisterJob(
    firstName: String, lastName: String,
    emailInput: EditText, mobile: String, businessNameInput: EditText,
    gstInput: EditText, addressInput: EditText, pincodeInput: EditText,
    panInput: EditText, experienceInput: EditText, referralInput: EditText,
    ageInput: EditText, category: String, activity: RegisterActivity, progressBar: ProgressBar, submitButton: Button
) {
    try {
        val api = ApiClient.service()
        // Blank optional fields are sent as null, not as empty strings: "  " trims to "" and
        // becomes null. Experience and age use toIntOrNull, so "" or "5 yrs" both send null
        // instead of failing.
        val request = ProfessionalRegisterRequest(
            firstName, lastName,
            emailInput.text.toString().trim().ifEmpty { null },
            mobile,
            businessNameInput.text.toString().trim().ifEmpty { null },
            gstInput.text.toString().trim().ifEmpty { null },
            addressInput.text.toString().trim().ifEmpty { null },
            pincodeInput.text.toString().trim().ifEmpty { null },
            panInput.text.toString().trim().ifEmpty { null },
            experienceInput.text.toString().trim().toIntOrNull(),
            referralInput.text.toString().trim().ifEmpty { null },
            ageInput.text.toString().trim().toIntOrNull(),
            category
        )
        val response = api.professionalRegister(request)
        val body = response.body()
        // A success status is not enough: the body must also report success as true, and a null
        // body counts as failure.
        if (response.isSuccessful && body?.success == true) {
            activity.startActivity(Intent(activity, OtpVerifyActivity::class.java)
                .putExtra("mobile", mobile)
                .putExtra("infoMessage", body.message))
            activity.finish()
        } else {
            activity.showError(body?.message ?: "Registration failed")
        }
    } catch (e: CancellationException) {
        // The screen was closed: the job stops here, with no message and no view touched.
        throw e
    } catch (e: Exception) {
        // Any other exception lands here; if it has no message, the text reads "Network error:
        // null".
        activity.showError("Network error: ${e.message}")
    }
    // Runs after success, failure or a caught exception, but cancellation skips it through the
    // rethrow.
    progressBar.gone()
    submitButton.isEnabled = true
}

/** The launchable block RegisterSubmitListener builds: runs professionalRegisterJob with its arguments. */
class ProfessionalRegisterJob(
    private val firstName: String, private val lastName: String,
    private val emailInput: EditText, private val mobile: String, private val businessNameInput: EditText,
    private val gstInput: EditText, private val addressInput: EditText, private val pincodeInput: EditText,
    private val panInput: EditText, private val experienceInput: EditText, private val referralInput: EditText,
    private val ageInput: EditText, private val category: String, private val activity: RegisterActivity,
    private val progressBar: ProgressBar, private val submitButton: Button,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Field text is read when the block runs, not when the job is built.
     */
    override suspend fun invoke(scope: CoroutineScope) = professionalRegisterJob(
        firstName, lastName, emailInput, mobile, businessNameInput, gstInput, addressInput, pincodeInput,
        panInput, experienceInput, referralInput, ageInput, category, activity, progressBar, submitButton
    )
}
