/*
 * Handles one employee's identity documents on screen. onCreate reads the employee id, name and
 * masked Aadhaar number from the launching intent, registers three content pickers and gives six
 * buttons an IdentityActionListener each, told apart by index, then launches loadIdentity. The
 * picked images are held in the three Uri fields, and copyUriToCache turns one into a multipart
 * part by copying it into the cache on the IO dispatcher. Most fields are public or @JvmField, so
 * the listener and callback objects that receive this activity can reach them as plain fields.
 */
package com.ixnenia.vendor.ui.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.coroutines.ActivityCoroutine
import app.employee.identity.IdentityActionListener
import app.employee.identity.PhotoPickCallback
import app.location.UserPreferences
import app.ui.insets.BaseActivity
import com.ixnenia.vendor.databinding.ActivityEmployeeIdentityBinding
import com.ixnenia.vendor.ui.material.ImageViewerActivity
import app.coroutines.ProfileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * One employee's identity: the photo and the Aadhaar card (number and both sides), uploaded to
 * the team of the signed-in vendor or professional, and the experience certificate.
 */
class EmployeeIdentityActivity : BaseActivity() {

    companion object {

        /** Shows a saved document picture, read-only. */
        @JvmStatic
        fun openImageViewer(activity: Context, file: File) {
            // Passes the file's absolute path rather than a Uri, and marks the viewer as
            // view-only.
            activity.startActivity(
                Intent(activity, ImageViewerActivity::class.java)
                    .putExtra("imageFile", file.absolutePath)
                    .putExtra("viewOnly", true)
            )
        }
    }

    /**
     * Stays 0 when the launching intent has no employee_id extra.
     */
    @JvmField var employeeId: Int = 0
    lateinit var prefs: UserPreferences
    lateinit var photoView: ImageView
    /**
     * The current picks for the photo and the two Aadhaar sides; each starts as null.
     */
    @JvmField var photoUri: Uri? = null
    @JvmField var aadhaarFrontUri: Uri? = null
    @JvmField var aadhaarBackUri: Uri? = null
    lateinit var photoPicker: ActivityResultLauncher<String>
    lateinit var aadhaarFrontPicker: ActivityResultLauncher<String>
    lateinit var aadhaarBackPicker: ActivityResultLauncher<String>
    private lateinit var binding: ActivityEmployeeIdentityBinding

    /**
     * Silences the warnings from casting each PhotoPickCallback to ActivityResultCallback<Uri?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = UserPreferences(this)
        employeeId = intent.getIntExtra("employee_id", 0)
        photoView = binding.ivEmployeePhoto
        // Pickers have to be registered here, before the activity reaches STARTED, or
        // registerForActivityResult throws. Indexes 0, 1 and 2 go with the photo, Aadhaar front
        // and Aadhaar back launchers in that order.
        photoPicker = registerForActivityResult(ActivityResultContracts.GetContent(), PhotoPickCallback(this, 0) as ActivityResultCallback<Uri?>)
        aadhaarFrontPicker = registerForActivityResult(ActivityResultContracts.GetContent(), PhotoPickCallback(this, 1) as ActivityResultCallback<Uri?>)
        aadhaarBackPicker = registerForActivityResult(ActivityResultContracts.GetContent(), PhotoPickCallback(this, 2) as ActivityResultCallback<Uri?>)
        // Every button gets the same listener class, with its own index from 0 to 5 in the order
        // of these lines.
        binding.btnSelectEmployeePhoto.setOnClickListener(IdentityActionListener(this, 0))
        binding.btnUploadEmployeePhoto.setOnClickListener(IdentityActionListener(this, 1))
        binding.btnSelectAadhaarFront.setOnClickListener(IdentityActionListener(this, 2))
        binding.btnSelectAadhaarBack.setOnClickListener(IdentityActionListener(this, 3))
        binding.btnUploadAadhaar.setOnClickListener(IdentityActionListener(this, 4))
        binding.btnGenerateExperienceCertificate.setOnClickListener(IdentityActionListener(this, 5))
        binding.tvEmployeeName.text = intent.getStringExtra("employee_name").orEmpty()
        // A missing or blank extra shows the "not saved yet" text, not an empty masked value.
        showSavedAadhaar(intent.getStringExtra("aadhaar_masked"))
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed.
        lifecycleScope.launch { loadIdentity() }
    }

    /** The team this employee belongs to: the professional's when that role is signed in. */
    suspend fun isProfessional(): Boolean = prefs.getAccountRole() == "Professional"

    /** The saved photo and Aadhaar pictures, fetched again from the server. */
    suspend fun loadIdentity() {
        // Starts an ActivityCoroutine with index 2 in lifecycleScope, then hands this activity to
        // a new ProfileLoader.
        ActivityCoroutine(this, null, 2).invoke(lifecycleScope)
        ProfileLoader().loadEmployeeIdentity(this)
    }

    fun showSavedAadhaar(masked: String?) {
        binding.tvSavedAadhaarStatus.text =
            if (masked.isNullOrBlank()) "No Aadhaar saved yet" else "Aadhaar saved: $masked"
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /** A picked picture copied into the cache, as the multipart part named partName, with its file. */
    suspend fun copyUriToCache(uri: Uri, partName: String): Pair<MultipartBody.Part, File>? = withContext(Dispatchers.IO) {
        // The millisecond suffix gives each copy a fresh name, so picking the same part again does
        // not overwrite an earlier file.
        val file = File(cacheDir, "${partName}_${System.currentTimeMillis()}.jpg")
        // When the resolver gives no stream, the function returns null before anything is written,
        // so no cache file is created. A document that cannot be opened throws instead.
        val input = contentResolver.openInputStream(uri) ?: return@withContext null
        // use closes both streams even if the copy throws.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType())) to file
    }
}
