/*
 * Shows shop summaries as clickable rows with logo, name, verified badge, owner, product count and
 * an optional distance. Each bind resolves the logo address, loads it with Glide or falls back to
 * a bundled drawable, formats the distance in metres or kilometres, and wires the row click to
 * onClick with that shop. updateList replaces the list and rebinds all rows.
 */
package com.ixnenia.vendor.ui.material

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.VendorShopSummary

import java.util.Locale
import com.ixnenia.vendor.BuildConfig

class VendorShopAdapter(
    private var shops: List<VendorShopSummary>,
    private val onClick: (VendorShopSummary) -> Unit
) : RecyclerView.Adapter<VendorShopAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ivShopLogo: ImageView    = v.findViewById(R.id.ivShopLogo)
        val tvShopName: TextView     = v.findViewById(R.id.tvShopName)
        val tvVerifiedBadge: TextView = v.findViewById(R.id.tvVerifiedBadge)
        val tvOwnerName: TextView    = v.findViewById(R.id.tvOwnerName)
        val tvProductCount: TextView = v.findViewById(R.id.tvProductCount)
        val tvDistance: TextView     = v.findViewById(R.id.tvDistance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vendor_shop, parent, false)
        return VH(view)
    }

    override fun getItemCount() = shops.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val s = shops[position]

        holder.tvShopName.text = s.shopName
        holder.tvVerifiedBadge.visibility = if (s.isVerified) View.VISIBLE else View.GONE
        holder.tvOwnerName.text = "${s.ownerName}"
        holder.tvProductCount.text = "${s.productCount} products"

        // Relative logo paths are resolved against the server root
        val resolvedLogo = s.logoUrl?.trim().orEmpty().takeIf { it.isNotBlank() }?.let { logo ->
            when {
                logo.startsWith("http://", ignoreCase = true) ||
                    logo.startsWith("https://", ignoreCase = true) -> logo
                else -> BuildConfig.BASE_URL.substringBefore("/api/").trimEnd() + "/" + logo.trimStart()
            }
        }
        // Null means logoUrl was missing or blank, so the bundled logo is set directly without
        // Glide.
        if (resolvedLogo == null) {
            holder.ivShopLogo.setImageResource(R.drawable.ic_designkaro_biz_logo)
        } else {
            // Placeholder and error use the same bundled logo, so a slow or failed load looks like
            // a shop with no logo.
            Glide.with(holder.itemView)
                .load(resolvedLogo)
                .placeholder(R.drawable.ic_designkaro_biz_logo)
                .error(R.drawable.ic_designkaro_biz_logo)
                .centerCrop()
                .into(holder.ivShopLogo)
        }

        // A null distance hides the view. Visibility is set in both cases because a recycled row
        // may carry the previous shop's state.
        s.distanceKm?.let {
            holder.tvDistance.visibility = View.VISIBLE
            // Under 1 km shows truncated metres: 0.4567 gives 456 m away. Otherwise one decimal in
            // the device locale: 2.34 gives 📍 2.3 km away.
            holder.tvDistance.text = if (it < 1.0)
                "${(it * 1000).toInt()} m away"
            else
                "📍 ${String.format(Locale.getDefault(), "%.1f km away", it)}"
        } ?: run { holder.tvDistance.visibility = View.GONE }

        holder.itemView.setOnClickListener { onClick(s) }
    }

    fun updateList(newList: List<VendorShopSummary>) {
        shops = newList
        notifyDataSetChanged()
    }
}
