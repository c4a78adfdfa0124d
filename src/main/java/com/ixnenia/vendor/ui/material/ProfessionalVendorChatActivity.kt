/*
 * Shows a chat thread between the signed-in professional and one vendor, with each message bubble
 * built as views in code, and lets the user post text or images to it. onCreate reads the stored
 * token and only then loads the thread. loadMessages fetches the chat on the IO dispatcher,
 * records its chatId and redraws every bubble. Gallery or camera images come back through
 * onActivityResult; sendImage copies them to the cache, uploads them and posts the returned URL
 * through sendMessage, which needs the chatId from the earlier load. Views and messagesList are
 * touched on the main thread, and only network calls and file copying switch to Dispatchers.IO.
 */
package com.ixnenia.vendor.ui.material

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.content.pm.PackageManager
import app.coroutines.SuspendedAction
import app.employee.identity.ActionClickListener
import app.location.PendingCapture
import app.ui.insets.BaseActivity
import app.vendor.ChatClickListener
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixnenia.vendor.R
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.VendorChatMessage
import com.ixnenia.vendor.data.models.VendorChatMessageRequest
import com.ixnenia.vendor.utils.PrefsManager
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hosts the chat screen: vendorId picks the thread to load, and chatId, returned by that load, is
 * where messages are posted.
 */
class ProfessionalVendorChatActivity : BaseActivity() {
    /**
     * Holds one row per message; renderAllMessages empties and refills it, and renderMessage
     * appends a single row.
     */
    private lateinit var msgContainer: LinearLayout
    lateinit var etMessage: EditText
    lateinit var scroll: ScrollView
    private lateinit var progressUpload: ProgressBar

    /**
     * Stays 0 when the intent carries no vendorId extra, and is then sent as 0 in the load
     * request.
     */
    private var vendorId: Int = 0
    /**
     * Stays at INITIAL_CHAT_ID until loadMessages succeeds with a thread; sendMessage refuses to
     * post while it does.
     */
    private var chatId: Int = 0
    /**
     * Empty until the coroutine in onCreate assigns it; each request sends it as a Bearer header.
     */
    var token: String = ""
    /**
     * Set by launchCamera before the camera starts and read back when result 102 arrives; while it
     * is null a camera result is ignored.
     */
    private var pendingCapture: PendingCapture? = null
    /**
     * Local copy of the thread in display order; each load replaces it and each successful send
     * extends it.
     */
    private val messagesList = mutableListOf<VendorChatMessage>()

    companion object {
        // Request code for the gallery pick, matched in onActivityResult.
        private const val PICK_IMAGE = 101
        // sendMessage compares chatId against this value to tell whether the thread has loaded.
        const val INITIAL_CHAT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_chat)

        vendorId = intent.getIntExtra("vendorId", 0)
        // Falls back to "Vendor" when no shopName extra is passed.
        val shopName = intent.getStringExtra("shopName") ?: "Vendor"

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = shopName
        supportActionBar?.subtitle = "Chat"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both this listener and onSupportNavigateUp close the screen rather than navigating to a
        // parent.
        toolbar.setNavigationOnClickListener { finish() }

        msgContainer = findViewById(R.id.msgContainer)
        etMessage = findViewById(R.id.etMessage)
        scroll = findViewById(R.id.scrollMessages)
        progressUpload = findViewById(R.id.progressUpload)

        // Reading the token is a suspend call, so it runs in lifecycleScope; a missing or blank
        // token closes the screen before any request is made.
        lifecycleScope.launch {
            val token = PrefsManager(this@ProfessionalVendorChatActivity).getToken()
            if (token.isNullOrBlank()) {
                Toast.makeText(this@ProfessionalVendorChatActivity, "Please sign in first.", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            // The token is kept only after the check; every request below reads it.
            this@ProfessionalVendorChatActivity.token = token
            loadMessages()
        }

        // Sends the trimmed text and empties the box; whitespace-only input sends nothing.
        findViewById<ImageButton>(R.id.btnSend).setOnClickListener(ChatClickListener(this, 1))
        // Camera or gallery, as the attach dialog offers.
        findViewById<ImageButton>(R.id.btnImage).setOnClickListener(ChatClickListener(this, 2))
    }

    // The thread reloads whenever the screen comes back.
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(block = SuspendedAction(this, null, 23))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery result: a missing data URI ends the handler early, which skips nothing, since
        // this request code cannot also be the camera one.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            val uri = data?.data ?: return
            lifecycleScope.launch(block = SuspendedAction(this, uri, null, 21))
        }
        val capture = pendingCapture
        // The camera result must carry request code 102, the one launchCamera starts with, and
        // needs the capture prepared there.
        if (requestCode == 102 && resultCode == RESULT_OK && capture != null) {
            lifecycleScope.launch(block = SuspendedAction(this, capture, null, 22))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty result, as when the request is
        // interrupted, leaves the camera closed.
        if (requestCode == 103 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) launchCamera()
    }

    // The camera writes its picture into a temp file that the result then sends.
    fun launchCamera() {
        // The capture is stored before the camera starts because onActivityResult reads it back to
        // find the picture.
        val capture = PendingCapture.create(this).also { pendingCapture = it }
        @Suppress("DEPRECATION")
        startActivityForResult(PendingCapture.captureIntent(capture), 102)
    }

    // An image message without a URL cannot be opened.
    fun handleImageUrl(imageUrl: String) {
        // Throws IllegalArgumentException for a blank URL and does nothing otherwise.
        require(imageUrl.isNotBlank()) { "Image message without a URL" }
    }

    /**
     * Runs the request on the IO dispatcher and handles the response back on the caller's thread.
     */
    suspend fun loadMessages() {
        try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.service().getOrCreateProfessionalChat(vendorId, "Bearer $token")
            }
            val body = response.body()
            // A successful body with null data leaves chatId, the list and the screen unchanged
            // and shows no toast.
            if (response.isSuccessful && body?.success == true) {
                val thread = body.data
                if (thread != null) {
                    chatId = thread.chatId
                    // Clearing before addAll makes a reload replace the thread rather than append
                    // a second copy of it.
                    messagesList.clear()
                    messagesList.addAll(thread.messages)
                    renderAllMessages()
                }
            } else {
                Toast.makeText(this@ProfessionalVendorChatActivity, body?.message ?: "Failed to load messages", Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
            // Network and parsing errors end here as a toast, and the list already on screen
            // stays.
            Toast.makeText(this@ProfessionalVendorChatActivity, "Could not load messages", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun sendImage(uri: Uri) {
        // The spinner stays visible through the copy, upload and post, and is hidden at the end or
        // on the early return below.
        progressUpload.visibility = View.VISIBLE
        try {
            val inputStream = contentResolver.openInputStream(uri) ?: run {
                Toast.makeText(this, "Could not open image", Toast.LENGTH_SHORT).show()
                progressUpload.visibility = View.GONE
                return
            }
            // The name is made unique per millisecond within the cache directory.
            val tempFile = File(cacheDir, "material_chat_${System.currentTimeMillis()}.jpg")
            // Copied off the main thread, and both streams closed, also when the copy fails.
            withContext(Dispatchers.IO) { inputStream.use { FileOutputStream(tempFile).use { out -> inputStream.copyTo(out) } } }

            // The temp file is sent as the multipart part named "image".
            val body = tempFile.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("image", tempFile.name, body)

            // The cache copy is removed once the upload ends, also when it fails.
            val result = try { withContext(Dispatchers.IO) {
                ApiClient.service().uploadProfessionalChatImage("Bearer $token", part)
            } } finally { tempFile.delete() }

            val responseBody = result.body()
            // The server's address for the stored image is read from the data map under the key
            // imageUrl.
            val imageUrl = responseBody?.data?.get("imageUrl")

            if (result.isSuccessful && responseBody?.success == true && imageUrl != null) {
                // The uploaded image is posted as a message with no text; sendMessage still checks
                // chatId, so an image uploaded before the thread loads is not posted.
                sendMessage(null, imageUrl)
            } else {
                Toast.makeText(this, responseBody?.message ?: "Image upload failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Covers failures in both the copy and the upload, and the spinner is still hidden
            // below.
            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show()
        }
        progressUpload.visibility = View.GONE
    }

    /**
     * Posts a text, an image URL or both to chatId, then shows the message locally.
     */
    suspend fun sendMessage(text: String? = null, imageUrl: String? = null) {
        // Until the thread has loaded there is no chat to post to.
        if (chatId == INITIAL_CHAT_ID) {
            Toast.makeText(this, "Chat not loaded yet. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.service().sendProfessionalChatMessage(
                    chatId,
                    "Bearer $token",
                    VendorChatMessageRequest(text, imageUrl)
                )
            }
            if (response.isSuccessful && response.body()?.success == true) {
                // Local time as hours and minutes, e.g. 14:05.
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val now = sdf.format(System.currentTimeMillis())
                // Show the sent message locally without reloading the thread
                val sentMessage = VendorChatMessage(
                    senderType = "Professional",
                    messageText = text,
                    imageUrl = imageUrl,
                    sentAt = now
                )
                // Adding the message to messagesList keeps a later renderAllMessages consistent
                // with the screen until the next load replaces the list.
                messagesList.add(sentMessage)
                renderMessage(sentMessage)
                // Posted so the scroll runs after the new row has been laid out and the full
                // height is known.
                scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
            } else {
                Toast.makeText(this, response.body()?.message ?: "Send failed", Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
            Toast.makeText(this, "Send failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun renderAllMessages() {
        // Emptying first keeps a reload from stacking a second copy of every bubble.
        msgContainer.removeAllViews()
        messagesList.forEach { renderMessage(it) }
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun renderMessage(msg: VendorChatMessage) {
        // Messages from "Professional" sit at the end edge in the accent colour, and all others
        // sit at the start in grey.
        val isMe = msg.senderType == "Professional"
        // Pixels per dp: at density 2.0, the 4dp row padding is 8px and the 180dp thumbnail is
        // 360px.
        val dp = resources.displayMetrics.density

        val rowLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = if (isMe) Gravity.END else Gravity.START
            setPadding(0, (4 * dp).toInt(), 0, (4 * dp).toInt())
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val bubble = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding((10 * dp).toInt(), (8 * dp).toInt(), (10 * dp).toInt(), (8 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 16 * dp
                setColor(parseColor(if (isMe) "#E85D04" else "#F3F4F6"))
            }
        }

        // Blank text adds no text view, so an image-only message shows just the picture and the
        // time.
        if (!msg.messageText.isNullOrBlank()) {
            bubble.addView(TextView(this).apply {
                text = msg.messageText
                textSize = 14f
                setTextColor(if (isMe) Color.WHITE else parseColor("#111827"))
            })
        }

        if (!msg.imageUrl.isNullOrBlank()) {
            bubble.addView(ImageView(this).apply {
                val szPx = (180 * dp).toInt()
                layoutParams = LinearLayout.LayoutParams(szPx, szPx).apply {
                    // The 6dp gap appears only when text sits above the image.
                    topMargin = if (!msg.messageText.isNullOrBlank()) (6 * dp).toInt() else 0
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                val cornerRadius = 10 * dp
                clipToOutline = true
                // Rounded corners for the image thumbnail
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // Uses the view's current size, so the rounding follows the 180dp square
                        // once it is laid out.
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                    }
                }
                // Opens the picture in the app's image viewer; a failure shows a toast.
                setOnClickListener(ActionClickListener(this@ProfessionalVendorChatActivity, 8, msg))
                // Glide loads the image asynchronously and ties the request to this activity's
                // lifecycle.
                Glide.with(this@ProfessionalVendorChatActivity).load(msg.imageUrl).centerCrop().into(this)
            })
        }

        bubble.addView(TextView(this).apply {
            // Keeps at most the first 16 characters, so a short time like 14:05 is shown whole.
            text = msg.sentAt.take(16)
            textSize = 10f
            setTextColor(parseColor(if (isMe) "#FFDDB8" else "#9CA3AF"))
            gravity = Gravity.END
            setPadding(0, (2 * dp).toInt(), 0, 0)
        })

        rowLayout.addView(bubble)
        msgContainer.addView(rowLayout)
    }

    private fun parseColor(hex: String): Int {
        // A malformed hex string is drawn in grey instead of throwing.
        return try { Color.parseColor(hex) } catch (_: Exception) { Color.GRAY }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
