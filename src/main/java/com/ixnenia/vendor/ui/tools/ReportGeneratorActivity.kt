/*
 * Shows the payments between two calendar dates and lets the user share them as text. fromDate and
 * toDate are mutable Calendars exposed as fields to the DateButtonListener and
 * ReportActionListener that receive this activity. updateDateButtons shows both dates, and
 * loadTransactions sends them as yyyy-MM-dd to the report endpoint. The loaded list is kept in
 * transactions, which both the rows on screen and shareReport read.
 */
package com.ixnenia.vendor.ui.tools

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.employee.identity.DateButtonListener
import app.employee.identity.ReportActionListener
import app.location.UserPreferences
import app.ui.insets.BaseActivity
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.ReportTransaction
import com.ixnenia.vendor.databinding.ActivityReportGeneratorBinding
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The professional's earnings report: payments between two dates, listed, totalled and shared. */
class ReportGeneratorActivity : BaseActivity() {

    /** From the first of this month to today, until the user picks other dates. */
    @JvmField val fromDate: Calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    /**
     * Both calendars keep the current time of day; only their date part reaches the buttons and
     * the request.
     */
    @JvmField val toDate: Calendar = Calendar.getInstance()
    /**
     * Replaced only by a successful load; a failed load keeps the earlier list.
     */
    private var transactions: List<ReportTransaction> = emptyList()
    private lateinit var binding: ActivityReportGeneratorBinding
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so the server gets plain
     * yyyy-MM-dd.
     */
    private val iso = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportGeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = "Earnings report"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both date listeners get both buttons, with index 0 for From and 1 for To.
        binding.btnFrom.setOnClickListener(DateButtonListener(this, binding.btnFrom, binding.btnTo, 0))
        binding.btnTo.setOnClickListener(DateButtonListener(this, binding.btnFrom, binding.btnTo, 1))
        binding.btnGenerate.setOnClickListener(ReportActionListener(this, 1))
        updateDateButtons(binding.btnFrom, binding.btnTo)
        // Loads once on creation; after that, the list changes only when loadTransactions is
        // called again.
        loadTransactions()
    }

    /**
     * Closes the screen from the action bar's up arrow; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun updateDateButtons(fromButton: Button, toButton: Button) {
        fromButton.text = "From ${iso.format(fromDate.time)}"
        toButton.text = "To ${iso.format(toDate.time)}"
    }

    /** Lists the payments of the chosen dates and their total. */
    fun loadTransactions() {
        lifecycleScope.launch {
            binding.progress.visibility = View.VISIBLE
            try {
                val token = "Bearer " + UserPreferences(this@ReportGeneratorActivity).getAuthToken()
                val response = ApiClient.service().getReportTransactions(token, iso.format(fromDate.time), iso.format(toDate.time))
                // A missing body or null data becomes an empty list, which gives no rows and
                // Total: ₹0.00.
                transactions = response.body()?.data ?: emptyList()
                binding.llTransactions.removeAllViews()
                transactions.forEach { t ->
                    binding.llTransactions.addView(TextView(this@ReportGeneratorActivity).apply {
                        // paidAt keeps its first 10 characters, the date part of a timestamp, and
                        // a null date or code prints as empty. An amount of 1250.5 prints as
                        // ₹1250.50.
                        text = "${t.paidAt?.take(10) ?: ""}  ${t.inquiryCode ?: ""}  ${t.customerName}  ₹%.2f".format(t.amount)
                        setPadding(0, 8, 0, 8)
                    })
                }
                binding.tvTotal.text = "Total: ₹%.2f".format(transactions.sumOf { it.amount })
            } catch (e: Exception) {
                Toast.makeText(this@ReportGeneratorActivity, "Couldn't load the report: ${e.message}", Toast.LENGTH_SHORT).show()
            }
            // Hides the spinner after both success and a caught failure.
            binding.progress.visibility = View.GONE
        }
    }

    /** Shares the listed payments as a text report. */
    fun shareReport() {
        val text = buildString {
            // The heading reads the current dates, while the lines come from the last successful
            // load, so the two differ if the dates were changed without a reload.
            appendLine("Earnings report ${iso.format(fromDate.time)} to ${iso.format(toDate.time)}")
            transactions.forEach { appendLine("${it.paidAt?.take(10) ?: ""} ${it.inquiryCode ?: ""} ${it.customerName}: ₹%.2f".format(it.amount)) }
            // With no transactions, the report is just the heading and Total: ₹0.00.
            append("Total: ₹%.2f".format(transactions.sumOf { it.amount }))
        }
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Share report"))
    }
}
