package app.ui.listeners

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.bumptech.glide.d_2
import com.ixnenia.vendor.data.models.ProfessionalRegisterRequest
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.auth.RegisterActivity
import network.ApiClient

suspend fun professionalRegisterJob(
    firstName: String, lastName: String,
    emailInput: EditText, mobile: String, businessNameInput: EditText,
    gstInput: EditText, addressInput: EditText, pincodeInput: EditText,
    panInput: EditText, experienceInput: EditText, referralInput: EditText,
    ageInput: EditText, category: String, activity: RegisterActivity, progressBar: ProgressBar, submitButton: Button
) {
    try {
        val api = ApiClient.getService()
        // Optional text fields are trimmed and sent as null when blank. Experience and age are
        // sent as null unless they parse as whole numbers, e.g. " 5 " becomes 5 and "5.5" becomes
        // null.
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
        val body = response.b
        // A null body, or success not true, counts as failure even when the first check passes.
        // The server message is shown when present.
        if (response.a.e() && body?.success == true) {
            activity.startActivity(Intent(activity, OtpVerifyActivity::class.java)
                .putExtra("mobile", mobile)
                .putExtra("infoMessage", body.message))
            // Finishing here means Back from the OTP screen doesn't reopen this form.
            activity.finish()
        } else {
            activity.showError(body?.message ?: "Registration failed")
        }
    } catch (e: Exception) {
        activity.showError("Network error: ${e.message}")
    }
    // This runs after success, failure and any caught exception, so the button is re-enabled on
    // every path.
    d_2.w(progressBar)
    submitButton.isEnabled = true
}
