/*
 * Lists vendor products with a name search. items keeps everything passed to updateList. filtered
 * is what getItemCount and onBindViewHolder read. updateList and filter both rebuild filtered from
 * items and then redraw every row. Each row shows an image or a faded placeholder, the name,
 * category and stock, price per unit and an Active/Hidden badge. Its button hands the product to
 * onToggle.
 */
package com.ixnenia.vendor.ui.products

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.VendorProduct

class ProductsAdapter(
    private val onToggle: (VendorProduct) -> Unit
) : RecyclerView.Adapter<ProductsAdapter.VH>() {

    /**
     * This is a copy of the last list given to updateList, so later changes to the caller's list
     * do not reach it.
     */
    private val items    = mutableListOf<VendorProduct>()
    private var filtered = mutableListOf<VendorProduct>()

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ivProduct: ImageView      = v.findViewById(R.id.ivProduct)
        val tvName: TextView          = v.findViewById(R.id.tvName)
        val tvCategoryStock: TextView = v.findViewById(R.id.tvCategoryStock)
        val tvPrice: TextView         = v.findViewById(R.id.tvPrice)
        val tvStatus: TextView        = v.findViewById(R.id.tvStatus)
        val btnToggle: TextView       = v.findViewById(R.id.btnToggle)
    }

    fun updateList(list: List<VendorProduct>) {
        items.clear()
        items.addAll(list)
        // Any search query in effect is dropped until filter is called again.
        filtered = items.toMutableList()
        notifyDataSetChanged()
    }

    fun filter(query: String) {
        // A blank query shows everything. Otherwise the match is a case-insensitive substring, so
        // "ric" matches "Rice".
        filtered = if (query.isBlank()) items.toMutableList()
        else items.filter { it.name.contains(query, ignoreCase = true) }.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vendor_product_row, parent, false)
    )

    override fun getItemCount() = filtered.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val product = filtered[position]

        holder.tvName.text  = product.name
        holder.tvPrice.text = "\u20B9%.2f / %s".format(product.price, product.unit)

        // A null stockQty reads as "Unlimited stock", while 0 reads as "0 in stock".
        val stockText = if (product.stockQty != null) "${product.stockQty} in stock"
                        else "Unlimited stock"
        // For example, category "Grains" with stock 5 gives "Grains · 5 in stock".
        holder.tvCategoryStock.text = if (!product.category.isNullOrBlank())
            "${product.category} \u00B7 $stockText" else stockText

        if (!product.imageUrl.isNullOrBlank()) {
            Glide.with(holder.itemView)
                .load(product.imageUrl)
                .centerCrop()
                .into(holder.ivProduct)
            // Alpha and padding are reset because a recycled row may still carry the placeholder's
            // faded, padded look.
            holder.ivProduct.alpha = 1f
            holder.ivProduct.setPadding(0, 0, 0, 0)
        } else {
            // A load still pending for the row's earlier product must not land here later.
            Glide.with(holder.itemView).clear(holder.ivProduct)
            holder.ivProduct.setImageResource(android.R.drawable.ic_menu_gallery)
            holder.ivProduct.alpha = 0.5f
            // This is 14dp in pixels, so density 2.0 gives 28px on each side.
            val dp = (14 * holder.itemView.resources.displayMetrics.density).toInt()
            holder.ivProduct.setPadding(dp, dp, dp, dp)
        }

        // Status badge
        val dp  = holder.itemView.resources.displayMetrics.density
        if (product.isActive) {
            holder.tvStatus.text = "Active"
            holder.tvStatus.setTextColor(Color.parseColor("#1E5E20"))
            holder.tvStatus.background = GradientDrawable().apply {
                // The radius is 20dp scaled by density, so density 3.0 gives 60px.
                cornerRadius = 20 * dp
                setColor(Color.parseColor("#E8F5E9"))
            }
            holder.btnToggle.text = "Hide"
        } else {
            holder.tvStatus.text = "Hidden"
            holder.tvStatus.setTextColor(Color.parseColor("#6B7280"))
            holder.tvStatus.background = GradientDrawable().apply {
                cornerRadius = 20 * dp
                setColor(Color.parseColor("#F3F4F6"))
            }
            holder.btnToggle.text = "Show"
        }

        // The adapter does not flip isActive itself. The badge changes only once products with the
        // new state are bound again.
        holder.btnToggle.setOnClickListener { onToggle(product) }
    }
}
