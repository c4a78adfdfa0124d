/*
 * Shows a fixed list of vendor orders as rows built from item_vendor_order_row. onCreateViewHolder
 * inflates a row, and VH looks up its child views once. onBindViewHolder then fills them for each
 * position: worker name, amount, date, a coloured status badge, a payment badge and, for some
 * statuses, the delivery address with a copy button. The adapter never changes the list it is
 * given, so any later change to that list needs a notify call from outside. Tapping a row passes
 * its order to onClick.
 */
package com.ixnenia.vendor.ui.orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.VendorOrder

/**
 * Adapter for the vendor orders list.
 */
class OrdersAdapter(
    private val items: List<VendorOrder>,
    val onClick: (VendorOrder) -> Unit
) : RecyclerView.Adapter<OrdersAdapter.VH>() {

    // Statuses where delivery address is relevant
    private val addressRelevantStatuses = setOf("Confirmed", "Shipped", "Delivered")

    /**
     * Child views are found once per inflated row, so rebinding a recycled row does no view
     * lookups.
     */
    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvWorkerName: TextView   = v.findViewById(R.id.tvWorkerName)
        val tvAmount: TextView       = v.findViewById(R.id.tvAmount)
        val tvDate: TextView         = v.findViewById(R.id.tvDate)
        val tvStatus: TextView       = v.findViewById(R.id.tvStatus)
        val tvPayment: TextView      = v.findViewById(R.id.tvPayment)
        val dividerAddress: View     = v.findViewById(R.id.dividerAddress)
        val layoutAddress: View      = v.findViewById(R.id.layoutAddress)
        val tvAddress: TextView      = v.findViewById(R.id.tvAddress)
        val btnCopyAddress: TextView = v.findViewById(R.id.btnCopyAddress)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vendor_order_row, parent, false)
        return VH(v)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val order = items[position]

        holder.tvWorkerName.text = order.workerName
        // Formats with the default locale, so 1234.5 becomes "₹1234.50".
        holder.tvAmount.text     = "\u20B9%.2f".format(order.totalAmount)
        // Keeps at most the first ten characters, and a shorter string is shown whole.
        holder.tvDate.text       = order.orderedAt.take(10)

        // Status badge
        val (statusBg, statusFg) = when (order.status) {
            "Delivered" -> Pair("#E8F5E9", "#388E3C")
            "Cancelled" -> Pair("#FFEBEE", "#D32F2F")
            "Shipped"   -> Pair("#E3F2FD", "#1565C0")
            "Confirmed" -> Pair("#FFF3E0", "#F57C00")
            else        -> Pair("#F3F4F6", "#6B7280")
        }
        // The raw status is shown as is, and any status not listed above gets the grey pair.
        holder.tvStatus.text = order.status
        holder.tvStatus.setTextColor(Color.parseColor(statusFg))
        // A new drawable is made on each bind, so every badge keeps its own colour. The radius is
        // 20 pixels, not scaled by density.
        holder.tvStatus.background = GradientDrawable().apply {
            cornerRadius = 20f
            setColor(Color.parseColor(statusBg))
        }

        // Payment badge
        holder.tvPayment.text = if (order.paymentStatus == "Paid") "\u2713 Paid" else "Unpaid"
        // The check is exact, so any value other than "Paid", including null, shows "Unpaid" in
        // red.
        holder.tvPayment.setTextColor(
            if (order.paymentStatus == "Paid") Color.parseColor("#388E3C")
            else Color.parseColor("#D32F2F")
        )

        // Delivery address: shown for relevant statuses only
        val showAddress = !order.deliveryAddress.isNullOrBlank()
            && order.status in addressRelevantStatuses
        // Both visibilities are set on every bind because a recycled row may still show the
        // address of its previous order.
        holder.dividerAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        holder.layoutAddress.visibility  = if (showAddress) View.VISIBLE else View.GONE
        // When the address is hidden, the old text and listener stay on the GONE views, and they
        // cannot be tapped.
        if (showAddress) {
            holder.tvAddress.text = "\uD83D\uDCCD ${order.deliveryAddress}"
            // The listener captures this bind's order, so copying always uses the address the row
            // now shows.
            holder.btnCopyAddress.setOnClickListener {
                val ctx = holder.itemView.context
                val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("Delivery Address", order.deliveryAddress)
                )
                Toast.makeText(ctx, "Address copied", Toast.LENGTH_SHORT).show()
            }
        }

        // The listener is replaced on every bind, so a recycled row reports its current order.
        holder.itemView.setOnClickListener { onClick(order) }
    }
}
