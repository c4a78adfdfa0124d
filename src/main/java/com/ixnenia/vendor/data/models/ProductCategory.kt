/*
 * Holds one product category; only description may be null, and no field has a default.
 */
package com.ixnenia.vendor.data.models

data class ProductCategory(val id: Int, val code: String, val name: String, val icon: String, val description: String?, val productCount: Int)
