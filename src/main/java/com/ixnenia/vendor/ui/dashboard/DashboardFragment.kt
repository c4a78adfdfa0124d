package com.ixnenia.vendor.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard.DashboardLoadCoroutine
import app.employee.identity.MultiClickListener
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.InquirySummary
import com.ixnenia.vendor.data.models.VendorOrder
import com.ixnenia.vendor.databinding.FragmentDashboardBinding
import kotlinx.coroutines.launch

/** The home tab of both roles: greeting, counters, quick actions and the latest enquiries or orders. */
class DashboardFragment : Fragment() {

    private var binding: FragmentDashboardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentDashboardBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        lifecycleScope.launch(
            block = DashboardLoadCoroutine(
                this, view.findViewById(R.id.btnCreateQuotation), b.tvGreeting, b.tvShopName, b.tvVerified,
                b.tvCard1Label, b.tvCard2Label, b.tvCard3Label, b.tvWelcomeMessage,
                b.cardHeroEarnings, b.llQuickActions, b.llRecentEnquiries, b.root,
                b.tvCard1Value, b.tvCard2Value, b.tvCard3Value, b.tvHeroTotal, b.llRecentEnquiriesList
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun buildInquiryCard(inquiry: InquirySummary): View = card(
        "${inquiry.customerName} · ${inquiry.projectType}",
        "${inquiry.status}${inquiry.quoteAmount?.let { " · ₹%.0f".format(it) } ?: ""}"
    ).apply { setOnClickListener(MultiClickListener(this@DashboardFragment, requireContext(), inquiry, 4)) }

    fun buildOrderCard(order: VendorOrder): View = card(
        "${order.workerName} · ₹%.0f".format(order.totalAmount),
        "${order.status} · ${order.paymentStatus}"
    ).apply { setOnClickListener(MultiClickListener(this@DashboardFragment, requireContext(), order, 5)) }

    private fun card(title: String, subtitle: String) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(24, 16, 24, 16)
        setBackgroundResource(R.drawable.bg_action_card)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { bottomMargin = 12 }
        addView(TextView(context).apply { text = title; setTextColor(context.getColor(R.color.text_primary)) })
        addView(TextView(context).apply { text = subtitle; setTextColor(context.getColor(R.color.text_secondary)) })
    }
}
