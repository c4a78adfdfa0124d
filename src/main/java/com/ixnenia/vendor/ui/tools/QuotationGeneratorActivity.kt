/*
 * Lets the user enter quotation lines and see a running total. Each addItemRow call adds a
 * horizontal row of description, quantity and rate fields plus a remove mark, and records the
 * row's inputs as a LineRow in lineRows. Every text change in any field calls updateTotal, which
 * sums over all recorded rows. shareQuotation writes a list of QuotationItem values as plain text,
 * headed by the signed-in business's name, and opens a share chooser. The toolbar, add and
 * generate buttons are wired to listener objects that receive this activity.
 */
package com.ixnenia.vendor.ui.tools

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.employee.identity.ActionClickListener
import app.employee.identity.LineRow
import app.employee.identity.MultiClickListener
import app.employee.identity.MultiTextWatcher
import app.employee.identity.QuotationClickListener
import app.location.UserPreferences
import app.ui.insets.BaseActivity
import com.designkaro.biz.R
import kotlinx.coroutines.flow.first
import model.QuotationItem

/** Builds a quotation from item rows (description, quantity, rate) and shares it as text. */
class QuotationGeneratorActivity : BaseActivity() {

    lateinit var llItems: LinearLayout
    /**
     * The rows that updateTotal sums; a row on screen counts only while its LineRow is in this
     * list.
     */
    @JvmField val lineRows: MutableList<LineRow> = mutableListOf()
    private lateinit var tvTotal: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_generator)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Quotation"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(QuotationClickListener(this, 0))
        llItems = findViewById(R.id.llItems)
        tvTotal = findViewById(R.id.tvTotal)
        findViewById<TextView>(R.id.btnAddItem).setOnClickListener(QuotationClickListener(this, 1))
        findViewById<TextView>(R.id.btnGenerate).setOnClickListener(ActionClickListener(findViewById<EditText>(R.id.etCustomer), 0, this))
        // The screen opens with one empty row.
        addItemRow()
    }

    fun addItemRow() {
        val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // A local helper, so all three fields share one width rule and one text watcher.
        fun field(hint: String, weight: Float, numeric: Boolean) = EditText(this).apply {
            this.hint = hint
            // Accepts digits and a decimal point but no sign, so a negative quantity or rate
            // cannot be typed.
            if (numeric) inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Zero width with weights 2:1:1 splits the space left over after the remove mark: half
            // for the description and a quarter each for quantity and rate.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
            addTextChangedListener(MultiTextWatcher(0, { updateTotal() }))
        }
        val description = field("Item", 2f, false)
        val quantity = field("Qty", 1f, true)
        val rate = field("Rate", 1f, true)
        val remove = TextView(this).apply { text = "✕"; setPadding(16, 16, 16, 16) }
        listOf(description, quantity, rate, remove).forEach { row.addView(it) }
        val line = LineRow(row, description, quantity, rate)
        // The remove mark's listener is given this activity, the row view and its LineRow.
        remove.setOnClickListener(MultiClickListener(this, row, line, 0))
        lineRows.add(line)
        llItems.addView(row)
    }

    fun updateTotal() {
        // A blank or unparsable quantity or rate counts as 0. For example, quantity 2 and rate
        // 150.5 in one row plus an empty row give 301.0, shown as Total: ₹301.00.
        val total = lineRows.sumOf {
            (it.quantityInput.text.toString().toDoubleOrNull() ?: 0.0) * (it.rateInput.text.toString().toDoubleOrNull() ?: 0.0)
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        tvTotal.text = "Total: ₹%.2f".format(total)
    }

    /** Shares the quotation for the customer, from the signed-in business. */
    suspend fun shareQuotation(title: String, items: ArrayList<*>) {
        val prefs = UserPreferences(this)
        // Professionals are named by company name, or by full name if that is blank; every other
        // role uses the shop name. first() takes the current value of each preference flow.
        val business = if (prefs.getAccountRole() == "Professional") prefs.companyName.first().ifBlank { prefs.fullName.first() }
            else prefs.shopName.first()
        // Any element that is not a QuotationItem is dropped, so it adds nothing to the lines or
        // the total.
        val lines = items.filterIsInstance<QuotationItem>()
        val text = buildString {
            appendLine("Quotation from $business")
            appendLine("For: $title")
            appendLine()
            // removeSuffix drops a trailing .0, so an item "Tiles" with quantity 3.0 and price 40
            // prints as Tiles — 3 × ₹40.00 = ₹120.00, while a quantity of 2.5 stays 2.5.
            lines.forEach { appendLine("%s — %s × ₹%.2f = ₹%.2f".format(it.description, it.quantity.toString().removeSuffix(".0"), it.price, it.amount)) }
            appendLine()
            // The total is computed again from the given items, not read from the total on screen.
            append("Total: ₹%.2f".format(lines.sumOf { it.amount }))
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Quotation for $title").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, "Share quotation"))
    }
}
