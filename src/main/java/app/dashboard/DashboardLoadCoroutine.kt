/*
 * Fills the dashboard in one suspending pass, picking one of two layouts by the stored account
 * role. The class is itself a suspend function of a CoroutineScope, and invoke runs top to bottom.
 * It reads preferences first, then sets labels and click listeners, then makes network calls one
 * after another. Each call has its own try block, so one failure leaves the other results in place
 * and puts "-" only in its own counter. It sets view properties directly, so it must run on the
 * main thread.
 */
package app.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.findNavController
import app.location.DataStoreProvider
import app.location.UserPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.ixnenia.vendor.ui.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The three labels and three value views serve both layouts: for a professional they hold
 * enquiries, awaiting payment and in-progress counts; otherwise they hold products, unread chats
 * and pending orders.
 */
class DashboardLoadCoroutine(
    private val fragment: DashboardFragment,
    private val professionalActionView: View,
    private val greetingText: TextView,
    private val subtitleText: TextView,
    private val gstText: TextView,
    private val labelOne: TextView,
    private val labelTwo: TextView,
    private val labelThree: TextView,
    private val sectionOne: TextView,
    private val sectionTwo: View,
    private val sectionThree: View,
    private val sectionFour: View,
    private val rootView: View,
    private val enquiriesValue: TextView,
    private val paymentValue: TextView,
    private val activeProjectsValue: TextView,
    private val revenueText: TextView,
    private val recentListContainer: LinearLayout,
) : suspend (CoroutineScope) -> Unit {
    // A quick action to another tab selects that tab, so the dashboard's own tab still shows the dashboard.
    private fun openTab(tab: Int) {
        fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
    }

    /**
     * Only the exact role string "Professional" takes the first branch, and any other value falls
     * through to the vendor layout.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = UserPreferences(fragment.requireContext())
        val token = prefs.getAuthToken()
        val role = prefs.getAccountRole()
        if (role == "Professional") {
            professionalActionView.gone()
            // Only the text before the first space is kept, so a two-word full name greets by its
            // first word, and a name with no space is used whole.
            greetingText.text = prefs.fullName.first().let { "Hello, ${it.substringBefore(" ")}" }
            subtitleText.text = prefs.category.first()
            val gstVerified = prefs.professionalVerified.first()
            // For a professional the badge only toggles visibility, and its text stays as the
            // layout defines it.
            gstText.visibility = if (gstVerified) View.VISIBLE else View.GONE
            labelOne.text = "New Enquiries"
            labelTwo.text = "Awaiting Payment"
            labelThree.text = "In Progress"
            sectionOne.gone()
            sectionTwo.visible()
            sectionThree.visible()
            sectionFour.visible()
            rootView.findViewById<View>(R.id.btnQuickQuotation).setOnClickListener { fragment.findNavController().navigate(R.id.navigation_quotations) }
            rootView.findViewById<View>(R.id.btnQuickReport).setOnClickListener { openTab(R.id.navigation_inquiries) }

            try {
                val earningsResponse = ApiClient.service().getEarnings("Bearer $token")
                if (earningsResponse.isSuccessful) {
                    val body = earningsResponse.body()
                    // A non-success HTTP status or a false success flag leaves the counters
                    // unchanged; only a thrown exception replaces them with "-".
                    if (body != null && body.success) {
                        val summary = body.data?.summary
                        // A missing summary shows 0 in every counter instead of leaving old
                        // values.
                        enquiriesValue.text = (summary?.newEnquiries ?: 0).toString()
                        paymentValue.text = (summary?.awaitingPayment ?: 0).toString()
                        activeProjectsValue.text = (summary?.activeProjects ?: 0).toString()
                        // The pattern groups thousands and rounds to a whole number, so 1234567.4
                        // becomes "1,234,567" after the currency sign.
                        revenueText.text = String.format("\u20B9%,.0f", summary?.totalAdvanceReceived ?: 0.0)
                    }
                }
            } catch (_: Exception) {
                enquiriesValue.text = "-"
                paymentValue.text = "-"
                activeProjectsValue.text = "-"
            }

            try {
                val enqResponse = ApiClient.service().getInquiries("Bearer $token")
                if (enqResponse.isSuccessful) {
                    val body = enqResponse.body()
                    if (body != null && body.success) {
                        // The container is cleared before cards are added, so a reload does not
                        // stack duplicates; at most the first two inquiries, in server order, are
                        // shown.
                        val recent = body.data.orEmpty().take(2)
                        recentListContainer.removeAllViews()
                        recent.forEach {
                            recentListContainer.addView(fragment.buildInquiryCard(it))
                        }
                    }
                }
            } catch (_: Exception) {
            }
            // Returning here keeps the vendor setup below from overwriting the professional
            // layout.
            return
        }

        professionalActionView.visible()
        professionalActionView.setOnClickListener(View.OnClickListener {
            fragment.findNavController().navigate(R.id.navigation_quotations)
        })
        greetingText.text = "Hello, ${prefs.ownerName.first()}"
        subtitleText.text = prefs.shopName.first()
        // Starts from the cached flag, so a failed profile request still shows the last known GST
        // state.
        var gstVerified = prefs.gstVerified.first()

        try {
            val profileResponse = ApiClient.service().getVendorProfile("Bearer $token")
            if (profileResponse.isSuccessful) {
                val body = profileResponse.body()
                if (body != null && body.success) {
                    val profile = body.data
                    // When the profile data is null the cached flag is kept but still written
                    // back, so the stored value only changes when the server supplies one.
                    if (profile != null) {
                        gstVerified = profile.gstVerified
                    }
                    // Store the GST flag from the profile
                    DataStoreProvider.getDataStore(fragment.requireContext()).edit { pref ->
                        pref[DataStoreProvider.GST_VERIFIED] = gstVerified
                    }
                }
            }
        } catch (_: Exception) {
        }

        // For vendors the badge is always shown, with text and color picked by the flag.
        gstText.text = if (gstVerified) "\u2713 GST Verified" else "GST Not Verified"
        gstText.visibility = View.VISIBLE
        gstText.setTextColor(ContextCompat.getColor(fragment.requireContext(), if (gstVerified) R.color.success else R.color.warning))
        labelOne.text = "Products"
        labelTwo.text = "Unread Chats"
        labelThree.text = "Pending Orders"
        sectionOne.gone()
        sectionTwo.visible()
        sectionThree.visible()
        sectionFour.visible()
        // The hero and list labels are relabelled for orders.
        rootView.findViewById<TextView>(R.id.tvHeroLabel).text = "Revenue from paid orders"
        rootView.findViewById<TextView>(R.id.tvRecentListLabel).text = "Recent orders"
        rootView.findViewById<TextView>(R.id.tvQuickAction1Icon).text = "+"
        rootView.findViewById<TextView>(R.id.tvQuickAction1Label).text = "Add product"
        rootView.findViewById<TextView>(R.id.tvQuickAction2Icon).text = "\uD83D\uDCCB"
        rootView.findViewById<TextView>(R.id.tvQuickAction2Label).text = "View orders"
        // Both vendor quick actions switch bottom tabs instead of pushing a destination.
        rootView.findViewById<View>(R.id.btnQuickQuotation).setOnClickListener { openTab(R.id.navigation_add_product) }
        rootView.findViewById<View>(R.id.btnQuickReport).setOnClickListener { openTab(R.id.navigation_orders) }

        try {
            val productsResponse = ApiClient.service().getProducts("Bearer $token")
            if (productsResponse.isSuccessful) {
                val body = productsResponse.body()
                if (body != null && body.success) {
                    // The product count is the list size, and a null list shows 0.
                    enquiriesValue.text = (body.data?.size ?: 0).toString()
                }
            }
        } catch (_: Exception) {
            enquiriesValue.text = "-"
        }

        try {
            val chatsResponse = ApiClient.service().getChats("Bearer $token")
            if (chatsResponse.isSuccessful) {
                val body = chatsResponse.body()
                if (body != null && body.success) {
                    // Unread counts are summed across chats, so two chats with 2 and 3 unread show
                    // 5.
                    paymentValue.text = (body.data?.sumOf { it.unreadCount } ?: 0).toString()
                }
            }
        } catch (_: Exception) {
            paymentValue.text = "-"
        }

        try {
            val ordersResponse = ApiClient.service().getOrders("Bearer $token")
            if (ordersResponse.isSuccessful) {
                val body = ordersResponse.body()
                if (body != null && body.success) {
                    val orders = body.data.orEmpty()
                    // Only orders whose status is exactly "Pending" are counted.
                    activeProjectsValue.text = orders.count { it.status == "Pending" }.toString()
                    // Only orders with paymentStatus "Paid" add to the total: paid amounts 1500.0
                    // and 2499.6 plus an unpaid 800 give 3999.6, shown as "4,000".
                    rootView.findViewById<TextView>(R.id.tvHeroTotal).text = String.format("\u20B9%,.0f", orders.filter { it.paymentStatus == "Paid" }.sumOf { it.totalAmount })
                    recentListContainer.removeAllViews()
                    orders.take(2).forEach { recentListContainer.addView(fragment.buildOrderCard(it)) }
                }
            }
        } catch (_: Exception) {
            // On failure the hero total and recent list keep their previous content.
            activeProjectsValue.text = "-"
        }
    }
}
