/*
 * Turns clicks on the profile screen into one of three actions, chosen by the mode fixed at
 * construction. The two save modes read the form fields under the root `view`, require two
 * mandatory fields, and turn blank optional text into null. They build a request that also carries
 * the fragment's current latitude and longitude, then launch it on the fragment's lifecycle scope.
 * The location mode disables the clicked button, shows a status message and hands both views to
 * the fragment's location helper.
 */
package app.coroutines

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.UpdateProfileRequest
import com.ixnenia.vendor.data.models.VendorUpdateProfileRequest
import com.ixnenia.vendor.ui.profile.ProfileFragment
import kotlinx.coroutines.launch

/**
 * Mode 0 saves the professional profile, mode 1 fetches the vendor's location,
 * any other mode saves the vendor profile.
 */
class ProfileFormClickListener(val fragment: ProfileFragment, val view: View, val mode: Int) : View.OnClickListener {

    /**
     * Fixes the mode at 1. `ProfileUiLoader` uses this for the vendor "use location" button, so a
     * click starts the location request.
     */
    constructor(view: View, fragment: ProfileFragment) : this(fragment, view, 1)

    /**
     * `view` is the form root used for every field lookup. `v` is the clicked view, which only
     * mode 1 reads.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val name = view.findViewById<EditText>(R.id.etFullName).getText().toString().trim()
                val category = view.findViewById<EditText>(R.id.etCategory).getText().toString().trim()
                // Checks after trimming, so a field of only spaces counts as empty. On failure a
                // toast is shown and no request is launched.
                if (name.isBlank() || category.isBlank()) {
                    Toast.makeText(fragment.requireContext(), "Name and category can't be empty", Toast.LENGTH_SHORT).show()
                    return
                }
                // Each optional text is trimmed and becomes null when blank, so "   " is sent as
                // null rather than an empty string.
                val companyName = view.findViewById<EditText>(R.id.etCompanyName).getText().toString().trim().ifBlank { null }
                val email = view.findViewById<EditText>(R.id.etEmail).getText().toString().trim().ifBlank { null }
                val gstNo = view.findViewById<EditText>(R.id.etGstNo).getText().toString().trim().ifBlank { null }
                val city = view.findViewById<EditText>(R.id.etCity).getText().toString().trim().ifBlank { null }
                val address = view.findViewById<EditText>(R.id.etAddress).getText().toString().trim().ifBlank { null }
                val bio = view.findViewById<EditText>(R.id.etBio).getText().toString().trim().ifBlank { null }
                // Parsed without trimming. Non-numeric or empty text, for example "abc" or "",
                // yields null instead of throwing.
                val experienceYears = view.findViewById<EditText>(R.id.etExperience).getText().toString().toIntOrNull()
                val specialization = view.findViewById<EditText>(R.id.etSpecialization).getText().toString().trim().ifBlank { null }
                val teamSize = view.findViewById<EditText>(R.id.etTeamSize).getText().toString().toIntOrNull()
                // Latitude and longitude are read from the fragment when the click happens. They
                // carry whatever a prior location request stored there.
                val request = UpdateProfileRequest(
                    fullName = name,
                    companyName = companyName,
                    category = category,
                    email = email,
                    gstNo = gstNo,
                    city = city,
                    address = address,
                    bio = bio,
                    experienceYears = experienceYears,
                    specialization = specialization,
                    teamSize = teamSize,
                    latitude = fragment.latitude,
                    longitude = fragment.longitude
                )
                // Runs on the fragment's lifecycleScope, so the work is cancelled when the
                // fragment's lifecycle is destroyed. The listener returns at once without waiting.
                fragment.lifecycleScope.launch(block = VendorAsyncTask(fragment, request, view, null, 0))
                return
            }
            1 -> {
                // The clicked view must be a Button, because it is cast and then disabled. This
                // mode is attached only to the vendor location button.
                val btnComplete = v as Button
                val tvVendorStatus = view.findViewById<TextView>(R.id.tvVendorLocationStatus)
                // Disables the button before the request starts, so repeated taps cannot stack
                // location requests while one is pending.
                btnComplete.isEnabled = false
                tvVendorStatus.text = "Getting your location..."
                // Both callbacks get the same status view and button, so either outcome can update
                // that text and button state.
                fragment.locationHelper.requestLocation(
                    LocationResultCallback(fragment, tvVendorStatus, btnComplete, 0),
                    RegisterHintUpdater(tvVendorStatus, btnComplete, 0)
                )
                return
            }
            else -> {
                val shopName = view.findViewById<EditText>(R.id.etVendorShopName).getText().toString().trim()
                val ownerName = view.findViewById<EditText>(R.id.etVendorOwnerName).getText().toString().trim()
                // Shop name and owner name are the only required vendor fields. Like mode 0, a
                // blank value shows a toast and stops.
                if (shopName.isBlank() || ownerName.isBlank()) {
                    Toast.makeText(fragment.requireContext(), "Shop name and owner name can't be empty", Toast.LENGTH_SHORT).show()
                    return
                }
                val email = view.findViewById<EditText>(R.id.etVendorEmail).getText().toString().trim().ifBlank { null }
                val gstNo = view.findViewById<EditText>(R.id.etVendorGstNo).getText().toString().trim().ifBlank { null }
                val address = view.findViewById<EditText>(R.id.etVendorAddress).getText().toString().trim().ifBlank { null }
                val description = view.findViewById<EditText>(R.id.etVendorDescription).getText().toString().trim().ifBlank { null }
                val request = VendorUpdateProfileRequest(
                    shopName = shopName,
                    ownerName = ownerName,
                    email = email,
                    gstNo = gstNo,
                    address = address,
                    description = description,
                    latitude = fragment.latitude,
                    longitude = fragment.longitude
                )
                // Shop name and owner name go to the task separately as well as inside the
                // request.
                fragment.lifecycleScope.launch(block = VendorRequestTask(fragment, request, view, shopName, ownerName, null))
                return
            }
        }
    }
}
