/*
 * Runs one network step of a material order from the checkout screen, with the step chosen by mode
 * and value passed into that step's request. Mode 0 builds the order from the shared Cart and
 * stores the returned order id, gateway order id and amount on the activity. Mode 1 reads those
 * ids back, so a checkout must succeed before verification can work. Every failure path ends in
 * fail, which re-enables the order button.
 */
package app.vendor

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.coroutines.DialogClickListener
import app.location.UserPreferences
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.VendorCartCheckoutItem
import com.ixnenia.vendor.data.models.VendorCartCheckoutRequest
import com.ixnenia.vendor.data.models.VendorPublicProduct
import com.ixnenia.vendor.data.models.VendorVerifyPaymentBody
import com.ixnenia.vendor.ui.material.MaterialCheckoutActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The professional's material order: mode 0 creates the order for the cart and opens the payment
 * for it; mode 1 has the server verify the payment, then empties the cart.
 */
class PlaceMaterialOrderCoroutine(
    private val activity: MaterialCheckoutActivity,
    private val value: String,
    continuation: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = "Bearer " + UserPreferences(activity).getAuthToken()
        try {
            // Any mode other than 0 runs verify. An exception from either call ends in fail,
            // carrying the exception's message.
            if (mode == 0) checkout(token) else verify(token)
        } catch (e: Exception) {
            fail("Network error: ${e.message}")
        }
    }

    private suspend fun checkout(token: String) {
        // Each cart value is cast to a pair of a product and a quantity. For example, a product
        // with id 5 paired with 3 becomes the item (5, 3).
        val items = Cart.cartItems.values.map {
            val entry = it as Pair<*, *>
            VendorCartCheckoutItem((entry.first as VendorPublicProduct).productId, (entry.second as Number).toInt())
        }
        // Empty or whitespace-only notes are sent as null, not as an empty string.
        val notes = activity.etNotes.text?.toString()?.trim()?.ifEmpty { null }
        val response = ApiClient.service().professionalMaterialCheckout(token, VendorCartCheckoutRequest(Cart.cartVendorId, items, value, notes))
        val data = response.body()?.data
        if (response.isSuccessful && response.body()?.success == true && data != null) {
            activity.orderId = data.orderId
            activity.rzpOrderId = data.rzpOrderId
            activity.orderAmount = data.amount
            // The ids and amount are stored before payment starts, because verify later sends
            // orderId and rzpOrderId from the activity.
            MaterialCheckoutActivity.startPayment(activity, data.keyId, data.amount, data.rzpOrderId)
        } else {
            fail(response.body()?.message ?: "Couldn't place the order")
        }
    }

    private suspend fun verify(token: String) {
        // The payment listener hands over no signature, so none is sent.
        val body = VendorVerifyPaymentBody(activity.orderId, activity.rzpOrderId, value, "")
        val response = ApiClient.service().professionalMaterialVerifyPayment(token, body)
        if (response.isSuccessful && response.body()?.success == true) {
            // The cart is emptied only after the server confirms, and the cart listener, if one is
            // set, is told afterwards.
            Cart.cartItems.clear()
            Cart.cartVendorId = 0
            Cart.cartVendorName = ""
            Cart.cartListener?.invoke()
            activity.progress.visibility = View.GONE
            AlertDialog.Builder(activity)
                .setTitle("Order placed")
                .setMessage("Your payment is confirmed and the shop has your order.")
                .setCancelable(false)
                .setPositiveButton("OK", DialogClickListener(4, activity))
                .show()
        } else {
            fail(response.body()?.message ?: "Payment could not be verified")
        }
    }

    /**
     * Shared failure path: it shows the message, hides the progress bar and enables the order
     * button again so the user can retry.
     */
    private fun fail(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        activity.progress.visibility = View.GONE
        activity.btnPlaceOrder.isEnabled = true
    }
}
