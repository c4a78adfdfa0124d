/*
 * Shows the signed-in account's profile screen and keeps it in step with the server. The two load
 * methods fetch a professional or vendor profile with the stored auth token, keep the result in
 * the editing fields, refresh the photo through loadProfileImage and, unless an edit form is open,
 * fill the read-only card through the matching bind method. uploadPhoto copies a picked image to
 * the cache, sends it to the upload endpoint for the account's role and shows the URL the server
 * returns. The lifecycle callbacks register the picker and location helper, inflate the layout,
 * and pass the views they find to coroutine blocks and click listeners built with this fragment.
 */
package com.ixnenia.vendor.ui.profile

import androidx.activity.result.contract.ActivityResultContracts

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.ProfessionalProfile
import com.ixnenia.vendor.data.models.VendorProfile
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import com.ixnenia.vendor.data.api.ApiClient
import app.coroutines.FragmentCallback
import app.coroutines.ProfileClickListener
import app.coroutines.SuspendedAction
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.coroutines.ProfileUiLoader
import app.location.DataStoreProvider
import app.location.LocationHelper
import app.location.UserPreferences

class ProfileFragment : Fragment() {

    // While an edit form is open, loading a profile leaves the read-only text untouched.
    @JvmField var editModeActive = false

    @JvmField var latitude: Double? = null
    @JvmField var longitude: Double? = null

    /**
     * Holds the last profile from a successful load; stays null until one arrives and is not
     * cleared when a later load fails.
     */
    var editingVendorProfile: VendorProfile? = null
    var editingProfessionalProfile: ProfessionalProfile? = null

    /**
     * Both are assigned in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationHelper: LocationHelper
    lateinit var pickImageLauncher: ActivityResultLauncher<*>

    /**
     * The profile is used only when the HTTP status is successful and the body's success flag is
     * true, so a success status with success false, or with no data, changes nothing and shows no
     * message. Any thrown exception, such as a network failure, becomes a short toast.
     */
    suspend fun loadProfessionalProfile(view: View) {
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val response = ApiClient.service().getProfessionalProfile("Bearer $token")
            if (response.isSuccessful && response.body()?.success == true) {
                val professionalProfile = response.body()?.data
                if (professionalProfile != null) {
                    editingProfessionalProfile = professionalProfile
                    loadProfileImage(view, professionalProfile.photoUrl)
                    // The stored copy and the photo are refreshed even while editing; only the
                    // read-only text binding waits on editModeActive.
                    if (!editModeActive) bindProfessionalDetails(view, professionalProfile)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load profile: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies the same checks as the professional load, written as early returns. A successful
     * load also stores gstVerified in the DataStore under GST_VERIFIED, and that happens even
     * while an edit form is open.
     */
    suspend fun loadVendorProfile(view: View) {
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val response = ApiClient.service().getVendorProfile("Bearer $token")
            if (!response.isSuccessful) return
            if (response.body()?.success != true) return
            val profile = response.body()?.data ?: return
            editingVendorProfile = profile
            val context = requireContext()
            // Repeated lookups of the same store; their results are not used.
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            DataStoreProvider.getDataStore(context)
            val gstVerified = profile.gstVerified
            // edit suspends until the write is committed, so the photo and text update only after
            // the flag is stored.
            DataStoreProvider.getDataStore(context).edit { prefs ->
                prefs[DataStoreProvider.GST_VERIFIED] = gstVerified
            }
            loadProfileImage(view, profile.logoUrl)
            if (!editModeActive) bindVendorDetails(view, profile)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load shop profile: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Copies the picked image into the cache, uploads it and shows the returned photo.
    suspend fun uploadPhoto(uri: Uri) {
        // Returns without a message when the view is gone or the resolver gives no stream; any
        // other failure, including I/O during the copy or the upload, ends in the "Upload failed"
        // toast.
        try {
            val view = this.view ?: return
            val input = requireContext().contentResolver.openInputStream(uri) ?: return
            // The millisecond timestamp in the name keeps one upload's cache file from overwriting
            // another's.
            val file = File(requireContext().cacheDir, "profile_${System.currentTimeMillis()}.jpg")
            // Both streams are closed after the copy, also when it fails.
            input.use { FileOutputStream(file).use { out -> input.copyTo(out) } }
            val mediaType = "image/*".toMediaType()
            val part = MultipartBody.Part.createFormData("photo", file.name, file.asRequestBody(mediaType))
            val token = UserPreferences(requireContext()).getAuthToken()
            // Only the exact role string "Professional" selects the professional upload; any other
            // value goes to the vendor upload.
            val isProfessional = UserPreferences(requireContext()).getAccountRole() == "Professional"
            // The network call runs on the IO dispatcher. If it throws, the finally still deletes
            // the file before the exception reaches the outer catch.
            val photoUrl = try { withContext(Dispatchers.IO) {
                val auth = "Bearer $token"
                val response = if (isProfessional) ApiClient.service().uploadProfessionalPhoto(auth, part)
                else ApiClient.service().uploadVendorPhoto(auth, part)
                // The result is null when the status fails, the body or data is missing, or the
                // map has no photoUrl key; each of these leads to the "Couldn't update photo"
                // toast.
                if (response.isSuccessful) response.body()?.data?.get("photoUrl") else null
            } } finally {
                // The cache copy is removed once the upload call ends, whatever its result.
                file.delete()
            }
            // The early return keeps the failure toast below from also showing.
            if (photoUrl != null) {
                loadProfileImage(view, photoUrl)
                Toast.makeText(requireContext(), "Photo updated", Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(requireContext(), "Couldn't update photo", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Upload failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A URL with non-blank text is loaded by Glide, cropped to a circle and shown in place of
     * tvInitial; a null, empty or whitespace-only URL hides the image and shows tvInitial.
     * Glide.with(this) ties the request to this fragment's lifecycle.
     */
    fun loadProfileImage(view: View, logoUrl: String?) {
        val iv = view.findViewById<ImageView>(R.id.ivProfilePhoto)
        val tvInitial = view.findViewById<TextView>(R.id.tvInitial)
        if (!logoUrl.isNullOrBlank()) {
            Glide.with(this).load(logoUrl).circleCrop().into(iv)
            iv.visible()
            tvInitial.gone()
        } else {
            iv.gone()
            tvInitial.visible()
        }
    }

    /**
     * The rating has one decimal place: a rating of 4.26 with 6 years gives "⭐ 4.3 · 6 yrs
     * experience". format uses the default locale, so the decimal separator follows the device.
     */
    fun bindProfessionalDetails(v: View, profile: ProfessionalProfile) {
        v.findViewById<TextView>(R.id.tvRating).apply {
            this.visible()
            text = "⭐ %.1f · %d yrs experience".format(profile.rating, profile.experienceYears)
        }
        // The experience line always comes first. Each later line is added only when its value is
        // non-null or non-blank and starts with a newline, and the bio follows a blank line.
        v.findViewById<TextView>(R.id.tvDetailsReadOnly).text = buildString {
            append("Experience: ${profile.experienceYears} yrs")
            if (profile.teamSize != null) append(" · Team of ${profile.teamSize}")
            if (!profile.specialization.isNullOrBlank()) append("\nSpecialization: ${profile.specialization}")
            if (!profile.email.isNullOrBlank()) append("\n✉ ${profile.email}")
            if (!profile.gstNo.isNullOrBlank()) append("\nGST: ${profile.gstNo}")
            if (!profile.city.isNullOrBlank()) append("\n📍 ${profile.city}")
            if (!profile.address.isNullOrBlank()) append("\n${profile.address}")
            // Coordinates appear to four decimals only when both are present, e.g. 12.971598
            // becomes 12.9716.
            if (profile.latitude != null && profile.longitude != null) {
                append("\n📍 Location set (${"%.4f".format(profile.latitude)}, ${"%.4f".format(profile.longitude)})")
            }
            if (!profile.bio.isNullOrBlank()) append("\n\n${profile.bio}")
        }
    }

    fun bindVendorDetails(v: View, profile: VendorProfile) {
        // The badge text and its color both follow gstVerified: success color when verified,
        // warning color otherwise.
        v.findViewById<TextView>(R.id.tvVerified).apply {
            text = if (profile.gstVerified) "✓ GST Verified" else "GST Not Verified"
            visibility = View.VISIBLE
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (profile.gstVerified) R.color.success else R.color.warning
                )
            )
        }
        v.findViewById<TextView>(R.id.tvVendorReadOnly).text = buildString {

            if (!profile.email.isNullOrBlank()) append("✉ ${profile.email}")
            if (!profile.gstNo.isNullOrBlank()) append("\nGST: ${profile.gstNo}")
            if (!profile.address.isNullOrBlank()) append("\n📍 ${profile.address}")
            // Exactly one location line is always added: the coordinates when both are present,
            // otherwise a warning.
            append(
                if (profile.latitude != null && profile.longitude != null) {
                    "\n📍 Location set (${"%.4f".format(profile.latitude)}, ${"%.4f".format(profile.longitude)}) — visible to customers"
                } else {
                    "\n⚠️ Location not set yet — customers can't get directions to your shop until you set it."
                }
            )
            if (!profile.description.isNullOrBlank()) append("\n\n${profile.description}")
        }
    }

    /**
     * requireContext is usable here because the fragment is attached before onCreate runs. The
     * picker is registered here because registerForActivityResult must be called before the
     * fragment is started, and registering later throws IllegalStateException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = LocationHelper(this, requireContext())
        // GetContent delivers a nullable Uri, which is null when the user cancels the picker.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), FragmentCallback(0, this) as ActivityResultCallback<Uri?>)
    }

/**
 * attachToRoot is false because the fragment manager adds the returned view to the container
 * itself.
 */
override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_vendor_profile, container, false)

/**
 * Runs on every start, so each return to this screen launches the block again. It is skipped when
 * no view exists, and lifecycleScope cancels the block when the fragment is destroyed.
 */
override fun onStart() {
        super.onStart()
        val view = this.view ?: return
        lifecycleScope.launch(block = SuspendedAction(this, view, null, 1))
    }

override fun onViewCreated(v: View, savedInstanceState: Bundle?) {

        val tvInitial = v.findViewById<TextView>(R.id.tvInitial)
        val tvShopName = v.findViewById<TextView>(R.id.tvShopName)
        val tvOwner = v.findViewById<TextView>(R.id.tvOwner)
        val tvMobile = v.findViewById<TextView>(R.id.tvMobile)
        val tvGst = v.findViewById<TextView>(R.id.tvGst)
        val tvVerified = v.findViewById<TextView>(R.id.tvVerified)
        val btnLogout = v.findViewById<View>(R.id.btnLogout)
        val btnEditProfile = v.findViewById<TextView>(R.id.btnEditProfile)

        // The three ProfileClickListener instances differ only in their index: 0 for the shop
        // name, 1 for the change-photo button and 2 for logout.
        tvShopName.setOnClickListener(ProfileClickListener(this, 0))

        v.findViewById<View>(R.id.btnChangePhoto).setOnClickListener(ProfileClickListener(this, 1))

        // Professional read-only details card and its edit form.
        val cardBusinessDetails = v.findViewById<View>(R.id.cardBusinessDetails)
        val tvDetailsReadOnly = v.findViewById<TextView>(R.id.tvDetailsReadOnly)
        val llEditForm = v.findViewById<View>(R.id.llEditForm)
        val llTools = v.findViewById<View>(R.id.llTools)

        // Vendor read-only details card and its edit form.
        val cardVendorDetails = v.findViewById<View>(R.id.cardVendorDetails)
        val tvVendorReadOnly = v.findViewById<TextView>(R.id.tvVendorReadOnly)
        val llVendorEditForm = v.findViewById<View>(R.id.llVendorEditForm)

        // The views are passed in the order the constructor's parameters take them. Many of them
        // are TextViews, so swapping two would still compile but would give the loader the wrong
        // views.
        lifecycleScope.launch(block = ProfileUiLoader(this, llTools, v,
 cardBusinessDetails, btnEditProfile, tvInitial, tvShopName, tvOwner, tvMobile, tvGst, tvVerified,
 cardVendorDetails, tvDetailsReadOnly, llEditForm, tvVendorReadOnly, llVendorEditForm
        ))

        btnLogout.setOnClickListener(ProfileClickListener(this, 2))
    }
        }
