/*
 * Wraps an EmployeeIdentityActivity as a suspend function value, and invoking it builds and shares
 * an experience certificate. generateCertificate launches on the activity's lifecycleScope. It
 * reads the business name and token from the prefs flows and the employee details from the
 * launching intent. It then runs ExperienceCertificateTask on the IO dispatcher and offers the
 * resulting PDF Uri through a share chooser. uploadPhoto picks the vendor or professional upload
 * endpoint and pulls the saved photoUrl out of the response body.
 */
package app.coroutines

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.employee.identity.ExperienceCertificateTask
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import okhttp3.MultipartBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Photo upload and experience-certificate coroutines. */
class CertificateFlowCoroutine(
    private val activity: EmployeeIdentityActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    // Launched by the certificate dialog's Generate button.
    override suspend fun invoke(scope: CoroutineScope) = activity.generateCertificate()

    /** Uploads a vendor or professional photo and returns the saved URL, or null on failure. */
    private suspend fun uploadPhoto(
        professional: Boolean,
        token: String,
        part: MultipartBody.Part,
    ): String? {
        val api = ApiClient.service()
        val auth = "Bearer $token"
        // The professional flag only selects the endpoint; both calls receive the same Bearer
        // header and multipart part.
        val response = if (!professional) api.uploadVendorPhoto(auth, part) else api.uploadProfessionalPhoto(auth, part)
        if (response.isSuccessful) {
            val body = response.body()
            // Null results from an unsuccessful HTTP response, a null body, success being false,
            // or a data map without a photoUrl key.
            if (body != null && body.success) return body.data?.get("photoUrl")
        }
        return null
    }

    /**
     * Generates the experience certificate off the main thread and shares the resulting PDF.
     */
    private fun EmployeeIdentityActivity.generateCertificate() {
        // The function returns as soon as the coroutine is launched, and the work is tied to the
        // activity's lifecycle.
        lifecycleScope.launch {
            try {
                val professional = isProfessional()
                val vendorId = if (professional) {
                    // For professionals a blank company name falls back to the full name; first()
                    // takes the current stored value of each flow.
                    prefs.companyName.first().ifBlank { prefs.fullName.first() }
                } else {
                    prefs.shopName.first()
                }
                val authToken = if (professional) prefs.profGstNo.first() else prefs.gstNo.first()

                // Exits before any intent reading or file work when no business name is stored, so
                // no certificate is produced.
                if (vendorId.isBlank()) {
                    showToast("Add your business name in Profile before generating a certificate.")
                    return@launch
                }

                val empName = intent.getStringExtra("employee_name").orEmpty()
                val designation = intent.getStringExtra("designation").orEmpty().ifBlank { "Employee" }
                val joiningDate = intent.getStringExtra("joining_date").orEmpty()
                val given = joiningDate.ifBlank { "the recorded joining date" }
                val issuedDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(Date())
                // The suffix is the last six digits of the current millisecond clock, so
                // employeeId 12 with a clock ending in 654321 gives DK-EXP-12-654321.
                val certNo = "DK-EXP-$employeeId-" + System.currentTimeMillis().toString().takeLast(6)
                // Every non-alphanumeric character becomes an underscore before the cut to 40
                // characters, so "Ann Lee-Roy" becomes "Ann_Lee_Roy".
                val safe = Pattern.compile("[^A-Za-z0-9]").matcher(empName).replaceAll("_").take(40)
                // The task is cast to a suspend lambda so that withContext runs it on IO and
                // returns its Uri, or null on failure.
                @Suppress("UNCHECKED_CAST")
                val result = withContext(Dispatchers.IO, ExperienceCertificateTask(
                        this@generateCertificate, safe, certNo, vendorId, authToken,
                        empName, designation, given, issuedDate, null,
                    ) as suspend CoroutineScope.() -> android.net.Uri?)
                if (result != null) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, result)
                        // Lets the app chosen in the chooser read the content Uri of the PDF.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(intent, "Share experience certificate"))
                } else showToast("Couldn't generate the certificate. Please try again.")
            } catch (_: Exception) { showToast("Couldn't generate the certificate. Please try again.") }
        }
    }

}
