package app.coroutines

import android.content.Intent
import android.widget.Toast
import app.location.UserPreferences
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.ProfessionalForgotPasswordRequest
import com.ixnenia.vendor.data.models.VendorForgotPasswordRequest
import com.ixnenia.vendor.ui.MainActivity
import com.ixnenia.vendor.ui.SplashActivity
import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity
import com.ixnenia.vendor.ui.auth.LoginActivity
import com.ixnenia.vendor.ui.business.BusinessFragment
import com.ixnenia.vendor.ui.profile.ProfileFragment
import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity
import com.ixnenia.vendor.utils.PrefsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Screen work launched as UiCoroutine(screen, null, mode): 0 log out, 1 build the earnings report,
 * 2 leave the splash, 3 resend the password-reset OTP, 5 load the business page.
 */
class UiCoroutine(
    private val target: Any,
    continuation: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> logOut(target as ProfileFragment)
            1 -> (target as ReportGeneratorActivity).shareReport()
            2 -> leaveSplash(target as SplashActivity)
            3 -> resendResetOtp(target as ForgotPasswordActivity)
            5 -> {
                val fragment = target as BusinessFragment
                fragment.loadPortfolio()
                fragment.loadServices()
            }
        }
    }

    // Forgets the session of either role, then starts over at the login screen.
    private suspend fun logOut(fragment: ProfileFragment) {
        val activity = fragment.requireActivity()
        PrefsManager(activity).clear()
        activity.startActivity(
            Intent(activity, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }

    // After the 2200 ms progress bar, a stored token opens the main screen, anything else login.
    private suspend fun leaveSplash(activity: SplashActivity) {
        delay(2200)
        val next = if (UserPreferences(activity).isLoggedIn()) MainActivity::class.java else LoginActivity::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }

    // Asks again for the reset OTP of the identifier entered in step one.
    private suspend fun resendResetOtp(activity: ForgotPasswordActivity) {
        try {
            val body = if (activity.userType == "vendor") {
                ApiClient.service().vendorForgotPassword(VendorForgotPasswordRequest(activity.identifier)).body()
            } else {
                ApiClient.service().professionalForgotPassword(ProfessionalForgotPasswordRequest(activity.identifier)).body()
            }
            val fallback = if (body?.success == true) "OTP sent again" else "Couldn't resend OTP"
            Toast.makeText(activity, body?.message?.ifBlank { null } ?: fallback, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
