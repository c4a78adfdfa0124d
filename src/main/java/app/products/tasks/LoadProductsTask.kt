package app.products.tasks

import com.ixnenia.vendor.ui.products.ProductsFragment

class LoadProductsTask(
    private val fragment: ProductsFragment,
    private val kind: Int
) {
    /**
     * Reloading is left wholly to the fragment's loadProducts.
     */
    suspend fun run() {
        fragment.loadProducts()
    }
}
