package app.employee.identity

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

// The identity screen's IO blocks (IdentityCoroutine, SavePreviewImageTask) run as suspend blocks.
@Suppress("UNCHECKED_CAST")
private fun <T> asBlock(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T

/** The bytes of a fetched picture (side 0 Aadhaar back, 1 front, 2 the employee photo), or null. */
suspend fun extractPhotoBytes(response: Response<ResponseBody>, side: Int = 2): ByteArray? =
    withContext(Dispatchers.IO, asBlock<ByteArray?>(IdentityCoroutine(response, null, side)))

/** The picture saved in the cache under the given name, for the image viewer to open. */
suspend fun savePreviewImage(activity: EmployeeIdentityActivity, name: String, bytes: ByteArray): File =
    withContext(Dispatchers.IO, asBlock<File>(SavePreviewImageTask(activity, name, bytes, null)))
