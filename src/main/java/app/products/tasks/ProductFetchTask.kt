package app.products.tasks

import app.location.UserPreferences
import com.ixnenia.vendor.data.models.VendorProduct
import com.ixnenia.vendor.ui.products.ProductsFragment

/**
 * A null product selects the reload path; only the constructors decide which.
 */
class ProductFetchTask private constructor(private val fragment: ProductsFragment, private val product: VendorProduct?) {
    constructor(fragment: ProductsFragment, product: VendorProduct) : this(fragment, product as VendorProduct?)

    // Without a product: refresh the auth token, then reload the product list
    constructor(fragment: ProductsFragment) : this(fragment, null)

    suspend fun run() {
        if (product != null) {
            fragment.toggleProduct(product.productId)
        } else {
            // The token is set on the fragment before loadProducts runs.
            val token = UserPreferences(fragment.O()).getAuthToken()
            fragment.authToken = token
            fragment.loadProducts()
        }
    }
}
