/*
 * Fetches one shop and its products for the shop detail screen, then fills the activity's fields,
 * views and product list from the reply. The shop is stored on the activity before the distance
 * and the cart bar are updated, and those two updates come last. A failed reply or a caught
 * exception only shows a toast. The progress bar is hidden after either outcome, once the try
 * block ends.
 */
package app.vendor

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.card.MaterialCardView
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads one shop with its products into the shop screen, then its distance and cart bar. */
class LoadShopDetailCoroutine(
    private val activity: VendorShopDetailActivity,
    private val progressBar: ProgressBar,
    private val shopName: TextView,
    private val shopMeta: TextView,
    private val verifiedBadge: TextView,
    private val cartBar: MaterialCardView,
    private val cartCount: TextView,
    private val cartTotal: TextView,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient.service().getVendorShopDetail(activity.vendorId)
            val detail = response.body()?.data
            // All three must hold: a successful HTTP status, success true in the body and non-null
            // data. Otherwise the else branch shows the body's message, or a default text when the
            // body or its message is null.
            if (response.isSuccessful && response.body()?.success == true && detail != null) {
                val shop = detail.shop
                activity.shop = shop
                // The shop's name is what the cart, the chat and the payment description show.
                activity.shopName = shop.shopName
                activity.supportActionBar?.title = shop.shopName
                shopName.text = shop.shopName
                // listOfNotNull drops a null owner or address, and the filter then drops blank
                // ones. For example, owner null, address "MG Road" and 12 products give "MG Road ·
                // 12 products".
                shopMeta.text = listOfNotNull(shop.ownerName, shop.address, "${detail.products.size} products")
                    .filter { it.isNotBlank() }.joinToString(" · ")
                verifiedBadge.visibility = if (shop.isVerified) View.VISIBLE else View.GONE
                // The whole product list is replaced, so notifyDataSetChanged redraws every row.
                activity.adapter.source = detail.products
                activity.adapter.notifyDataSetChanged()
                VendorShopDetailActivity.updateDistance(activity, shop)
                VendorShopDetailActivity.updateCartBar(cartCount, cartTotal, cartBar, activity)
            } else {
                Toast.makeText(activity, response.body()?.message ?: "Couldn't load the shop", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Couldn't load the shop: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        progressBar.visibility = View.GONE
    }
}
