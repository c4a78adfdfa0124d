/*
 * Renders a list of material orders as rows with the shop name, amount, order date, a colored
 * status badge and a payment label. Each bind reads one order and sets all five views, so no state
 * carries over between recycled rows. The rows have no click handling.
 */
package com.ixnenia.vendor.ui.material

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.ProfessionalVendorOrder

class MaterialOrderAdapter(
    private val items: List<ProfessionalVendorOrder>
) : RecyclerView.Adapter<MaterialOrderAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvShopName: TextView = v.findViewById(R.id.tvShopName)
        val tvAmount  : TextView = v.findViewById(R.id.tvAmount)
        val tvDate    : TextView = v.findViewById(R.id.tvDate)
        val tvStatus  : TextView = v.findViewById(R.id.tvStatus)
        val tvPayment : TextView = v.findViewById(R.id.tvPayment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_material_order, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val o = items[position]
        holder.tvShopName.text = o.shopName
        // The amount always shows two decimals, for example 1234.5 becomes "₹1234.50".
        holder.tvAmount.text   = "₹%.2f".format(o.totalAmount)
        // Only the first ten characters of orderedAt are kept, which cuts a timestamp down to its
        // leading date part; shorter strings are shown whole.
        holder.tvDate.text     = o.orderedAt.take(10)

        val (bg, fg) = when (o.status) {
            "Delivered"  -> "#E8F5E9" to "#388E3C"
            "Shipped"    -> "#E3F2FD" to "#1565C0"
            "Confirmed"  -> "#FFF3E0" to "#F57C00"
            "Cancelled"  -> "#FFEBEE" to "#D32F2F"
            else         -> "#F3F4F6" to "#6B7280"
        }
        // An unlisted status is shown as it is, with the else color pair; every bind builds a new
        // drawable, so the badge color of a recycled row is always reset.
        holder.tvStatus.text = o.status
        holder.tvStatus.setTextColor(Color.parseColor(fg))
        holder.tvStatus.background = GradientDrawable().apply {
            cornerRadius = 20f
            setColor(Color.parseColor(bg))
        }

        // Matching is exact and case-sensitive: only "Paid" gets the check mark and its color, and
        // any other value shows "Unpaid".
        holder.tvPayment.text = if (o.paymentStatus == "Paid") "✓ Paid" else "Unpaid"
        holder.tvPayment.setTextColor(
            if (o.paymentStatus == "Paid") Color.parseColor("#388E3C") else Color.parseColor("#D32F2F")
        )
    }
}
