package app.coroutines

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.barcode.BarcodeEncoder
import app.employee.identity.IdentityCoroutine
import app.employee.identity.OpenFileClickListener
import app.employee.identity.SavePreviewImageTask
import app.location.UserPreferences
import app.network.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.designkaro.biz.R
import com.google.zxing.BarcodeFormat
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ProfileLoader() {
    suspend fun loadQr(
        activity: PublicQrProfileActivity,
        qrImage: ImageView,
        qrText: TextView,
        shareBtn: Button,
    ) {
        try {
            val prefs = UserPreferences(activity)
            // Only the exact vendor name "Professional" selects segment "P"; every other value,
            // including null, selects "V".
            val segment = if (prefs.getVendorName() == "Professional") "P" else "V"
            val link = withContext(
                Dispatchers.IO,
                ProfessionalSessionData(prefs.getAuthToken(), segment, activity, prefs),
            ) as String

            // Stored before encoding, so it stays set even if encoding fails.
            activity.shareLink = link
            val bitmap = BarcodeEncoder(26).encode(link, BarcodeFormat.QR_CODE)
            // Row-major fill of a 720×720 grid: index 1441 gives x = 1, y = 2. Set modules become
            // dark pixels and the rest white.
            val pixels = IntArray(720 * 720) { index ->
                val x = index % 720
                val y = index / 720
                if (bitmap.get(x, y)) 0xFF14213D.toInt() else 0xFFFFFFFF.toInt()
            }
            qrImage.setImageBitmap(Bitmap.createBitmap(pixels, 720, 720, Bitmap.Config.ARGB_8888))
            qrText.text = "Scan to view your Folioly profile\n$link"
            shareBtn.isEnabled = true
            shareBtn.setOnClickListener(ProfileShareClickListener(activity, 1))
        } catch (_: Exception) {
            // Any failure, including the fetch or the cast, shows this message and leaves the
            // share button untouched.
            qrText.text = "Could not create QR. Please try again when online."
        }
    }

    suspend fun loadEmployeeIdentity(activity: EmployeeIdentityActivity) {
        try {
            val token = "Bearer ${activity.prefs.getAuthToken()}"
            val front = if (activity.loadProfession()) {
                ApiClient.getApiService().getProfessionalEmployeeAadhaarImage(token, activity.employeeId, "front")
            } else {
                ApiClient.getApiService().getVendorEmployeeAadhaarImage(token, activity.employeeId, "front")
            }
            val back = if (activity.loadProfession()) {
                ApiClient.getApiService().getProfessionalEmployeeAadhaarImage(token, activity.employeeId, "back")
            } else {
                ApiClient.getApiService().getVendorEmployeeAadhaarImage(token, activity.employeeId, "back")
            }
            // A failed response gives null here, which leads to the early return below.
            val frontBytes = if (front.isSuccessful) {
                withContext(Dispatchers.IO, IdentityCoroutine(front, 1)) as ByteArray
            } else {

                null
            }
            val backBytes = if (back.isSuccessful) {
                withContext(Dispatchers.IO, IdentityCoroutine(back, 0)) as ByteArray
            } else {
                null
            }
            // Both sides must be present and non-empty. Otherwise nothing is saved or shown, and
            // no message is given.
            if (frontBytes == null || frontBytes.isEmpty() || backBytes == null || backBytes.isEmpty()) {
                return
            }
            // Files are written before the views are bound, so each click listener gets a saved
            // file.
            val frontFile = withContext(Dispatchers.IO, SavePreviewImageTask(activity, "aadhaar_front", frontBytes)) as File
            val backFile = withContext(Dispatchers.IO, SavePreviewImageTask(activity, "aadhaar_back", backBytes)) as File
            val frontImage = activity.findViewById<ImageView>(R.id.ivSavedAadhaarFront)
            val backImage = activity.findViewById<ImageView>(R.id.ivSavedAadhaarBack)
            (Glide.b(activity).e(activity).load(frontBytes).c() as RequestBuilder<*>).into(frontImage)
            (Glide.b(activity).e(activity).load(backBytes).c() as RequestBuilder<*>).into(backImage)
            activity.findViewById<View>(R.id.flSavedAadhaarFront).setOnClickListener(OpenFileClickListener(activity, frontFile, 0))
            activity.findViewById<View>(R.id.flSavedAadhaarBack).setOnClickListener(OpenFileClickListener(activity, backFile, 1))
            // The container becomes visible only after both previews and listeners are in place.
            activity.findViewById<View>(R.id.llSavedAadhaarImages).visibility = View.VISIBLE
        } catch (_: Exception) {
            // Silent error
        }
    }

}
