/*
 * Shows one vendor order built from intent extras and lets the vendor advance its status, record a
 * pay-at-shop payment and reach the customer. The order's state lives in the mutable fields, which
 * are seeded once in onCreate and afterwards changed only after a successful server reply. After
 * each change the same helpers (updateContactVisibility, updatePaymentStatus, renderOrderTracker,
 * rebuildStatusButtons) redraw the views from those fields. Network calls run as lifecycleScope
 * coroutines launched from click listeners, and each one reads the auth token afresh.
 */
package com.ixnenia.vendor.ui.orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import app.ui.insets.BaseActivity

import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.UpdateOrderPaymentRequest
import com.ixnenia.vendor.data.models.UpdateOrderStatusRequest
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity

import kotlinx.coroutines.launch

import com.ixnenia.vendor.data.api.ApiClient

import app.location.UserPreferences

class OrderDetailActivity : BaseActivity() {

    /**
     * Stays 0 when the "orderId" extra is missing, and that 0 is then sent to the server as is.
     */
    private var orderId = DEFAULT_INT
    /**
     * Holds only the token read by the most recent request; every request overwrites it before
     * use.
     */
    private var authToken = ""
    /**
     * Must hold one of the exact capitalised names, because statusTransitions, statusSteps and the
     * "Cancelled" check compare case-sensitively, while the contact checks ignore case.
     */
    private var status = "Pending"
    private var paymentStatus = "Unpaid"
    private var paymentMethod = ""
    private var partyType = "Worker"
    private var workerMobile = ""
    private var workerName = ""

    // Statuses an order may move to from its current status
    private val statusTransitions = linkedMapOf(
        "Pending" to listOf("Confirmed", "Cancelled"),
        "Confirmed" to listOf("Shipped", "Cancelled"),
        "Shipped" to listOf("Delivered")
    )
    /**
     * Gives the tracker its left-to-right positions; "Cancelled" is not a step and
     * renderOrderTracker handles it separately.
     */
    private val statusSteps = listOf("Pending", "Confirmed", "Shipped", "Delivered")

    companion object {
        // Used only as orderId's value before onCreate reads the extras.
        private const val DEFAULT_INT = 0
    }

    /**
     * The fields must be read from the extras before any render helper runs, since every helper
     * draws from them. The call and message listeners are attached only for customer orders;
     * updateContactVisibility hides their container otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Reads the extra again with the same default as orderId, so the title shows "Order #0"
        // when it is missing.
        supportActionBar?.title = "Order #${intent.getIntExtra("orderId", 0)}"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        orderId = intent.getIntExtra("orderId", 0)
        partyType = intent.getStringExtra("partyType") ?: "Worker"
        status = intent.getStringExtra("status") ?: "Pending"
        paymentStatus = intent.getStringExtra("paymentStatus") ?: "Unpaid"
        paymentMethod = intent.getStringExtra("paymentMethod") ?: ""
        // The default yields the label "Customer: Customer" when a customer order carries no name.
        workerName = intent.getStringExtra("workerName") ?: "Customer"
        workerMobile = intent.getStringExtra("workerMobile") ?: ""

        findViewById<TextView>(R.id.tvWorkerName).text =
            if (partyType.equals("Customer", ignoreCase = true)) "Customer: $workerName" else workerName
        // Needs partyType and status set first, because it decides from both.
        updateContactVisibility()

        if (partyType.equals("Customer", ignoreCase = true)) {
            findViewById<Button>(R.id.btnCallCustomer).setOnClickListener {
                // ACTION_DIAL only pre-fills the dialer and places no call; an empty mobile gives
                // the bare URI "tel:".
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$workerMobile")))
            }
            findViewById<Button>(R.id.btnMessageCustomer).setOnClickListener {
                lifecycleScope.launch { openCustomerChat() }
            }
        }
        // Formats with two decimals in the default locale, e.g. 1234.5 becomes "₹1234.50", and a
        // missing extra gives "₹0.00".
        findViewById<TextView>(R.id.tvAmount).text =
            "₹${String.format("%.2f", intent.getDoubleExtra("totalAmount", 0.0))}"
        findViewById<TextView>(R.id.tvStatus).text = status
        updatePaymentStatus()
        findViewById<TextView>(R.id.tvOrderDate).text =
            "Ordered: ${intent.getStringExtra("orderedAt")?.take(16) ?: ""}"

        val address = intent.getStringExtra("deliveryAddress")
        findViewById<TextView>(R.id.tvAddress).apply {
            if (address.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "📍 $address"
                setOnClickListener {
                    // The geo URI with a q parameter asks a maps app to search for the address;
                    // Uri.encode escapes spaces and reserved characters so the query stays one
                    // parameter.
                    val uri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                // Returning true consumes the long press, so the click listener does not also open
                // the map.
                setOnLongClickListener { copyAddress(address); true }
            }
        }
        findViewById<TextView>(R.id.tvNotes).apply {
            val n = intent.getStringExtra("notes")
            if (n.isNullOrBlank()) visibility = View.GONE
            else { visibility = View.VISIBLE; text = "Note: $n" }
        }

        renderOrderTracker()
        rebuildStatusButtons()
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    /**
     * Clearing the container first lets this run after every state change without stacking
     * duplicate controls. Output order is the pay button (if any), then either the transition
     * buttons or a single explanatory line.
     */
    private fun rebuildStatusButtons() {
        val container = findViewById<LinearLayout>(R.id.statusButtonsContainer)
        container.removeAllViews()

        // Shown only for PayAtShop orders not yet paid, regardless of status. A Delivered unpaid
        // order therefore gets this button above the "no further status changes" line.
        if (paymentMethod.equals("PayAtShop", ignoreCase = true) && !paymentStatus.equals("Paid", ignoreCase = true)) {
            val payBtn = Button(this).apply {
                text = "Mark pay-at-shop payment received"
                isAllCaps = false
                setTextColor(resources.getColor(R.color.white, theme))
                backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.success, theme))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.bottomMargin = (8 * resources.displayMetrics.density).toInt() }
                setOnClickListener { lifecycleScope.launch { markPaymentReceived() } }
            }
            container.addView(payBtn)
        }

        // "Delivered", "Cancelled" and any unrecognised status have no key, so they fall through
        // to the message and early return.
        val nextOptions = statusTransitions[status] ?: emptyList()
        if (nextOptions.isEmpty()) {
            container.addView(TextView(this).apply {
                text = "This order is $status — no further status changes."
                textSize = 13f
                setTextColor(resources.getColor(R.color.text_secondary, theme))
            })
            return
        }
        nextOptions.forEach { next ->
            val btn = Button(this).apply {
                text = "Mark as $next"
                isAllCaps = false
                setTextColor(resources.getColor(R.color.white, theme))
                backgroundTintList = ColorStateList.valueOf(
                    if (next == "Cancelled") resources.getColor(R.color.danger, theme)
                    else resources.getColor(R.color.orange, theme)
                )
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.topMargin = (8 * resources.displayMetrics.density).toInt() }
                // Each button captures its own next value, so "Mark as Cancelled" sends
                // "Cancelled" whichever button was built first.
                setOnClickListener { lifecycleScope.launch { updateOrderStatus(next) } }
            }
            container.addView(btn)
        }
    }

    /**
     * Treats the update as done only when the HTTP call succeeds and the body's success flag is
     * true. Only then is the local status replaced and every status-dependent view redrawn. A
     * failed reply shows the server message or a fallback, and a thrown exception is caught and
     * shown as a toast, so status is left unchanged.
     */
    suspend fun updateOrderStatus(newStatus: String) {
        try {
            authToken = UserPreferences(this).getAuthToken()
            val res = ApiClient.service().updateOrderStatus(
                "Bearer $authToken",
                orderId,
                UpdateOrderStatusRequest(newStatus)
            )
            val body = res.body()
            if (res.isSuccessful && body?.success == true) {
                status = newStatus
                updateContactVisibility()
                findViewById<TextView>(R.id.tvStatus).text = status
                renderOrderTracker(); rebuildStatusButtons()
                Toast.makeText(this, "Order marked as $newStatus", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, body?.message ?: "Update failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a default-constructed UpdateOrderPaymentRequest for this order. On success, setting
     * paymentStatus to "Paid" makes rebuildStatusButtons drop the pay button and makes
     * updatePaymentStatus show the green received text.
     */
    private suspend fun markPaymentReceived() {
        try {
            authToken = UserPreferences(this).getAuthToken()
            val res = ApiClient.service().updateOrderPayment(
                "Bearer $authToken", orderId, UpdateOrderPaymentRequest()
            )
            val body = res.body()
            if (res.isSuccessful && body?.success == true) {
                paymentStatus = "Paid"
                // On success a pending order becomes "Confirmed" locally, as on the server; a later
                // status stays. The order is not re-read from the server.
                if (status == "Pending") status = "Confirmed"
                // Redrawing follows the status change so the tracker, buttons and contact actions
                // reflect the possibly promoted status, e.g. Pending moves to Confirmed and the
                // tracker's second dot fills.
                updateContactVisibility()
                findViewById<TextView>(R.id.tvStatus).text = status
                updatePaymentStatus()
                renderOrderTracker(); rebuildStatusButtons()
                Toast.makeText(this, "Payment received; order confirmed", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, body?.message ?: "Payment update failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the chat only when the reply succeeds, carries data, and has a chatId above 0.
     * Otherwise it shows the server message or a fallback. The chat screen receives the server's
     * customer name, not the workerName extra.
     */
    private suspend fun openCustomerChat() {
        try {
            authToken = UserPreferences(this).getAuthToken()
            val res = ApiClient.service().getOrderContact("Bearer $authToken", orderId)
            val body = res.body()
            val contact = body?.data
            if (res.isSuccessful && body?.success == true && contact != null && contact.chatId > 0) {
                startActivity(Intent(this, VendorChatDetailActivity::class.java)
                    .putExtra("chatId", contact.chatId)
                    .putExtra("workerName", contact.customerName)
                    .putExtra("partyType", "Customer"))
            } else {
                Toast.makeText(this, body?.message ?: "Customer chat unavailable", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Could not open customer chat: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For "Cancelled" it swaps the tracker for the cancelled note and stops. Otherwise every step
     * up to the current one is drawn filled, and only the current label is dark. Example: status
     * "Shipped" gives currentIndex 2, so Pending, Confirmed and Shipped are filled and Delivered
     * is hollow. An unknown status maps to index 0, showing only Pending active.
     */
    private fun renderOrderTracker() {
        val tracker = findViewById<LinearLayout>(R.id.llOrderTracker)
        val cancelledNote = findViewById<TextView>(R.id.tvCancelledNote)
        if (status == "Cancelled") {
            tracker.visibility = View.GONE
            cancelledNote.visibility = View.VISIBLE
            return
        }
        tracker.visibility = View.VISIBLE
        cancelledNote.visibility = View.GONE
        val currentIndex = statusSteps.indexOf(status).let { if (it < 0) 0 else it }
        val density = resources.displayMetrics.density
        // Removing old columns first keeps repeated calls from appending a second row of steps.
        tracker.removeAllViews()
        statusSteps.forEachIndexed { index, step ->
            val active = index <= currentIndex
            tracker.addView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // Zero width with weight 1 splits the tracker's width equally among the four step
                // columns.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                val color = if (active) "#E85D04" else "#D1D5DB"
                addView(TextView(this@OrderDetailActivity).apply {
                    text = if (active) "●" else "○"; textSize = 16f
                    setTextColor(Color.parseColor(color)); gravity = Gravity.CENTER
                })
                addView(TextView(this@OrderDetailActivity).apply {
                    text = step; textSize = 9.5f; gravity = Gravity.CENTER
                    setTextColor(Color.parseColor(if (index == currentIndex) "#111827" else "#9CA3AF"))
                    // Side padding is 2 raw pixels, while the top gap is 4dp converted to pixels.
                    setPadding(2, (4 * density).toInt(), 2, 0)
                })
            })
        }
    }

    /**
     * Puts the address on the clipboard as plain text under the label "Delivery Address",
     * replacing the current clip.
     */
    private fun copyAddress(address: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Delivery Address", address))
        Toast.makeText(this, "📋 Address copied! Share it with your delivery driver.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Picks one of three texts and colours; "Paid" takes precedence over the PayAtShop method.
     * Both checks ignore case.
     */
    private fun updatePaymentStatus() {
        val tv = findViewById<TextView>(R.id.tvPaymentStatus)
        val paid = paymentStatus.equals("Paid", ignoreCase = true)
        val payAtShop = paymentMethod.equals("PayAtShop", ignoreCase = true)
        tv.text = if (paid) "✓ Payment Received" else if (payAtShop) "Pay at shop — payment pending collection" else "⚠ Payment Pending"
        tv.setTextColor(Color.parseColor(if (paid) "#388E3C" else if (payAtShop) "#9A5B00" else "#D32F2F"))
    }

    /**
     * For customer orders, the call and message actions are hidden and the mobile number is
     * replaced with a notice once the status is Delivered. Worker orders never show the actions,
     * but their mobile text is always set. The helper is rerun after each status change so the
     * views follow the new status.
     */
    private fun updateContactVisibility() {
        val contactCustomer = partyType.equals("Customer", ignoreCase = true) && !status.equals("Delivered", ignoreCase = true)
        findViewById<View>(R.id.customerContactActions).visibility =
            if (contactCustomer) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvWorkerMobile).text =
            if (partyType.equals("Customer", ignoreCase = true) && status.equals("Delivered", ignoreCase = true))
                "Customer contact hidden after delivery"
            else workerMobile
    }
}
