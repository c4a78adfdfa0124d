/*
 * Declares the Retrofit HTTP contract for a vendor portal, a professional portal and customer-side
 * material chat. Vendor, shop, customer and professional order and chat calls use paths relative
 * to the base URL. Professional-portal calls and the worker catalog start with a slash, which
 * Retrofit resolves from the host root and not under the base URL's path. Most methods are suspend
 * functions returning Response around ApiResponse, so HTTP error statuses come back as
 * unsuccessful responses, while network failures are thrown from the call. Authenticated calls
 * take the Authorization value as a parameter, so callers keep the token and pass it on every
 * call.
 */
package com.ixnenia.vendor.data.api

import com.ixnenia.vendor.data.models.AddProductRequest
import com.ixnenia.vendor.data.models.AddServiceRequest
import com.ixnenia.vendor.data.models.ApiResponse
import com.ixnenia.vendor.data.models.CreateEmployeeRequest
import com.ixnenia.vendor.data.models.EarningsData
import com.ixnenia.vendor.data.models.InquiryDetail
import com.ixnenia.vendor.data.models.InquiryMessage
import com.ixnenia.vendor.data.models.InquirySummary
import com.ixnenia.vendor.data.models.PartnerJobAcceptedWorker
import com.ixnenia.vendor.data.models.PartnerJobCatalogCategory
import com.ixnenia.vendor.data.models.PartnerJobPost
import com.ixnenia.vendor.data.models.PartnerJobPostRequest
import com.ixnenia.vendor.data.models.PortfolioItem
import com.ixnenia.vendor.data.models.ProfessionalForgotPasswordData
import com.ixnenia.vendor.data.models.ProfessionalForgotPasswordRequest
import com.ixnenia.vendor.data.models.ProfessionalLoginData
import com.ixnenia.vendor.data.models.ProfessionalLoginRequest
import com.ixnenia.vendor.data.models.ProfessionalProfile
import com.ixnenia.vendor.data.models.ProfessionalRegisterData
import com.ixnenia.vendor.data.models.ProfessionalRegisterRequest
import com.ixnenia.vendor.data.models.ProfessionalResendOtpRequest
import com.ixnenia.vendor.data.models.ProfessionalResetPasswordRequest
import com.ixnenia.vendor.data.models.ProfessionalVendorOrder
import com.ixnenia.vendor.data.models.ProfessionalVerifyOtpData
import com.ixnenia.vendor.data.models.ProfessionalVerifyOtpRequest
import com.ixnenia.vendor.data.models.ReportTransaction
import com.ixnenia.vendor.data.models.SendInquiryMessageRequest
import com.ixnenia.vendor.data.models.SendQuoteRequest
import com.ixnenia.vendor.data.models.ServiceItem
import com.ixnenia.vendor.data.models.TeamAttendanceRequest
import com.ixnenia.vendor.data.models.TeamEmployee
import com.ixnenia.vendor.data.models.TeamSummary
import com.ixnenia.vendor.data.models.UpdateOrderPaymentRequest
import com.ixnenia.vendor.data.models.UpdateOrderStatusRequest
import com.ixnenia.vendor.data.models.UpdateProfileRequest
import com.ixnenia.vendor.data.models.VendorCartCheckoutRequest
import com.ixnenia.vendor.data.models.VendorChatMessage
import com.ixnenia.vendor.data.models.VendorChatMessageRequest
import com.ixnenia.vendor.data.models.VendorChatSummary
import com.ixnenia.vendor.data.models.VendorChatThread
import com.ixnenia.vendor.data.models.VendorCheckoutResponseData
import com.ixnenia.vendor.data.models.VendorCustomerChatMessageRequest
import com.ixnenia.vendor.data.models.VendorForgotPasswordRequest
import com.ixnenia.vendor.data.models.VendorLoginData
import com.ixnenia.vendor.data.models.VendorLoginRequest
import com.ixnenia.vendor.data.models.VendorNotification
import com.ixnenia.vendor.data.models.VendorOrder
import com.ixnenia.vendor.data.models.VendorOrderContact
import com.ixnenia.vendor.data.models.VendorProduct
import com.ixnenia.vendor.data.models.VendorProfile
import com.ixnenia.vendor.data.models.VendorRegisterRequest
import com.ixnenia.vendor.data.models.VendorResendOtpRequest
import com.ixnenia.vendor.data.models.VendorResetPasswordRequest
import com.ixnenia.vendor.data.models.VendorShopDetailWrapper
import com.ixnenia.vendor.data.models.VendorShopSummary
import com.ixnenia.vendor.data.models.VendorUpdateProfileRequest
import com.ixnenia.vendor.data.models.VendorVerifyOtpRequest
import com.ixnenia.vendor.data.models.VendorVerifyPaymentBody

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit builds the implementation from these annotations. A call's verb, URL and parameter
 * binding change only when its annotations change, and each method needs exactly one HTTP method
 * annotation.
 */
interface ApiService {

    /**
     * Sends no token. The data payload is typed as a map from string keys to integers, so a
     * different server payload shape means changing this type and every caller that reads it.
     */
    @POST("auth/register")
    suspend fun register(@Body request: VendorRegisterRequest): Response<ApiResponse<Map<String, Int>>>

    /**
     * Data is left untyped (Any?), so callers can rely only on the HTTP status and the ApiResponse
     * wrapper, not on any payload.
     */
    @POST("auth/verify-otp")
    suspend fun verifyOtp(@Body request: VendorVerifyOtpRequest): Response<ApiResponse<Any?>>

    @POST("auth/resend-otp")
    suspend fun resendOtp(@Body request: VendorResendOtpRequest): Response<ApiResponse<Any?>>

    /**
     * Has no Authorization header, unlike the portal/ calls that follow, because it runs before
     * the caller has a token.
     */
    @POST("auth/login")
    suspend fun login(@Body request: VendorLoginRequest): Response<ApiResponse<VendorLoginData>>

    @POST("auth/forgot-password")
    suspend fun vendorForgotPassword(@Body request: VendorForgotPasswordRequest): Response<ApiResponse<Any?>>

    @POST("auth/reset-password")
    suspend fun vendorResetPassword(@Body request: VendorResetPasswordRequest): Response<ApiResponse<Any?>>

    /**
     * The token string is sent exactly as the Authorization header value. Retrofit adds no scheme
     * prefix, so the caller must pass it in the full form the server expects. The same holds for
     * every token parameter below.
     */
    @GET("portal/profile")
    suspend fun getVendorProfile(@Header("Authorization") token: String): Response<ApiResponse<VendorProfile>>

    /**
     * Uses VendorUpdateProfileRequest, not the UpdateProfileRequest used by the professional
     * profile update, so the two profiles are edited with different bodies.
     */
    @PUT("portal/profile")
    suspend fun updateVendorProfile(@Header("Authorization") token: String, @Body request: VendorUpdateProfileRequest): Response<ApiResponse<Any?>>

    @Multipart
    @POST("portal/profile/photo")
    suspend fun uploadVendorPhoto(
        @Header("Authorization") token: String,
        @Part photo: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    /**
     * Sends no token. Retrofit leaves a null search, lat or lng out of the query string, but
     * radiusKm is always sent. For example, getVendorShops(search = "tiles") requests
     * shops?search=tiles&radiusKm=5.0. These defaults exist only for Kotlin callers.
     */
    @GET("shops")
    suspend fun getVendorShops(
        @Query("search") search: String? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("radiusKm") radiusKm: Double = 5.0
    ): Response<ApiResponse<List<VendorShopSummary>>>

    /**
     * vendorId fills the path segment, so shops/12 is requested for vendorId 12. No token is sent.
     */
    @GET("shops/{vendorId}")
    suspend fun getVendorShopDetail(
        @Path("vendorId") vendorId: Int
    ): Response<ApiResponse<VendorShopDetailWrapper>>

    @GET("portal/products")
    suspend fun getProducts(@Header("Authorization") token: String): Response<ApiResponse<List<VendorProduct>>>

    @POST("portal/products")
    suspend fun addProduct(@Header("Authorization") token: String, @Body request: AddProductRequest): Response<ApiResponse<Any?>>

    /**
     * Reuses AddProductRequest as the update body, so a field added to product creation is also
     * sent on every update.
     */
    @PUT("portal/products/{id}")
    suspend fun updateProduct(@Header("Authorization") token: String, @Path("id") id: Int, @Body request: AddProductRequest): Response<ApiResponse<Any?>>

    @PUT("portal/products/{id}/toggle")
    suspend fun toggleProduct(@Header("Authorization") token: String, @Path("id") id: Int): Response<ApiResponse<Any?>>

    /**
     * Unlike the other product calls, this path is not under portal/, though the token is still
     * sent.
     */
    @Multipart
    @POST("products/upload-image")
    suspend fun uploadProductImage(
        @Header("Authorization") token: String,
        @Part image: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    /**
     * Returns the token holder's order list in one response, since no paging or filter parameters
     * exist here.
     */
    @GET("portal/orders")
    suspend fun getOrders(@Header("Authorization") token: String): Response<ApiResponse<List<VendorOrder>>>

    @PUT("portal/orders/{id}/status")
    suspend fun updateOrderStatus(
        @Header("Authorization") token: String,
        @Path("id") orderId: Int,
        @Body request: UpdateOrderStatusRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Has the same shape as updateOrderStatus but a separate path and body type, so status and
     * payment are changed by separate calls.
     */
    @PUT("portal/orders/{id}/payment")
    suspend fun updateOrderPayment(
        @Header("Authorization") token: String,
        @Path("id") orderId: Int,
        @Body request: UpdateOrderPaymentRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Fetches a VendorOrderContact for one order by id.
     */
    @GET("portal/orders/{id}/contact")
    suspend fun getOrderContact(
        @Header("Authorization") token: String,
        @Path("id") orderId: Int
    ): Response<ApiResponse<VendorOrderContact>>

    // ── Team ──────────────────────────────────────────────────────────────────
    @GET("portal/team/summary")
    suspend fun getVendorTeamSummary(@Header("Authorization") token: String): Response<ApiResponse<TeamSummary>>

    /**
     * The vendor team calls mirror the professional team calls further down, with relative paths
     * instead of /api/professional/portal/ ones. A change to one side usually needs the same
     * change on the other.
     */
    @GET("portal/team/employees")
    suspend fun getVendorEmployees(@Header("Authorization") token: String): Response<ApiResponse<List<TeamEmployee>>>

    /**
     * Returns the created TeamEmployee, so its id can be used at once for the photo and Aadhaar
     * uploads below.
     */
    @POST("portal/team/employees")
    suspend fun createVendorEmployee(@Header("Authorization") token: String, @Body request: CreateEmployeeRequest): Response<ApiResponse<TeamEmployee>>

    /**
     * Attendance is set per employee id. What to record comes only from TeamAttendanceRequest.
     */
    @POST("portal/team/employees/{id}/attendance")
    suspend fun setVendorEmployeeAttendance(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body request: TeamAttendanceRequest
    ): Response<ApiResponse<Any?>>

    /**
     * The response data is untyped, so a caller that needs the new photo must fetch it with
     * getVendorEmployeePhoto.
     */
    @Multipart
    @POST("portal/team/employees/{id}/photo")
    suspend fun uploadVendorEmployeePhoto(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Part photo: MultipartBody.Part
    ): Response<ApiResponse<Any?>>

    @Streaming
    @GET("portal/team/employees/{id}/photo")
    suspend fun getVendorEmployeePhoto(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ResponseBody>

    /**
     * Sends three parts in parameter order: the named text part aadhaarNumber as a RequestBody,
     * then the front and back files. All three are non-null, so both sides must be uploaded
     * together.
     */
    @Multipart
    @POST("portal/team/employees/{id}/aadhaar")
    suspend fun uploadVendorEmployeeAadhaar(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Part("aadhaarNumber") aadhaarPart: RequestBody,
        @Part front: MultipartBody.Part,
        @Part back: MultipartBody.Part
    ): Response<ApiResponse<Any?>>

    /**
     * side is inserted as a path segment and URL-encoded by Retrofit. This interface does not
     * restrict it, so the caller must pass a value the server accepts.
     */
    @Streaming
    @GET("portal/team/employees/{id}/aadhaar/{side}")
    suspend fun getVendorEmployeeAadhaarImage(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Path("side") side: String
    ): Response<ResponseBody>

    @GET("portal/chats")
    suspend fun getChats(@Header("Authorization") token: String): Response<ApiResponse<List<VendorChatSummary>>>

    /**
     * The whole message list for a chat comes back in one response, with no paging parameters.
     */
    @GET("portal/chats/{chatId}")
    suspend fun getChatMessages(
        @Header("Authorization") token: String,
        @Path("chatId") chatId: Int
    ): Response<ApiResponse<List<VendorChatMessage>>>

    /**
     * Sends text through VendorChatMessageRequest. Images are first uploaded with uploadChatImage,
     * which returns a string map.
     */
    @POST("portal/chats/{chatId}/message")
    suspend fun sendMessage(
        @Header("Authorization") token: String,
        @Path("chatId") chatId: Int,
        @Body request: VendorChatMessageRequest
    ): Response<ApiResponse<Any?>>

    /**
     * The path is portal/chat, singular, unlike the portal/chats calls above.
     */
    @Multipart
    @POST("portal/chat/upload-image")
    suspend fun uploadChatImage(
        @Header("Authorization") token: String,
        @Part image: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    /**
     * Sends no token. The customer is identified only by the mobile query value, and name is left
     * out of the query when null.
     */
    @GET("customer/chat/{vendorId}")
    suspend fun getOrCreateMaterialChat(
        @Path("vendorId") vendorId: Int,
        @Query("mobile") mobile: String,
        @Query("name") name: String? = null
    ): Response<ApiResponse<VendorChatThread>>

    /**
     * mobile is required here too, since it is the only caller identity these customer chat calls
     * send.
     */
    @GET("customer/chat/messages/{chatId}")
    suspend fun getMaterialChatMessages(
        @Path("chatId") chatId: Int,
        @Query("mobile") mobile: String
    ): Response<ApiResponse<List<VendorChatMessage>>>

    /**
     * Sends no header or query. Any customer identity must travel inside
     * VendorCustomerChatMessageRequest.
     */
    @POST("customer/chat/{chatId}/message")
    suspend fun sendMaterialChatMessage(
        @Path("chatId") chatId: Int,
        @Body request: VendorCustomerChatMessageRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Returns VendorCheckoutResponseData. These professional/ paths have no leading slash, so they
     * resolve under the base URL, unlike the /api/professional/ calls.
     */
    @POST("professional/order/checkout")
    suspend fun professionalMaterialCheckout(
        @Header("Authorization") token: String,
        @Body body: VendorCartCheckoutRequest
    ): Response<ApiResponse<VendorCheckoutResponseData>>

    /**
     * Sends the payment-verification body with the token. Its data is untyped, so only success or
     * failure can be read.
     */
    @POST("professional/order/verify-payment")
    suspend fun professionalMaterialVerifyPayment(
        @Header("Authorization") token: String,
        @Body body: VendorVerifyPaymentBody
    ): Response<ApiResponse<Any?>>

    /**
     * Lists orders placed from the professional side as ProfessionalVendorOrder, a different model
     * from the vendor's VendorOrder.
     */
    @GET("professional/orders")
    suspend fun getProfessionalMaterialOrders(
        @Header("Authorization") token: String
    ): Response<ApiResponse<List<ProfessionalVendorOrder>>>

    /**
     * The path parameter comes before the header. Retrofit binds by annotation, not by position,
     * so the order does not matter.
     */
    @GET("professional/chat/{vendorId}")
    suspend fun getOrCreateProfessionalChat(
        @Path("vendorId") vendorId: Int,
        @Header("Authorization") token: String
    ): Response<ApiResponse<VendorChatThread>>

    /**
     * Mirrors getMaterialChatMessages but identifies the caller by token instead of a mobile
     * number.
     */
    @GET("professional/chat/messages/{chatId}")
    suspend fun getProfessionalChatMessages(
        @Path("chatId") chatId: Int,
        @Header("Authorization") token: String
    ): Response<ApiResponse<List<VendorChatMessage>>>

    /**
     * Reuses VendorChatMessageRequest, the same body as the vendor-side sendMessage.
     */
    @POST("professional/chat/{chatId}/message")
    suspend fun sendProfessionalChatMessage(
        @Path("chatId") chatId: Int,
        @Header("Authorization") token: String,
        @Body request: VendorChatMessageRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Uploads a chat image under professional/chat and returns a string map.
     */
    @Multipart
    @POST("professional/chat/upload-image")
    suspend fun uploadProfessionalChatImage(
        @Header("Authorization") token: String,
        @Part image: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    /**
     * Returns the full notification list, with no paging or unread filter.
     */
    @GET("portal/notifications")
    suspend fun getNotifications(@Header("Authorization") token: String): Response<ApiResponse<List<VendorNotification>>>

    @POST("portal/notifications/{id}/read")
    suspend fun markNotificationRead(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ApiResponse<Any?>>

    /**
     * Sends no token, and its leading slash means it ignores any path in the base URL.
     */
    @GET("/api/worker/catalog")
    suspend fun getPartnerJobCatalog(): Response<ApiResponse<List<PartnerJobCatalogCategory>>>

    /**
     * The vendor job posts share PartnerJobPost and PartnerJobPostRequest with the professional
     * job calls near the end.
     */
    @GET("portal/jobs")
    suspend fun getVendorJobPosts(@Header("Authorization") token: String): Response<ApiResponse<List<PartnerJobPost>>>

    /**
     * Returns the created post, so callers can add it to their list without fetching again.
     */
    @POST("portal/jobs")
    suspend fun createVendorJobPost(
        @Header("Authorization") token: String,
        @Body request: PartnerJobPostRequest
    ): Response<ApiResponse<PartnerJobPost>>

    // ── Professional Portal Auth ─────────────────────────────────────────────
    @POST("/api/professional/auth/login")
    suspend fun professionalLogin(@Body request: ProfessionalLoginRequest): Response<ApiResponse<ProfessionalLoginData>>

    /**
     * Returns typed ProfessionalRegisterData, unlike the vendor register call's integer map.
     */
    @POST("/api/professional/auth/register")
    suspend fun professionalRegister(@Body request: ProfessionalRegisterRequest): Response<ApiResponse<ProfessionalRegisterData>>

    @POST("/api/professional/auth/resend-otp")
    suspend fun professionalResendOtp(@Body request: ProfessionalResendOtpRequest): Response<ApiResponse<Any?>>

    /**
     * Returns ProfessionalVerifyOtpData, whereas the vendor verifyOtp data is untyped.
     */
    @POST("/api/professional/auth/verify-otp")
    suspend fun professionalVerifyOtp(@Body request: ProfessionalVerifyOtpRequest): Response<ApiResponse<ProfessionalVerifyOtpData>>

    /**
     * Returns ProfessionalForgotPasswordData, which the reset call may need.
     */
    @POST("/api/professional/auth/forgot-password")
    suspend fun professionalForgotPassword(@Body request: ProfessionalForgotPasswordRequest): Response<ApiResponse<ProfessionalForgotPasswordData>>

    @POST("/api/professional/auth/reset-password")
    suspend fun professionalResetPassword(@Body request: ProfessionalResetPasswordRequest): Response<ApiResponse<Any?>>

    // ── Professional Portal Profile ──────────────────────────────────────────
    @GET("/api/professional/portal/profile")
    suspend fun getProfessionalProfile(@Header("Authorization") token: String): Response<ApiResponse<ProfessionalProfile>>

    /**
     * Sends UpdateProfileRequest, not the vendor's VendorUpdateProfileRequest.
     */
    @PUT("/api/professional/portal/profile")
    suspend fun updateProfessionalProfile(@Header("Authorization") token: String, @Body request: UpdateProfileRequest): Response<ApiResponse<Any?>>

    /**
     * Uploads a profile photo and returns a string map, like the vendor photo upload.
     */
    @Multipart
    @POST("/api/professional/portal/profile/photo")
    suspend fun uploadProfessionalPhoto(
        @Header("Authorization") token: String,
        @Part photo: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    // ── Professional Portal Portfolio ────────────────────────────────────────
    @GET("/api/professional/portal/portfolio")
    suspend fun getPortfolio(@Header("Authorization") token: String): Response<ApiResponse<List<PortfolioItem>>>

    /**
     * caption is a required named text part sent after the photo. A caller with no caption must
     * still pass a RequestBody. The data is a map with values of any type.
     */
    @Multipart
    @POST("/api/professional/portal/portfolio")
    suspend fun addPortfolioImage(
        @Header("Authorization") token: String,
        @Part photo: MultipartBody.Part,
        @Part("caption") caption: RequestBody
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * Deletes one portfolio entry by id. The data is untyped.
     */
    @DELETE("/api/professional/portal/portfolio/{id}")
    suspend fun deletePortfolioImage(@Header("Authorization") token: String, @Path("id") portfolioId: Int): Response<ApiResponse<Any?>>

    // ── Professional Portal Services ─────────────────────────────────────────
    @GET("/api/professional/portal/services")
    suspend fun getServices(@Header("Authorization") token: String): Response<ApiResponse<List<ServiceItem>>>

    /**
     * The data is a string-to-integer map, the same typing as vendor register.
     */
    @POST("/api/professional/portal/services")
    suspend fun addService(@Header("Authorization") token: String, @Body request: AddServiceRequest): Response<ApiResponse<Map<String, Int>>>

    /**
     * Deletes one service by its path id.
     */
    @DELETE("/api/professional/portal/services/{id}")
    suspend fun deleteService(@Header("Authorization") token: String, @Path("id") serviceId: Int): Response<ApiResponse<Any?>>

    // ── Professional Portal Team ─────────────────────────────────────────────
    @GET("/api/professional/portal/team/summary")
    suspend fun getProfessionalTeamSummary(@Header("Authorization") token: String): Response<ApiResponse<TeamSummary>>

    /**
     * This and the following team calls match the vendor team calls one to one, differing only in
     * their root-based paths.
     */
    @GET("/api/professional/portal/team/employees")
    suspend fun getProfessionalEmployees(@Header("Authorization") token: String): Response<ApiResponse<List<TeamEmployee>>>

    /**
     * Returns the created TeamEmployee, whose id the later team calls need.
     */
    @POST("/api/professional/portal/team/employees")
    suspend fun createProfessionalEmployee(@Header("Authorization") token: String, @Body request: CreateEmployeeRequest): Response<ApiResponse<TeamEmployee>>

    /**
     * Sets attendance for one employee through TeamAttendanceRequest.
     */
    @POST("/api/professional/portal/team/employees/{id}/attendance")
    suspend fun setProfessionalEmployeeAttendance(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body request: TeamAttendanceRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Uploads one employee photo and returns untyped data.
     */
    @Multipart
    @POST("/api/professional/portal/team/employees/{id}/photo")
    suspend fun uploadProfessionalEmployeePhoto(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Part photo: MultipartBody.Part
    ): Response<ApiResponse<Any?>>

    /**
     * Streamed like getVendorEmployeePhoto, so the ResponseBody must be closed by the caller.
     */
    @Streaming
    @GET("/api/professional/portal/team/employees/{id}/photo")
    suspend fun getProfessionalEmployeePhoto(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ResponseBody>

    /**
     * Has the same three-part layout as the vendor Aadhaar upload: the named number part, then the
     * front and back files.
     */
    @Multipart
    @POST("/api/professional/portal/team/employees/{id}/aadhaar")
    suspend fun uploadProfessionalEmployeeAadhaar(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Part("aadhaarNumber") aadhaarNumber: RequestBody,
        @Part front: MultipartBody.Part,
        @Part back: MultipartBody.Part
    ): Response<ApiResponse<Any?>>

    /**
     * side is URL-encoded into the path, and the caller must close the streamed body.
     */
    @Streaming
    @GET("/api/professional/portal/team/employees/{id}/aadhaar/{side}")
    suspend fun getProfessionalEmployeeAadhaarImage(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Path("side") side: String
    ): Response<ResponseBody>

    // ── Professional Portal Inquiries ────────────────────────────────────────
    @GET("/api/professional/portal/inquiries")
    suspend fun getInquiries(
        @Header("Authorization") token: String,
        @Query("status") status: String? = null
    ): Response<ApiResponse<List<InquirySummary>>>

    /**
     * Fetches one inquiry as InquiryDetail, a richer model than the list's InquirySummary.
     */
    @GET("/api/professional/portal/inquiries/{id}")
    suspend fun getInquiryDetail(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ApiResponse<InquiryDetail>>

    /**
     * Posts a quote for the inquiry in the path and returns untyped data.
     */
    @POST("/api/professional/portal/inquiries/{id}/quote")
    suspend fun sendQuote(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body request: SendQuoteRequest
    ): Response<ApiResponse<Any?>>

    /**
     * Uses the same path as sendInquiryMessage. Only the HTTP verb separates reading from posting.
     */
    @GET("/api/professional/portal/inquiries/{id}/messages")
    suspend fun getInquiryMessages(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ApiResponse<List<InquiryMessage>>>

    /**
     * Posting uses SendInquiryMessageRequest. Images go through uploadInquiryChatImage first.
     */
    @POST("/api/professional/portal/inquiries/{id}/messages")
    suspend fun sendInquiryMessage(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body request: SendInquiryMessageRequest
    ): Response<ApiResponse<Any?>>

    /**
     * The upload is scoped to one inquiry id, unlike the general chat image uploads.
     */
    @Multipart
    @POST("/api/professional/portal/inquiries/{id}/messages/upload-image")
    suspend fun uploadInquiryChatImage(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Part image: MultipartBody.Part
    ): Response<ApiResponse<Map<String, String>>>

    // ── Professional Portal Earnings ─────────────────────────────────────────
    @GET("/api/professional/portal/earnings")
    suspend fun getEarnings(@Header("Authorization") token: String): Response<ApiResponse<EarningsData>>

    /**
     * Retrofit leaves from or to out of the query when null. With both null, no date filter is
     * sent. The date format is not fixed here.
     */
    @GET("/api/professional/portal/earnings/transactions")
    suspend fun getReportTransactions(
        @Header("Authorization") token: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Response<ApiResponse<List<ReportTransaction>>>

    /**
     * The professional job list uses the same model as getVendorJobPosts.
     */
    @GET("/api/professional/portal/jobs")
    suspend fun getProfessionalJobPosts(@Header("Authorization") token: String): Response<ApiResponse<List<PartnerJobPost>>>

    /**
     * Returns the created post, the same as the vendor version.
     */
    @POST("/api/professional/portal/jobs")
    suspend fun createProfessionalJobPost(
        @Header("Authorization") token: String,
        @Body request: PartnerJobPostRequest
    ): Response<ApiResponse<PartnerJobPost>>

    /**
     * This is the vendor version, on a relative path under portal/jobs.
     */
    @GET("portal/jobs/{id}/accepted-workers")
    suspend fun getVendorAcceptedWorkers(
        @Header("Authorization") token: String,
        @Path("id") jobId: Int
    ): Response<ApiResponse<List<PartnerJobAcceptedWorker>>>

    /**
     * This is the professional version, on a root-based path, with the same response type as the
     * vendor call.
     */
    @GET("/api/professional/portal/jobs/{id}/accepted-workers")
    suspend fun getProfessionalAcceptedWorkers(
        @Header("Authorization") token: String,
        @Path("id") jobId: Int
    ): Response<ApiResponse<List<PartnerJobAcceptedWorker>>>
}
