/*
 * Wraps the fragment's product reload as a suspending block that takes a coroutine scope and does
 * not use it.
 */
package app.products.tasks

import com.ixnenia.vendor.ui.products.ProductsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoadProductsTask(
    private val fragment: ProductsFragment,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadProducts()
    }
}
