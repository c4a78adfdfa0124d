/*
 * Renders a vendor's products as RecyclerView rows with name, category, price and image, plus
 * either an add button or a quantity stepper. On each bind, the product's quantity from
 * MaterialCartManager picks which control shows. A click hands the product to a constructor
 * callback, then rebinds that row so the control reflects the new quantity. updateList swaps the
 * data and refreshAll rebinds every row, e.g. after the cart changes elsewhere.
 */
package com.ixnenia.vendor.ui.material

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.models.VendorPublicProduct

/**
 * onAdd, onIncrease and onDecrease are expected to change what quantityOf reports; the adapter
 * itself never changes quantities.
 */
class VendorProductAdapter(
    private var products: List<VendorPublicProduct>,
    private val vendorId: Int,
    private val vendorName: String,
    private val onAdd: (VendorPublicProduct) -> Unit,
    private val onIncrease: (VendorPublicProduct) -> Unit,
    private val onDecrease: (VendorPublicProduct) -> Unit
) : RecyclerView.Adapter<VendorProductAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vendor_product, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val p = products[position]

        holder.tvName.text = p.name
        // A null category shows as blank text so a recycled row drops the previous product's
        // category.
        holder.tvCategory.text = p.category ?: ""
        holder.tvPrice.text = String.format("", p.price, p.unit)

        if (p.imageUrl != null) {
            Glide.with(holder.ivImage).load(p.imageUrl).into(holder.ivImage)
        } else {
            // Clearing the drawable keeps a recycled row from showing the image of the product it
            // held before.
            holder.ivImage.setImageDrawable(null)
        }

        val qty = MaterialCartManager.quantityOf(p.productId)

        // Quantity 0 shows the add button; 1 or more shows the stepper. Both branches set both
        // visibilities because the holder may come from a row in the other state.
        if (qty > 0) {
            holder.btnAdd.visibility = View.GONE
            holder.layoutQtyStepper.visibility = View.VISIBLE
            holder.tvQty.text = qty.toString()
        } else {
            holder.btnAdd.visibility = View.VISIBLE
            holder.layoutQtyStepper.visibility = View.GONE
        }

        // Listeners are reassigned on every bind so each captures the current product;
        // notifyItemChanged reruns this bind with the updated quantity.
        holder.btnAdd.setOnClickListener {
            onAdd(p)
            notifyItemChanged(position)
        }

        holder.btnPlus.setOnClickListener {
            onIncrease(p)
            notifyItemChanged(position)
        }

        holder.btnMinus.setOnClickListener {
            onDecrease(p)
            notifyItemChanged(position)
        }
    }

    fun updateList(newList: List<VendorPublicProduct>) {
        products = newList
        notifyDataSetChanged()
    }

    fun refreshAll() = notifyDataSetChanged()

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ivImage: ImageView = v.findViewById(R.id.ivProductImage)
        val tvName: TextView = v.findViewById(R.id.tvProductName)
        val tvCategory: TextView = v.findViewById(R.id.tvProductCategory)
        val tvPrice: TextView = v.findViewById(R.id.tvProductPrice)

        val layoutAddControls: LinearLayout = v.findViewById(R.id.layoutAddControls)
        val btnAdd: TextView = v.findViewById(R.id.btnAdd)

        val layoutQtyStepper: LinearLayout = v.findViewById(R.id.layoutQtyStepper)
        val btnMinus: TextView = v.findViewById(R.id.btnMinus)
        val btnPlus: TextView = v.findViewById(R.id.btnPlus)
        val tvQty: TextView = v.findViewById(R.id.tvQty)
    }
}
