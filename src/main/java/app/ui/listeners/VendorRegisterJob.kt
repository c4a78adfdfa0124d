package app.ui.listeners

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.bumptech.glide.d_2
import com.ixnenia.vendor.data.models.VendorRegisterRequest
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.auth.RegisterActivity
import network.ApiClient

suspend fun vendorRegisterJob(
    firstName: String, lastName: String, mobile: String,
    emailInput: EditText, cityInput: EditText, areaInput: EditText,
    addressInput: EditText, activity: RegisterActivity, category: String,
    progressBar: ProgressBar, submitButton: Button
) {
    try {
        val api = ApiClient.getService()
        // Optional text fields are trimmed and sent as null when blank. Latitude and longitude are
        // read from the activity when the request is built.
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
        val body = response.b
        // A null body, or success not true, counts as failure.
        if (response.a.e() && body?.success == true) {
            // Unlike the professional flow, this also passes userType "vendor" to the OTP screen.
            activity.startActivity(Intent(activity, OtpVerifyActivity::class.java)
                .putExtra("mobile", mobile)
                .putExtra("infoMessage", body.message)
                .putExtra("userType", "vendor"))
            activity.finish()
        } else {
            activity.showError(body?.message ?: "Registration failed")
        }
    } catch (e: Exception) {
        activity.showError("Network error: ${e.message}")
    }
    // This runs on every path, including after a caught exception.
    d_2.w(progressBar)
    submitButton.isEnabled = true
}
