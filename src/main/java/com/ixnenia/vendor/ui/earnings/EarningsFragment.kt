/*
 * Loads the vendor's earnings summary and recent payments from the API and fills the earnings
 * layout with them. onViewCreated and onStart each launch loadEarnings in lifecycleScope, and it
 * finds its views on the view it is given. The summary goes into three text views, while each
 * recent payment becomes a row built by createPaymentRow inside a container that is cleared first.
 */
package com.ixnenia.vendor.ui.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.EarningsRecentPayment
import kotlinx.coroutines.launch
import com.ixnenia.vendor.data.api.ApiClient
import app.location.UserPreferences
import kotlin.coroutines.cancellation.CancellationException

class EarningsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_earnings, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Reload each time the screen starts, once the view exists.
        view?.let { v ->
            lifecycleScope.launch {
                loadEarnings(v)
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch { loadEarnings(v) }
    }

    /**
     * Builds one horizontal row in code: the left text has width 0 and weight 1, so it takes all
     * the width the amount text leaves. Padding is converted from dp to pixels, so at density 2.75
     * the 10 dp gives 27.5, truncated to 27 px. A null paidAt leaves an empty second line under
     * the name.
     */
    private fun createPaymentRow(payment: EarningsRecentPayment): LinearLayout {
        val ctx = requireContext()
        val dp = resources.displayMetrics.density

        return LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, (10 * dp).toInt(), 0, (10 * dp).toInt())

            addView(TextView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                text = "${payment.customerName}\n${payment.paidAt ?: ""}"
                textSize = 13f
            })
            addView(TextView(ctx).apply {
                text = "₹%.0f".format(payment.advanceAmount)
                textSize = 14f
                setTextColor(resources.getColor(R.color.success, null))
            })
        }
    }

    /**
     * Only a response that is both HTTP-successful and has success set to true changes the screen;
     * any other response leaves it as it was and shows no message.
     */
    private suspend fun loadEarnings(v: View) {
        val tvTotal = v.findViewById<TextView>(R.id.tvTotalEarnings)
        val tvThisMonth = v.findViewById<TextView>(R.id.tvThisMonth)
        val tvPipeline = v.findViewById<TextView>(R.id.tvPipeline)
        val tvEmpty = v.findViewById<TextView>(R.id.tvEmpty)
        val llRecent = v.findViewById<LinearLayout>(R.id.llRecentPayments)

        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val response = ApiClient.service().getEarnings("Bearer $token")

            if (response.isSuccessful && response.body()?.success == true) {
                val earnings = response.body()?.data
                val summary = earnings?.summary

                // Amounts show no decimals and missing ones show ₹0, so 1234.6 is shown as ₹1235.
                tvTotal.text = "₹%.0f".format(summary?.totalAdvanceReceived ?: 0.0)
                tvThisMonth.text = "₹%.0f".format(summary?.thisMonthAdvance ?: 0.0)
                tvPipeline.text = "₹%.0f".format(summary?.pipelineAdvance ?: 0.0)

                val recent = earnings?.recent ?: emptyList()
                // Cleared on every successful load so that repeated loads from onStart and
                // onViewCreated don't stack duplicate rows.
                llRecent.removeAllViews()

                if (recent.isEmpty()) {
                    tvEmpty.visible()
                } else {
                    tvEmpty.gone()
                    for (payment in recent) {
                        llRecent.addView(createPaymentRow(payment))
                    }
                }
            }
        } catch (e: CancellationException) {
            // The screen was left: the load stops here, with no message.
            throw e
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load earnings: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
