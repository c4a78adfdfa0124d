/*
 * Casts the untyped activity to the screen that each mode expects, so a mismatch throws
 * ClassCastException on click; any other mode does nothing. The resend runs in the OTP screen's
 * lifecycleScope, reads the user type and mobile number from that activity, and reports the result
 * in a toast.
 */
package textinput

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.ProfessionalResendOtpRequest
import com.ixnenia.vendor.data.models.VendorResendOtpRequest
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.auth.RegisterActivity
import kotlinx.coroutines.launch

/** Auth screen links: mode 5 resends the sign-up OTP, mode 6 opens the policy centre. */
class ActivityActionListener(private val mode: Int, private val activity: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            5 -> resendOtp(activity as OtpVerifyActivity)
            6 -> (activity as RegisterActivity).startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://vendorapp.example/policy-centre.html"))
            )
        }
    }

    private fun resendOtp(activity: OtpVerifyActivity) {
        activity.lifecycleScope.launch {
            try {
                // Only the exact value "vendor" uses the vendor endpoint; any other user type goes
                // to the professional one.
                val response = if (activity.userType == "vendor") {
                    ApiClient.service().resendOtp(VendorResendOtpRequest(activity.mobile))
                } else {
                    ApiClient.service().professionalResendOtp(ProfessionalResendOtpRequest(activity.mobile))
                }
                val body = response.body()
                val fallback = if (body?.success == true) "OTP sent again" else "Couldn't resend OTP"
                // The server's message wins unless it is null or blank. For example, success true
                // with an empty message shows "OTP sent again", and a null body shows "Couldn't
                // resend OTP".
                Toast.makeText(activity, body?.message?.ifBlank { null } ?: fallback, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                // An exception from the call ends here with a short toast that includes its
                // message.
                Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
