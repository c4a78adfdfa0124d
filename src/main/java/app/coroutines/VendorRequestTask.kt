/*
 * Sends requests to the vendor API from a coroutine and applies each reply to the screen that
 * asked for it. The four flows are saving a shop profile, marking an employee's attendance for
 * today, requesting a password-reset OTP, and logging in as a vendor or a professional. Each
 * top-level suspend function calls ApiClient.service() and checks that a body exists with its
 * success flag set. Otherwise it shows the server's message or a fixed fallback, and any exception
 * becomes a toast. VendorRequestTask captures one of these calls in a lambda, chosen by
 * constructor overload, so a screen can launch it as a suspend (CoroutineScope) -> Unit block.
 */
package app.coroutines

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.location.UserPreferences
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.ProfessionalForgotPasswordRequest
import com.ixnenia.vendor.data.models.ProfessionalLoginRequest
import com.ixnenia.vendor.data.models.TeamAttendanceRequest
import com.ixnenia.vendor.data.models.TeamEmployee
import com.ixnenia.vendor.data.models.VendorForgotPasswordRequest
import com.ixnenia.vendor.data.models.VendorLoginRequest
import com.ixnenia.vendor.data.models.VendorUpdateProfileRequest
import com.ixnenia.vendor.ui.MainActivity
import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity
import com.ixnenia.vendor.ui.auth.LoginActivity
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.profile.ProfileFragment
import com.ixnenia.vendor.ui.tools.TeamManagementActivity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

    suspend fun updateShopProfile(
        fragment: ProfileFragment,
        request: VendorUpdateProfileRequest,
        view: View,
        shopName: String,
        owner: String
    ) {
        try {
            // The token is read from UserPreferences on every call and sent with a "Bearer "
            // prefix.
            val token = UserPreferences(fragment.requireContext()).getAuthToken()
            val response = ApiClient.service().updateVendorProfile("Bearer $token", request)
            val body = response.body()
            // All three checks must hold, so a 2xx reply whose body has success false still takes
            // the error branch and shows the body's message.
            if (response.isSuccessful && body != null && body.success) {
                Toast.makeText(fragment.requireContext(), "Shop profile updated", Toast.LENGTH_SHORT).show()
                // Edit mode is cleared and the read-only view restored before the refetch, so the
                // screen leaves the form even if the reload is slow.
                fragment.editModeActive = false
                view.findViewById<View>(R.id.tvVendorReadOnly).visible()
                view.findViewById<View>(R.id.llVendorEditForm).gone()
                view.findViewById<TextView>(R.id.btnEditProfile).text = "✎ Edit profile"
                // The new names are shown at once from the caller's input; loadVendorProfile then
                // refreshes the view from the server.
                view.findViewById<TextView>(R.id.tvShopName).text = shopName
                view.findViewById<TextView>(R.id.tvOwner).text = "Owner: $owner"
                fragment.loadVendorProfile(view)
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    body?.message ?: "Couldn't save shop profile",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(fragment.requireContext(), "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun markAttendance(activity: TeamManagementActivity, status: String, emp: TeamEmployee) {
        try {
            val auth = "Bearer ${activity.prefs.getAuthToken()}"
            // The date is the device's local date in year-month-day text form, so marking near
            // midnight depends on the device clock and zone.
            val today = LocalDate.now().toString()
            val body = TeamAttendanceRequest(attendanceDate = today, status = status)
            // Only the endpoint differs between professional and vendor accounts; the auth header
            // and request body are the same.
            val call = if (activity.isProfessional()) {
                ApiClient.service()
                    .setProfessionalEmployeeAttendance(auth, emp.employeeId, body)
            } else {
                ApiClient.service()
                    .setVendorEmployeeAttendance(auth, emp.employeeId, body)
            }
            val response = call.body()
            if (call.isSuccessful && response != null && response.success) {
                activity.showToast("${emp.fullName}: $status marked.")
                // The list is reloaded only after a confirmed save, so the new status shows as the
                // server stored it.
                activity.loadEmployees()
            } else {
                activity.showToast(response?.message ?: "Couldn't save attendance.")
            }
        } catch (e: Exception) {
            // The exception text is not shown here, unlike the other flows, which append
            // e.message.
            activity.showToast("Couldn't save attendance. Please try again.")
        }
    }

    suspend fun sendForgotPassword(
        activity: ForgotPasswordActivity,
        formView: View,
        progressView: View,
        messageView: TextView,
        bar: ProgressBar
    ) {
        try {
            // Only the exact string "vendor" selects the vendor endpoint; any other userType goes
            // to the professional one.
            val body = if (activity.userType == "vendor") {
                ApiClient.service().vendorForgotPassword(VendorForgotPasswordRequest(activity.identifier))
                    .body()
            } else {
                ApiClient.service().professionalForgotPassword(ProfessionalForgotPasswordRequest(activity.identifier))
                    .body()
            }
            // Unlike the other flows, this check does not look at the HTTP status, only at the
            // parsed body.
            if (body != null && body.success) {
                // On success the form is swapped for the OTP-and-new-password section, with the
                // server's message as the prompt when it sends one.
                formView.gone()
                progressView.visible()
                messageView.text = body.message ?: "Enter the OTP and your new password."
            } else {
                Toast.makeText(activity, body?.message ?: "Couldn't send OTP", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // This sits after the try/catch, so the progress bar is hidden on success, on failure and
        // after a caught exception alike.
        bar.gone()
    }

    suspend fun login(activity: LoginActivity, mobile: String, password: String, bar: ProgressBar, button: Button) {
            try {
                if (activity.isProfessional) {
                    val response = ApiClient.service().professionalLogin(ProfessionalLoginRequest(mobile, password))
                    val body = response.body()
                    val data = body?.data
                    // The token test is true only when data is non-null and its token is
                    // non-blank, which is why data!! on the next line cannot fail.
                    if (response.isSuccessful && body != null && body.success && !data?.token.isNullOrBlank()) {
                        val session = data!!
                        // The session is stored before MainActivity starts, so the next screen can
                        // read the token.
                        UserPreferences(activity).saveProfessionalSession(
                            session.professionalId,
                            session.fullName,
                            session.companyName,
                            session.category,
                            session.mobile,
                            session.gstNo,
                            session.isVerified,
                            session.token
                        )
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        // Finishing removes the login screen from the back stack.
                        activity.finish()
                    } else if (data != null && data.needsOtp) {
                        Toast.makeText(activity, body?.message ?: "Please verify your OTP first", Toast.LENGTH_LONG).show()
                        // Fall back to the entered mobile when the server sends a blank one
                        val otpMobile = if (!data.mobile.isBlank()) data.mobile else mobile
                        // The login screen is not finished here, so returning from OTP entry comes
                        // back to it.
                        activity.startActivity(
                            Intent(activity, OtpVerifyActivity::class.java)
                                .putExtra("mobile", otpMobile)
                                .putExtra("infoMessage", "Enter the OTP sent when you signed up.")
                        )
                    } else Toast.makeText(activity, body?.message ?: "Login failed", Toast.LENGTH_LONG).show()
                } else {
                    // The vendor branch accepts any non-null data; unlike the professional branch,
                    // it does not check the token for blankness.
                    val response = ApiClient.service().login(VendorLoginRequest(mobile, password))
                    val body = response.body()
                    val data = body?.data
                    if (response.isSuccessful && body != null && body.success && data != null) {
                        UserPreferences(activity).saveVendorSession(
                            data.vendorId,
                            data.shopName,
                            data.ownerName,
                            data.mobile,
                            data.gstNo,
                            data.isVerified,
                            data.gstVerified,
                            data.token
                        )
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    } else Toast.makeText(activity, body?.message ?: "Login failed", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
            // The bar is hidden and the button re-enabled after every outcome, so a failed attempt
            // can be retried; on success the activity is already finishing.
            bar.gone()
            button.isEnabled = true
        }

/**
 * The launchable block callers construct with the arguments of one of the functions above (and a
 * null continuation); the screen it is built for picks the function.
 */
class VendorRequestTask private constructor(private val run: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    /**
     * Each secondary constructor only captures its arguments in a lambda for the matching
     * function; no request is made until invoke runs.
     */
    constructor(fragment: ProfileFragment, request: VendorUpdateProfileRequest, view: View, shopName: String, owner: String, continuation: Continuation<*>?) :
        this({ updateShopProfile(fragment, request, view, shopName, owner) })

    constructor(activity: TeamManagementActivity, status: String, emp: TeamEmployee, continuation: Continuation<*>?) :
        this({ markAttendance(activity, status, emp) })

    constructor(activity: ForgotPasswordActivity, formView: View, progressView: View, messageView: TextView, bar: ProgressBar, continuation: Continuation<*>?) :
        this({ sendForgotPassword(activity, formView, progressView, messageView, bar) })

    constructor(activity: LoginActivity, mobile: String, password: String, bar: ProgressBar, button: Button, continuation: Continuation<*>?) :
        this({ login(activity, mobile, password, bar, button) })

    /**
     * The captured call runs directly in the caller's coroutine, and since every function catches
     * its own exceptions, invoke does not throw from them.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
