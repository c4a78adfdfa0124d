/*
 * Shop detail data, which defaults to an empty summary and no products.
 */
package com.ixnenia.vendor.data.models

data class VendorShopDetailWrapper(
    val shop: VendorShopSummary = VendorShopSummary(),
    val products: List<VendorPublicProduct> = emptyList()
)
