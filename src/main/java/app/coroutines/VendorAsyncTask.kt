/*
 * Packs a screen and its arguments into a suspend block that the screen passes to launch. The
 * secondary constructors gather up to three arguments into a positional list, and invoke casts the
 * target and each argument by mode before calling one handler. Any mode not matched in invoke does
 * nothing. Each handler calls the API, reports the outcome with a toast or dialog, and on success
 * updates the screen or reloads its data. Exceptions thrown inside the handlers' try blocks become
 * toasts instead of failing the coroutine.
 */
package app.coroutines

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.location.UserPreferences
import app.ui.listeners.OtpErrorDialogListener
import com.designkaro.biz.R
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.CreateEmployeeRequest
import com.ixnenia.vendor.data.models.ProfessionalResetPasswordRequest
import com.ixnenia.vendor.data.models.ProfessionalVerifyOtpRequest
import com.ixnenia.vendor.data.models.UpdateProfileRequest
import com.ixnenia.vendor.data.models.VendorResetPasswordRequest
import com.ixnenia.vendor.data.models.VendorVerifyOtpRequest
import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity
import com.ixnenia.vendor.ui.profile.ProfileFragment
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import com.ixnenia.vendor.ui.tools.TeamManagementActivity
import com.ixnenia.vendor.utils.PrefsManager
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Requests launched as VendorAsyncTask(screen, arguments…, null, mode): 0 save the professional
 * profile, 1 upload an employee photo, 3 add an employee, 4 reset the password, 5 verify the
 * sign-up OTP.
 */
class VendorAsyncTask private constructor(
    private val target: Any,
    private val args: List<Any?>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Used for mode 1, whose handler reads everything it needs from the activity.
     */
    constructor(target: Any, continuation: Continuation<*>?, mode: Int) : this(target, emptyList(), mode)

    /**
     * Two arguments, as modes 0 and 3 expect. The continuation is not kept.
     */
    constructor(target: Any, a: Any?, b: Any?, continuation: Continuation<*>?, mode: Int) : this(target, listOf(a, b), mode)

    /**
     * Three arguments, as modes 4 and 5 expect.
     */
    constructor(target: Any, a: Any?, b: Any?, c: Any?, continuation: Continuation<*>?, mode: Int) : this(target, listOf(a, b, c), mode)

    override suspend fun invoke(scope: CoroutineScope) {
        // The casts run outside every try block. A target or argument of the wrong type, or too
        // few arguments for the mode, throws ClassCastException or IndexOutOfBoundsException from
        // the launched coroutine.
        when (mode) {
            0 -> saveProfessionalProfile(target as ProfileFragment, args[0] as UpdateProfileRequest, args[1] as View)
            1 -> uploadEmployeePhoto(target as EmployeeIdentityActivity)
            3 -> addEmployee(target as TeamManagementActivity, args[0] as CreateEmployeeRequest, args[1] as Dialog)
            4 -> resetPassword(target as ForgotPasswordActivity, args[0] as String, args[1] as String, args[2] as ProgressBar)
            5 -> verifyOtp(target as OtpVerifyActivity, args[0] as String, args[1] as ProgressBar, args[2] as Button)
        }
    }

    /**
     * requireContext runs before the try, so a detached fragment throws instead of showing a
     * toast.
     */
    private suspend fun saveProfessionalProfile(fragment: ProfileFragment, request: UpdateProfileRequest, view: View) {
        val context = fragment.requireContext()
        try {
            val token = UserPreferences(context).getAuthToken()
            val response = ApiClient.service().updateProfessionalProfile("Bearer $token", request)
            val body = response.body()
            // Success needs all three: an HTTP 2xx status, a body, and its success flag. Retrofit
            // leaves the body null on non-2xx responses, so those fall to the else branch.
            if (response.isSuccessful && body != null && body.success) {
                Toast.makeText(context, "Profile updated", Toast.LENGTH_SHORT).show()
                fragment.editModeActive = false
                view.findViewById<View>(R.id.tvDetailsReadOnly).visible()
                view.findViewById<View>(R.id.llEditForm).gone()
                view.findViewById<TextView>(R.id.btnEditProfile).text = "✎ Edit profile"
                // The header takes the saved names at once, laid out as ProfileUiLoader does.
                val company = request.companyName.orEmpty()
                view.findViewById<TextView>(R.id.tvShopName).text = if (company.isNotBlank()) company else request.fullName
                // With companyName set, the header reads the company over "fullName · category".
                // With it blank, it reads fullName over category alone.
                view.findViewById<TextView>(R.id.tvOwner).text = if (company.isNotBlank()) "${request.fullName} \u00b7 ${request.category}" else request.category
                PrefsManager(context).updateProfessionalBasics(request.fullName, request.companyName, request.category, request.gstNo)
                // Runs after the local updates, so the header already shows the saved names while
                // the profile reloads.
                fragment.loadProfessionalProfile(view)
            } else {
                Toast.makeText(context, body?.message ?: "Couldn't save profile", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun uploadEmployeePhoto(activity: EmployeeIdentityActivity) {
        // Without a chosen photo nothing is sent. The return passes on showToast's result, ending
        // the handler.
        val uri = activity.photoUri ?: return activity.showToast("Select a photo first.")
        try {
            // A null from copyUriToCache also stops here, before any request.
            val (part, file) = activity.copyUriToCache(uri, "photo") ?: return activity.showToast("Couldn't read the photo.")
            val token = "Bearer " + activity.prefs.getAuthToken()
            val response = if (activity.isProfessional()) {
                ApiClient.service().uploadProfessionalEmployeePhoto(token, activity.employeeId, part)
            } else {
                ApiClient.service().uploadVendorEmployeePhoto(token, activity.employeeId, part)
            }
            // The cached copy is removed once the server has answered, whatever the answer.
            file.delete()
            if (response.isSuccessful && response.body()?.success == true) {
                activity.showToast("Photo uploaded")
                activity.loadIdentity()
            } else {
                activity.showToast(response.body()?.message ?: "Couldn't upload the photo.")
            }
        } catch (e: Exception) {
            activity.showToast("Check your internet connection and try again.")
        }
    }

    private suspend fun addEmployee(activity: TeamManagementActivity, request: CreateEmployeeRequest, dialog: Dialog) {
        try {
            val token = "Bearer " + UserPreferences(activity).getAuthToken()
            val response = if (activity.isProfessional()) {
                ApiClient.service().createProfessionalEmployee(token, request)
            } else {
                ApiClient.service().createVendorEmployee(token, request)
            }
            if (response.isSuccessful && response.body()?.success == true) {
                // The dialog closes only on success, so after a failure its entries stay for
                // another try.
                dialog.dismiss()
                activity.showToast("Employee added")
                activity.loadEmployees()
            } else {
                activity.showToast(response.body()?.message ?: "Couldn't add the employee.")
            }
        } catch (e: Exception) {
            activity.showToast("Check your internet connection and try again.")
        }
    }

    private suspend fun resetPassword(activity: ForgotPasswordActivity, otp: String, password: String, progress: ProgressBar) {
        try {
            // Any userType other than "vendor" goes to the professional endpoint. Only the body is
            // read, so a non-2xx reply arrives as null and gets the fallback message.
            val body = if (activity.userType == "vendor") {
                ApiClient.service().vendorResetPassword(VendorResetPasswordRequest(activity.identifier, otp, password)).body()
            } else {
                ApiClient.service().professionalResetPassword(ProfessionalResetPasswordRequest(activity.identifier, otp, password)).body()
            }
            if (body != null && body.success) {
                Toast.makeText(activity, body.message.ifBlank { "Password reset. Log in with the new password." }, Toast.LENGTH_LONG).show()
                activity.finish()
            } else {
                Toast.makeText(activity, body?.message ?: "Couldn't reset the password", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // Outside try and catch, so the spinner is hidden after a success, a server error and a
        // caught exception alike.
        progress.gone()
    }

    private suspend fun verifyOtp(activity: OtpVerifyActivity, otp: String, progress: ProgressBar, button: Button) {
        try {
            val response = if (activity.userType == "vendor") {
                ApiClient.service().verifyOtp(VendorVerifyOtpRequest(activity.mobile, otp))
            } else {
                ApiClient.service().professionalVerifyOtp(ProfessionalVerifyOtpRequest(activity.mobile, otp))
            }
            val body = response.body()
            if (response.isSuccessful && body != null && body.success) {
                // The dialog can't be dismissed by back or outside taps, so it closes only through
                // one of its two buttons.
                AlertDialog.Builder(activity)
                    .setTitle("Verified")
                    .setMessage(body.message.ifBlank { "Your account is verified. You can log in once it is approved." })
                    .setCancelable(false)
                    .setPositiveButton("Log in", OtpErrorDialogListener(0, activity))
                    .setNegativeButton("Close", OtpErrorDialogListener(1, activity))
                    .show()
            } else {
                Toast.makeText(activity, body?.message ?: "Invalid OTP", Toast.LENGTH_LONG).show()
                // The button is re-enabled only on failure or exception, so it stays disabled
                // after a successful verification.
                button.isEnabled = true
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
            button.isEnabled = true
        }
        // Hidden in every outcome, like the spinner in resetPassword.
        progress.gone()
    }
}
