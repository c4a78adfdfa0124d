/*
 * Loads profile data for two screens as suspend work and writes the results into their views. A
 * `ProfileLoader` either carries a stored block, which `invoke` runs with the loader as receiver,
 * or carries none, in which case `invoke` does nothing. `loadQr` fetches a share link on the IO
 * dispatcher, draws it as a QR bitmap, then enables sharing. `loadEmployeeIdentity` requests front
 * and back Aadhaar images, saves both, shows them and wires each tile to open its saved file.
 */
package app.coroutines

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.qrcode.QRCodeWriter
import app.employee.identity.extractPhotoBytes
import app.employee.identity.savePreviewImage
import app.employee.identity.OpenFileClickListener
import app.location.UserPreferences
import com.ixnenia.vendor.data.api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.designkaro.biz.R
import com.google.zxing.BarcodeFormat
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The block is nullable so the no-argument constructor can make a loader with no work.
 */
class ProfileLoader private constructor(
    private val run: (suspend ProfileLoader.() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    constructor() : this(null)

    // The public QR screen's load, launched as a block.
    constructor(activity: PublicQrProfileActivity, qrImage: ImageView, qrText: TextView, shareBtn: Button, continuation: Continuation<*>?) :
        this({ loadQr(activity, qrImage, qrText, shareBtn) })

    /**
     * The `scope` argument is ignored; only the stored block, if any, runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run?.invoke(this)
    }

    suspend fun loadQr(
        activity: PublicQrProfileActivity,
        qrImage: ImageView,
        qrText: TextView,
        shareBtn: Button,
    ) {
        try {
            val prefs = UserPreferences(activity)
            // Only the exact account role "Professional" selects segment "P"; every other value,
            // including null, selects "V".
            val segment = if (prefs.getAccountRole() == "Professional") "P" else "V"
            // If the task's result is not a `String`, the cast throws and the catch below shows
            // the failure text.
            val link = withContext(
                Dispatchers.IO,
                PublicQrLinkTask(prefs.getAuthToken(), segment, activity, prefs),
            ) as String

            // The link is stored before encoding, so `shareLink` is set even if the QR step then
            // fails.
            activity.shareLink = link
            val bitmap = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 720, 720)
            // Pixels are row-major: index 1441 gives x = 1441 % 720 = 1 and y = 1441 / 720 = 2.
            // Set modules become opaque dark blue and all others opaque white.
            val pixels = IntArray(720 * 720) { index ->
                val x = index % 720
                val y = index / 720
                if (bitmap.get(x, y)) 0xFF14213D.toInt() else 0xFFFFFFFF.toInt()
            }
            qrImage.setImageBitmap(Bitmap.createBitmap(pixels, 720, 720, Bitmap.Config.ARGB_8888))
            qrText.text = "Scan to view your Folioly profile\n$link"
            shareBtn.isEnabled = true
            // The share listener is attached only after the bitmap and text are set, so a failed
            // load leaves the button untouched.
            shareBtn.setOnClickListener(ProfileShareClickListener(activity, 1))
        } catch (_: Exception) {
            // Any exception from the fetch, encoding or view updates ends here, replacing the
            // caption only.
            qrText.text = "Could not create QR. Please try again when online."
        }
    }

    suspend fun loadEmployeeIdentity(activity: EmployeeIdentityActivity) {
        try {
            val token = "Bearer ${activity.prefs.getAuthToken()}"
            // Both requests use the same role check, so front and back always come from the same
            // endpoint family.
            val front = if (activity.isProfessional()) {
                ApiClient.service().getProfessionalEmployeeAadhaarImage(token, activity.employeeId, "front")
            } else {
                ApiClient.service().getVendorEmployeeAadhaarImage(token, activity.employeeId, "front")
            }
            val back = if (activity.isProfessional()) {
                ApiClient.service().getProfessionalEmployeeAadhaarImage(token, activity.employeeId, "back")
            } else {
                ApiClient.service().getVendorEmployeeAadhaarImage(token, activity.employeeId, "back")
            }
            // An unsuccessful response yields null rather than an exception.
            val frontBytes = if (front.isSuccessful) {
                extractPhotoBytes(front, 1)
            } else {

                null
            }
            val backBytes = if (back.isSuccessful) {
                extractPhotoBytes(back, 0)
            } else {
                null
            }
            // Both images must be present and non-empty; otherwise the method returns without
            // changing any view.
            if (frontBytes == null || frontBytes.isEmpty() || backBytes == null || backBytes.isEmpty()) {
                return
            }
            // The click listeners open these saved files, so saving must come before they are
            // attached.
            val frontFile = savePreviewImage(activity, "aadhaar_front", frontBytes)
            val backFile = savePreviewImage(activity, "aadhaar_back", backBytes)
            val frontImage = activity.findViewById<ImageView>(R.id.ivSavedAadhaarFront)
            val backImage = activity.findViewById<ImageView>(R.id.ivSavedAadhaarBack)
            Glide.with(activity).load(frontBytes).centerCrop().into(frontImage)
            Glide.with(activity).load(backBytes).centerCrop().into(backImage)
            activity.findViewById<View>(R.id.flSavedAadhaarFront).setOnClickListener(OpenFileClickListener(activity, frontFile, 0))
            activity.findViewById<View>(R.id.flSavedAadhaarBack).setOnClickListener(OpenFileClickListener(activity, backFile, 1))
            // The container is shown last, only after both images and both listeners are in place.
            activity.findViewById<View>(R.id.llSavedAadhaarImages).visibility = View.VISIBLE
        } catch (_: Exception) {
            // Silent error
        }
    }

}
