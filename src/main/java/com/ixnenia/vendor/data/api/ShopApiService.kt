/*
 * Retrofit interface declaring three suspend calls: one fetches categories, one fetches products
 * filtered by query parameters, and one posts a material order. Each returns a raw Response
 * wrapping ApiResponse, so callers check both the HTTP status and the success flag before reading
 * data.
 */
package com.ixnenia.vendor.data.api

import com.ixnenia.vendor.data.models.ApiResponse
import com.ixnenia.vendor.data.models.MaterialOrderResult
import com.ixnenia.vendor.data.models.MaterialPlaceOrderRequest
import com.ixnenia.vendor.data.models.ProductCategory
import com.ixnenia.vendor.data.models.ShopProduct
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopApiService {
    @GET("categories")
    suspend fun getCategories(): Response<ApiResponse<List<ProductCategory>>>

    /**
     * Retrofit drops null query values, so category and search are sent only when set, while
     * featured is always sent and is false by default.
     */
    @GET("products")
    suspend fun getProducts(
        @Query("category") category: String? = null,
        @Query("search") search: String? = null,
        @Query("featured") featured: Boolean = false
    ): Response<ApiResponse<List<ShopProduct>>>

    @POST("orders")
    suspend fun placeOrder(
        @Body request: MaterialPlaceOrderRequest
    ): Response<ApiResponse<MaterialOrderResult>>
}
