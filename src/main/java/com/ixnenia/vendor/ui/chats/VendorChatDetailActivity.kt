/*
 * Shows one chat's messages as bubble rows built in code inside a scrolling container, and sends
 * text or photo messages through ApiClient. onCreate reads the intent extras, sets up the toolbar
 * and views, and starts the load; the send button posts trimmed text. Photos come back in
 * onActivityResult, either as a camera file (request 102) or a gallery Uri (request 101). They are
 * copied to a cache file, uploaded, and the returned imageUrl is sent as a message. A 403 from
 * loading or sending calls disableInput, after which sendMessage refuses locally; every API call
 * uses token, so it must be set before any of them run.
 */
package com.ixnenia.vendor.ui.chats

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import app.location.PendingCapture
import com.ixnenia.vendor.data.api.ApiClient
import app.coroutines.DialogClickListener
import app.coroutines.SuspendedAction
import app.ui.insets.BaseActivity

import com.bumptech.glide.Glide
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.VendorChatMessage
import com.ixnenia.vendor.data.models.VendorChatMessageRequest

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Vendor chat detail screen: shows the messages of one chat and sends text and photos.
 */
class VendorChatDetailActivity : BaseActivity() {

    /**
     * Taken from the "chatId" extra; it stays 0 when the extra is missing and is then sent to the
     * server as 0.
     */
    private var chatId   = 0
    private lateinit var msgContainer: LinearLayout
    private lateinit var messageInput: EditText
    private lateinit var messageScroll: ScrollView
    private lateinit var uploadProgress: ProgressBar

    /**
     * Bridges openCamera and the 102 result: set before the camera starts, cleared on failure
     * there and read-and-cleared in onActivityResult.
     */
    private var pendingPhotoFile: PendingCapture? = null
    /**
     * Set only by disableInput and never reset here, so a closed chat stays closed until the
     * activity is recreated.
     */
    private var chatClosed = false

    /**
     * Sent as "Bearer $token" by loadMessages, sendMessage and uploadImage; it starts empty and
     * has to be filled before those run.
     */
    var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_chat_detail)

        chatId = intent.getIntExtra("chatId", 0)
        val workerName = intent.getStringExtra("workerName") ?: "Worker"
        val partyType = intent.getStringExtra("partyType") ?: "Worker"

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = workerName
            // This match is case-sensitive while the hint check below ignores case, so "customer"
            // gets the subtitle "Worker" but still the customer hint.
            subtitle = when (partyType) {
                "Customer" -> "Customer"
                "Professional" -> "Professional"
                else -> "Worker"
            }
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { finish() }

        msgContainer = findViewById(R.id.msgContainer)
        messageInput = findViewById(R.id.etMessage)
        messageScroll = findViewById(R.id.scrollMessages)
        uploadProgress = findViewById(R.id.progressUpload)

        // Only the hint changes here; a closed chat later replaces it in disableInput.
        if (partyType.equals("Customer", ignoreCase = true)) {
            messageInput.hint = "Message customer or attach your UPI QR"
        }

        // Runs on lifecycleScope, so loading is cancelled if the activity is destroyed.
        // Reads the token, then loads the conversation.
        lifecycleScope.launch(block = SuspendedAction(this, null, 7))

        findViewById<ImageButton>(R.id.btnSend).setOnClickListener {
            // Whitespace-only input is ignored; the box is cleared before the request, so the text
            // is not restored if sending fails.
            val text = messageInput.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            messageInput.setText("")
            lifecycleScope.launch { sendMessage(messageText = text, imageUrl = null) }
        }

        // Camera or gallery; the camera asks for its permission first.
        findViewById<ImageButton>(R.id.btnImage).setOnClickListener {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Attach photo")
                .setItems(arrayOf("Camera", "Gallery"), DialogClickListener(2, this))
                .show()
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 103 is the camera permission request; only the first grant result is checked, and other
        // request codes are ignored.
        if (requestCode == 103) {
            if (grantResults.firstOrNull() == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Toast.makeText(this, "Camera permission is needed to attach a photo", Toast.LENGTH_LONG).show()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun openCamera() {
        try {
            // The capture is stored before the intent is built and started, so if either step
            // throws, the catch block can still delete its file.
            val capture = app.location.PendingCapture.create(this).also { pendingPhotoFile = it }
            startActivityForResult(app.location.PendingCapture.captureIntent(capture), 102)
        } catch (e: Exception) {
            pendingPhotoFile?.file?.delete(); pendingPhotoFile = null
            Toast.makeText(this, "Camera is not available on this device", Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            // Read and cleared in one step so that a later result cannot reuse the same capture.
            val capture = pendingPhotoFile; pendingPhotoFile = null
            // An empty or missing file counts as a cancelled shot, and the leftover file is
            // deleted; only a non-empty file is uploaded.
            if (resultCode == android.app.Activity.RESULT_OK && capture != null
                && capture.file.exists() && capture.file.length() > 0L
            ) {
                lifecycleScope.launch { uploadImage(Uri.fromFile(capture.file)) }
            } else capture?.file?.delete()
        } else if (requestCode == 101) {
            // Image picked from the gallery
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                val uri = data.data
                // A gallery result without a Uri is dropped silently, with no toast.
                if (uri != null) {
                    lifecycleScope.launch { uploadImage(uri) }
                }
            }
        }
    }

    /**
     * The network call and the handling of its reply are in separate try blocks. On any failure
     * the views already shown stay as they are, and only a successful reply replaces the list.
     */
    suspend fun loadMessages() {
        val response = try {
            ApiClient.service().getChatMessages("Bearer $token", chatId)
        } catch (e: Exception) {
            Toast.makeText(this, "Couldn't load messages", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val body = response.body()
            // A successful reply with null data yields an empty list, which clears the screen.
            val msgs = if (response.isSuccessful && body?.success == true) {
                body?.data ?: emptyList()
            } else {
                // 403 means the customer chat is closed: input is disabled and the closed message
                // shown instead of the generic one.
                if (response.code() == 403) disableInput()
                Toast.makeText(
                    this,
                    if (response.code() == 403) "Customer chat closed after delivery." else "Couldn't load messages",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Clearing first makes repeated loads replace the list rather than append duplicates.
            msgContainer.removeAllViews()
            msgs.forEach { addMessageView(it) }
            // Posted so the scroll runs after the new rows are laid out; scrolling at once would
            // stop short of the last row.
            messageScroll.post { messageScroll.fullScroll(ScrollView.FOCUS_DOWN) }
        } catch (e: Exception) {
            Toast.makeText(this, "Couldn't load messages", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Callers here pass either text or an imageUrl, never both. On success the bubble is added
     * locally instead of reloading, with a device-clock time such as "14:05".
     */
    suspend fun sendMessage(messageText: String?, imageUrl: String?) {
        // Checked before any network call, so a closed chat never reaches the server from here.
        if (chatClosed) {
            Toast.makeText(this, "Customer chat closed after delivery.", Toast.LENGTH_SHORT).show()
            return
        }
        val response = try {
            ApiClient.service().sendMessage(
                "Bearer $token",
                chatId,
                VendorChatMessageRequest(messageText, imageUrl)
            )
        } catch (e: Exception) {
            Toast.makeText(this, "Send failed: ${e.message}", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val body = response.body()
            // Both HTTP success and success == true in the body are needed; otherwise the body's
            // message is shown, or "Send failed" when it has none.
            if (response.isSuccessful && body?.success == true) {
                addMessageView(
                    VendorChatMessage(
                        senderType = "Vendor",
                        messageText = messageText,
                        imageUrl = imageUrl,
                        sentAt = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                    )
                )
                messageScroll.post { messageScroll.fullScroll(ScrollView.FOCUS_DOWN) }
            } else {
                if (response.code() == 403) disableInput()
                Toast.makeText(
                    this,
                    if (response.code() == 403) "Customer chat closed after delivery."
                    else body?.message ?: "Send failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Send failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Safe to call more than once; it also disables the image button, so no new upload can start
     * after closing.
     */
    private fun disableInput() {
        chatClosed = true
        messageInput.isEnabled = false
        findViewById<ImageButton>(R.id.btnSend).isEnabled = false
        findViewById<ImageButton>(R.id.btnImage).isEnabled = false
        messageInput.hint = "Customer chat closed after delivery"
    }

    /**
     * The progress bar stays visible for the whole copy, upload and send. It is hidden in finally,
     * which also runs on the early return when the Uri cannot be opened.
     */
    suspend fun uploadImage(uri: Uri) {
        uploadProgress.visibility = View.VISIBLE
        try {
            val inputStream = contentResolver.openInputStream(uri) ?: run {
                Toast.makeText(this, "Could not open image", Toast.LENGTH_SHORT).show()
                return
            }
            // The millisecond timestamp keeps names apart between uploads; the ".jpg" suffix is
            // used whatever the source format.
            val tempFile = File(cacheDir, "chat_upload_${System.currentTimeMillis()}.jpg")
            // Both streams are closed by use, even if the copy throws.
            inputStream.use { tempFile.outputStream().use { out -> inputStream.copyTo(out) } }

            val reqBody = tempFile.asRequestBody("image/*".toMediaTypeOrNull())
            // The server receives the file in the multipart field "image", under the temp file's
            // name.
            val part = MultipartBody.Part.createFormData("image", tempFile.name, reqBody)
            // The cache copy is removed once the upload ends, also when it fails.
            val uploadResponse = try { ApiClient.service().uploadChatImage("Bearer $token", part) } finally { tempFile.delete() }

            val uploadBody = uploadResponse.body()
            // data is read as a map; a missing "imageUrl" key counts as a failed upload even on
            // HTTP success.
            val imageUrl = uploadBody?.data?.get("imageUrl")
            if (uploadResponse.isSuccessful && uploadBody?.success == true && imageUrl != null) {
                // The send goes through sendMessage, so the closed-chat check and its toasts apply
                // to photos as well.
                sendMessage(messageText = null, imageUrl = imageUrl)
            } else {
                Toast.makeText(
                    this,
                    uploadBody?.message ?: "Image upload failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Upload failed: ${e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            uploadProgress.visibility = View.GONE
        }
    }

    /**
     * Builds one row per message and appends it to msgContainer. Only senderType exactly "Vendor"
     * is drawn as the vendor's own right-aligned orange bubble; any other value is left-aligned
     * and grey.
     */
    private fun addMessageView(msg: VendorChatMessage) {
        val isVendor = msg.senderType == "Vendor"
        // Pixel sizes are dp times density: at density 2.0, the 4 dp row padding is 8 px and the
        // 180 dp image is 360 px square.
        val dp = resources.displayMetrics.density

        val row = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = if (isVendor) Gravity.END else Gravity.START
            setPadding(0, (4 * dp).toInt(), 0, (4 * dp).toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val bubble = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((10 * dp).toInt(), (8 * dp).toInt(), (10 * dp).toInt(), (8 * dp).toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = GradientDrawable().apply {
                cornerRadius = 16 * dp
                setColor(if (isVendor) 0xFFE85D04.toInt() else 0xFFF3F4F6.toInt())
            }
        }

        // Text
        if (!msg.messageText.isNullOrBlank()) {
            val tv = TextView(this).apply {
                text = msg.messageText
                textSize = 14f
                setTextColor(if (isVendor) 0xFFFFFFFF.toInt() else 0xFF111827.toInt())
            }
            bubble.addView(tv)
        }

        // Image
        if (!msg.imageUrl.isNullOrBlank()) {
            val sizePx = (180 * dp).toInt()
            val iv = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(sizePx, sizePx).also {
                    // The 6 dp gap is added only when a text line sits above the image.
                    it.topMargin = if (!msg.messageText.isNullOrBlank()) (6 * dp).toInt() else 0
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Clipping to the rounded outline is what rounds the image corners; the outline
                // provider alone only shapes it.
                clipToOutline = true
                outlineProvider = RoundedOutlineProvider(radius = 10 * dp)
                // A tap opens the picture full screen in the app's image viewer.
                setOnClickListener(app.employee.identity.ActionClickListener(this@VendorChatDetailActivity, 5, msg))
            }
            Glide.with(this)
                .load(msg.imageUrl)
                .centerCrop()
                .into(iv)
            bubble.addView(iv)
        }

        // Time stamp
        val timeTv = TextView(this).apply {
            // Keeps at most the first 16 characters of sentAt; shorter values such as the local
            // "HH:mm" pass unchanged.
            text = msg.sentAt.take(16)
            textSize = 10f
            setTextColor(if (isVendor) 0xFFFFDDB8.toInt() else 0xFF9CA3AF.toInt())
            gravity = Gravity.END
            setPadding(0, (2 * dp).toInt(), 0, 0)
        }
        bubble.addView(timeTv)

        row.addView(bubble)
        msgContainer.addView(row)
    }

    /**
     * Gives a rounded-rectangle outline over the view's full current bounds, using the radius in
     * pixels passed in.
     */
    private class RoundedOutlineProvider(private val radius: Float) : android.view.ViewOutlineProvider() {
        override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    companion object {
        const val defaultChatId = 0
    }
}
