/*
 * Saves a product from the add/edit screen: it builds a request from the constructor values, the
 * trimmed form fields and the activity's image list, then sends it with a bearer token, as an
 * update when a product id is given and as a new product otherwise. Success closes the activity,
 * while a failed reply or an exception only shows a toast and leaves the screen open for another
 * try.
 */
package app.products.tasks

import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import app.location.UserPreferences
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.ixnenia.vendor.data.models.AddProductRequest
import com.ixnenia.vendor.ui.products.AddProductActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

class SaveProductTask(
    private val activity: AddProductActivity,
    private val name: String,
    private val nameField: EditText,
    private val price: Double,
    private val description: String,
    private val stockField: EditText,
    private val descriptionField: EditText,
    private val isUpdate: Boolean,
    private val categoryId: Int,
    private val productId: Int?,
    private val progressBar: ProgressBar,
    private val submitButton: Button,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imagePaths = activity.imageUrls
        try {
            val prefs = UserPreferences(activity)
            val token = prefs.getAuthToken()
            
            // Blank name and description fields become null, stock text that isn't an integer
            // becomes null, the main image is the first path or else the activity's single
            // imageUrl, and an empty path list is sent as null; for example, stock " 12 " gives 12
            // and "12a" gives null.
            val request = AddProductRequest(
                name,
                nameField.text.toString().trim().takeIf { it.isNotEmpty() },
                price,
                description,
                stockField.text.toString().trim().toIntOrNull(),
                descriptionField.text.toString().trim().takeIf { it.isNotEmpty() },
                imagePaths.firstOrNull() ?: activity.imageUrl,
                categoryId,
                imagePaths.takeIf { it.isNotEmpty() }
            )

            val response = if (productId != null) {
                ApiClient.service().updateProduct("Bearer $token", productId, request)
            } else {
                ApiClient.service().addProduct("Bearer $token", request)
            }

            // Both a 2xx status and a body whose success flag is true are needed, so a 2xx reply
            // with a missing body counts as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, if (isUpdate) "Product updated!" else "Product added!", Toast.LENGTH_SHORT).show()
                activity.finish()
            } else {
                val errorMsg = response.body()?.message ?: "Failed to ${if (isUpdate) "update" else "add"} product"
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
            }
        } catch (e: CancellationException) {
            // The screen was closed: the save stops here, with no message and no view touched.
            throw e
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // hide the progress indicator and allow submitting again
        progressBar.gone()
        submitButton.isEnabled = true
    }
}
