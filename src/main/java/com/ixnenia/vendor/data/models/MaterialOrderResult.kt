/*
 * Pairs a material order's numeric id with its order code.
 */
package com.ixnenia.vendor.data.models

data class MaterialOrderResult(val orderId: Int, val orderCode: String)
