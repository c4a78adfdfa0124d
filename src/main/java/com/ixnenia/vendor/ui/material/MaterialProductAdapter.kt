/*
 * Lists shop products with their image, name, category and unit price, and switches each row
 * between an add button and a quantity stepper based on the count held in MaterialCartManager. The
 * adapter never changes the cart itself. Taps go to the onAdd, onIncrease and onDecrease
 * callbacks, and the row is then rebound so it picks up the new quantity. updateList replaces the
 * product list, and refreshAll rebinds every row against the current cart.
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
import com.ixnenia.vendor.data.models.ShopProduct

class MaterialProductAdapter(
    private var products: List<ShopProduct>,
    private val onAdd: (ShopProduct) -> Unit,
    private val onIncrease: (ShopProduct) -> Unit,
    private val onDecrease: (ShopProduct) -> Unit
) : RecyclerView.Adapter<MaterialProductAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ivImage: ImageView = v.findViewById(R.id.ivProductImage)
        val tvName: TextView = v.findViewById(R.id.tvProductName)
        val tvCategory: TextView = v.findViewById(R.id.tvProductCategory)
        val tvPrice: TextView = v.findViewById(R.id.tvProductPrice)
        
        // Add button
        val layoutAddControls: LinearLayout = v.findViewById(R.id.layoutAddControls)
        val btnAdd: TextView = v.findViewById(R.id.btnAdd)
        
        // Stepper controls
        val layoutQtyStepper: LinearLayout = v.findViewById(R.id.layoutQtyStepper)
        val btnMinus: TextView = v.findViewById(R.id.btnMinus)
        val btnPlus: TextView = v.findViewById(R.id.btnPlus)
        val tvQty: TextView = v.findViewById(R.id.tvQty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_material_product, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val p = products[position]
        holder.tvName.text = p.name
        holder.tvCategory.text = p.category
        holder.tvPrice.text = "₹%.2f / %s".format(p.price, p.unit)

        // Load image from relative path
        if (p.imageUrl != null) {
            // imageUrl is appended directly to a fixed host with no separator added, so the stored
            // path has to carry its own leading slash.
            val fullUrl = "https://api.shopfront.example${p.imageUrl}"
            Glide.with(holder.ivImage).load(fullUrl).into(holder.ivImage)
        } else {
            // Clearing the image stops a recycled row from showing the previous product's picture
            // when this product has none.
            holder.ivImage.setImageDrawable(null)
        }

        // Cart controls — quantity stepper or add button
        val qty = MaterialCartManager.quantityOf(p.id)
        // Both branches set both visibilities, so a recycled row never shows the add button and
        // the stepper together.
        if (qty > 0) {
            holder.btnAdd.visibility = View.GONE
            holder.layoutQtyStepper.visibility = View.VISIBLE
            holder.tvQty.text = qty.toString()
        } else {
            holder.btnAdd.visibility = View.VISIBLE
            holder.layoutQtyStepper.visibility = View.GONE
        }

        // The callback runs before notifyItemChanged, so the rebind reads the already updated cart
        // quantity; position is the value captured at bind time.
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

    fun updateList(newList: List<ShopProduct>) {
        products = newList
        // Every row is rebound without any diffing, which is needed here because the list can
        // change size and order.
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row, so each one re-reads its quantity from MaterialCartManager.
     */
    fun refreshAll() = notifyDataSetChanged()

    override fun getItemCount(): Int = products.size
}
