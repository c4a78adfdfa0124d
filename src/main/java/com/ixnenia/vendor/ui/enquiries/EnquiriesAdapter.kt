/*
 * Binds a list of inquiry summaries into rows that show the customer, project type, date, a quote
 * line and a colored status badge, and passes row taps to the supplied callback.
 * onCreateViewHolder inflates the row layout, and VH looks up its five text views once.
 * onBindViewHolder then fills those views from the item at the given position. The adapter has no
 * method to replace its list, so getItemCount reports whatever list the caller passed in.
 */
package com.ixnenia.vendor.ui.enquiries

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.InquirySummary

class EnquiriesAdapter(
    private val items: List<InquirySummary>,
    private val onClick: (InquirySummary) -> Unit
) : RecyclerView.Adapter<EnquiriesAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvCustomerName : TextView = v.findViewById(R.id.tvCustomerName)
        val tvProjectType  : TextView = v.findViewById(R.id.tvProjectType)
        val tvStatus       : TextView = v.findViewById(R.id.tvStatus)
        val tvQuoteAmount  : TextView = v.findViewById(R.id.tvQuoteAmount)
        val tvDate         : TextView = v.findViewById(R.id.tvDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_enquiry_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val e = items[position]

        holder.tvCustomerName.text = e.customerName
        holder.tvProjectType.text  = e.projectType
        holder.tvDate.text         = e.createdAt

        // Quote / advance label
        holder.tvQuoteAmount.text = when {
            // advancePaid is checked before quoteAmount, so a paid row shows the advance text even
            // when a quote exists; otherwise a quote of 12500.4 renders "Quoted ₹12500", since
            // %.0f drops the decimals.
            e.advancePaid         -> "✓ Advance received"
            e.quoteAmount != null -> "Quoted ₹%.0f".format(e.quoteAmount)
            else                  -> "No quote sent yet"
        }

        // Status badge
        val (bg, fg) = when (e.status) {
            "Quoted"     -> "#FFF3E0" to "#F57C00"
            "Completed"  -> "#E8F5E9" to "#388E3C"
            "InProgress" -> "#E3F2FD" to "#1565C0"
            else         -> "#F3F4F6" to "#6B7280"
        }
        // "Submitted" is shown as "New" and takes the else color pair; any other unlisted status
        // is shown as it is, with the same default pair.
        holder.tvStatus.text = if (e.status == "Submitted") "New" else e.status
        holder.tvStatus.setTextColor(Color.parseColor(fg))
        // A new rounded drawable is built on every bind, so a recycled row never keeps the
        // previous item's badge color.
        holder.tvStatus.background = GradientDrawable().apply {
            cornerRadius = 20f
            setColor(Color.parseColor(bg))
        }

        // The listener is reset on each bind and captures this row's item, so a recycled view
        // reports the item it now shows.
        holder.itemView.setOnClickListener { onClick(e) }
    }
}
