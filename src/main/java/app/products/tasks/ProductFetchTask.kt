/*
 * Lets a coroutine launcher run products-fragment actions as a suspending block, and the action
 * chosen depends only on whether a product was supplied.
 */
package app.products.tasks

import app.location.UserPreferences
import com.ixnenia.vendor.data.models.VendorProduct
import com.ixnenia.vendor.ui.products.ProductsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ProductFetchTask(
    private val fragment: ProductsFragment,
    private val product: VendorProduct?,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    // With a product: toggle it; without: refresh the auth token, then reload the product list.
    override suspend fun invoke(scope: CoroutineScope) {
        if (product != null) {
            fragment.toggleProduct(product.productId)
        } else {
            val token = UserPreferences(fragment.requireContext()).getAuthToken()
            // The token is stored before loadProducts runs, so the reload can use the freshly read
            // value.
            fragment.authToken = token
            fragment.loadProducts()
        }
    }
}
