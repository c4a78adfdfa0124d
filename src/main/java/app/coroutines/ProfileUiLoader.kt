/*
 * Fills the profile screen once for the signed-in account role and wires the click listeners that
 * match it. It is a suspend function value taking a CoroutineScope, so it can be launched as a
 * coroutine body. It reads the role from `UserPreferences`, then reads each displayed value by
 * suspending on that flow's first emission. The "Professional" branch fills the header from
 * personal and company fields and returns early. Any other role falls through to the vendor
 * branch, which hides three rows and shows GST details. Both branches finish by asking the
 * fragment to load the full profile and by attaching edit and save listeners with the mode numbers
 * that `ProfileFormClickListener` switches on.
 */
package app.coroutines

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.location.UserPreferences
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.ixnenia.vendor.ui.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Fills the profile header for the signed-in account type and wires up its actions. */
class ProfileUiLoader(
    private val fragment: ProfileFragment,
    private val headerView: View,
    private val rootView: View,
    private val professionalSection: View,
    private val editButton: TextView,
    private val avatarText: TextView,
    private val titleText: TextView,
    private val subtitleText: TextView,
    private val phoneText: TextView,
    private val gstText: TextView,
    private val badgeText: TextView,
    private val vendorSection: View,
    private val professionalEditLabel: TextView,
    private val professionalEditForm: View,
    private val vendorEditLabel: TextView,
    private val vendorEditForm: View
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = UserPreferences(fragment.requireContext())
        headerView.visible()
        // Wired before the role check, so the team management row works for both account types.
        rootView.findViewById<View>(R.id.rowTeamManagement).setOnClickListener(ProfileClickListener(fragment, 3))

        // An exact string match. Any other role value, including different casing, takes the
        // vendor path below.
        if (prefs.getAccountRole() == "Professional") {
            professionalSection.visible()
            editButton.visible()
            // Each `first()` suspends until that preference flow emits, and the values are read
            // one after another.
            val name = prefs.fullName.first()
            val companyName = prefs.companyName.first()
            val category = prefs.category.first()
            val phone = prefs.phone.first()
            val verified: Boolean = prefs.professionalVerified.first()

            // Uses the uppercased first character, e.g. "name" gives "N". An empty name falls back
            // to "P".
            avatarText.text = name.firstOrNull()?.uppercase() ?: "P"
            // With a company name, the title is the company and the subtitle is "name · category".
            // Without one, the title is the name and the subtitle is the category alone.
            titleText.text = if (companyName.isNotBlank()) companyName else name
            subtitleText.text = if (companyName.isNotBlank()) "$name \u00b7 $category" else category
            phoneText.text = "\ud83d\udcde $phone"
            gstText.gone()
            // Only visibility follows the verified flag here. This branch never sets the badge
            // text or colour.
            badgeText.visibility = if (verified) View.VISIBLE else View.GONE
            fragment.loadProfessionalProfile(rootView)

            editButton.setOnClickListener(
                MultiActionClickListener(fragment, professionalEditLabel, professionalEditForm, editButton, rootView, 0)
            )
            // Mode 0 makes the save button send the professional profile request.
            rootView.findViewById<View>(R.id.btnSaveProfile).setOnClickListener(ProfileFormClickListener(fragment, rootView, 0))
            rootView.findViewById<View>(R.id.rowQuotation).setOnClickListener(ProfileClickListener(fragment, 4))
            rootView.findViewById<View>(R.id.rowReports).setOnClickListener(ProfileClickListener(fragment, 5))
            rootView.findViewById<View>(R.id.rowBusiness).setOnClickListener(ProfileClickListener(fragment, 6))
            // The return keeps the vendor setup below from also running for a professional.
            return
        }

        // Vendors have no quotation, report or business rows.
        rootView.findViewById<View>(R.id.rowQuotation).visibility = View.GONE
        rootView.findViewById<View>(R.id.rowReports).visibility = View.GONE
        rootView.findViewById<View>(R.id.rowBusiness).visibility = View.GONE
        vendorSection.visible()
        editButton.visible()
        val shopName = prefs.shopName.first()
        val ownerName = prefs.ownerName.first()
        val phone = prefs.phone.first()
        val gstNo = prefs.gstNo.first()
        val gstVerified: Boolean = prefs.gstVerified.first()

        // Same initial rule as the professional path, falling back to "S" for an empty shop name.
        avatarText.text = shopName.firstOrNull()?.uppercase() ?: "S"
        titleText.text = shopName
        subtitleText.text = "Owner: $ownerName"
        phoneText.text = "\ud83d\udcde $phone"
        // The GST line is hidden when the number is blank, but its text is still set, to "GST: "
        // in that case.
        gstText.visibility = if (gstNo.isNotBlank()) View.VISIBLE else View.GONE
        gstText.text = "GST: $gstNo"
        // Text and colour both follow `gstVerified`: the success colour when verified, the warning
        // colour otherwise.
        badgeText.text = if (gstVerified) "\u2713 GST Verified" else "GST Not Verified"
        badgeText.visibility = View.VISIBLE
        badgeText.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                if (gstVerified) R.color.success else R.color.warning
            )
        )
        fragment.loadVendorProfile(rootView)

        editButton.setOnClickListener(
            MultiActionClickListener(fragment, vendorEditLabel, vendorEditForm, editButton, rootView, 1)
        )
        // The secondary constructor sets mode 1, so this button starts a location request.
        rootView.findViewById<View>(R.id.btnVendorUseLocation).setOnClickListener(ProfileFormClickListener(rootView, fragment))
        // Mode 2 falls to the `else` branch, which saves the vendor profile.
        rootView.findViewById<View>(R.id.btnSaveVendorProfile).setOnClickListener(ProfileFormClickListener(fragment, rootView, 2))
    }
}
