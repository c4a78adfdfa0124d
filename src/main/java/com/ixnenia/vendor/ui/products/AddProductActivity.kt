/*
 * Form screen that creates a product or edits an existing one; edit mode is chosen when a positive
 * product id extra is present. Photos come from the gallery or the camera. Each is copied to a
 * temp file and uploaded one at a time, the returned URLs fill imageUrls up to 3, and the first
 * becomes imageUrl. Save checks name, price and unit, builds an AddProductRequest from the fields
 * and URLs, and calls add or update with the saved token. Results return through onActivityResult
 * and onRequestPermissionsResult keyed by codes 201–203, which must match the codes passed when
 * the gallery, camera and permission request are started.
 */
package com.ixnenia.vendor.ui.products

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.AddProductRequest
import com.ixnenia.vendor.data.models.ProductCategories
import app.location.PendingCapture
import app.location.UserPreferences
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ixnenia.vendor.data.api.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddProductActivity : AppCompatActivity() {

	/**
	 * Mirrors the first entry of imageUrls, or is null when there are none; save sends it as an
	 * empty string when null.
	 */
	var imageUrl: String? = null
	/**
	 * Ordered list of pre-filled and uploaded URLs. The pre-fill takes at most 3, and uploadImage
	 * adds only new URLs while below 3, so it holds 0 to 3 entries.
	 */
	@JvmField val imageUrls = ArrayList<String>()
	/**
	 * Capture the camera writes into. It is set before the camera starts and cleared as soon as
	 * its result arrives, so each capture is handled once.
	 */
	private var pendingCameraPhoto: PendingCapture? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_add_product)

		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)
		// getIntExtra defaults to 0, so a missing id or any id of 0 or less means add mode; an id
		// of 42 means editing product 42.
		val productId: Int? = intent.getIntExtra("extra_product_id", 0).takeIf { it > 0 }
		val isEditing = productId != null
		supportActionBar?.title = if (isEditing) "Edit Product" else "Add Product"
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		toolbar.setNavigationOnClickListener {
			onSupportNavigateUp()
		}

		val nameInput = findViewById<EditText>(R.id.etName)
		val descriptionInput = findViewById<EditText>(R.id.etDescription)
		val priceInput = findViewById<EditText>(R.id.etPrice)
		val unitInput = findViewById<EditText>(R.id.etUnit)
		val stockInput = findViewById<EditText>(R.id.etStock)
		val categoryInput = findViewById<EditText>(R.id.etCategory)
		val saveBtn = findViewById<Button>(R.id.btnSave)
		val progress = findViewById<ProgressBar>(R.id.progress)
		val imageFrame = findViewById<FrameLayout>(R.id.frameProductImage)
		val imageView = findViewById<ImageView>(R.id.ivProductImage)
		val placeholder = findViewById<android.widget.LinearLayout>(R.id.placeholderAddPhoto)
		val imageProgress = findViewById<ProgressBar>(R.id.progressImageUpload)
		val tvImageCount = findViewById<TextView>(R.id.tvProductImageCount)
		// Forwarded unchanged into the request; 0 when the extra is absent.
		val sortOrder = intent.getIntExtra("extra_product_sort_order", 0)

		saveBtn.text = if (isEditing) "Update Product" else "Save Product"

		// Pre-fill the form from the product extras
		if (isEditing) {
			nameInput.setText(intent.getStringExtra("extra_product_name") ?: "")
			descriptionInput.setText(intent.getStringExtra("extra_product_description") ?: "")
			// The price is always filled in edit mode, showing "0.0" when the extra is missing.
			priceInput.setText(intent.getDoubleExtra("extra_product_price", 0.0).toString())
			unitInput.setText(intent.getStringExtra("extra_product_unit") ?: "")
			// Checked first so a missing stock leaves the field empty rather than showing 0.
			if (intent.hasExtra("extra_product_stock")) {
				stockInput.setText(intent.getIntExtra("extra_product_stock", 0).toString())
			}
			categoryInput.setText(intent.getStringExtra("extra_product_category") ?: "")

			// For example, ["a", "", "a", "b", "c", "d"] becomes ["a", "b", "c"].
			val urlsFromIntent = (intent.getStringArrayListExtra("extra_product_image_urls") ?: emptyList<String>())
				.filter { !it.isBlank() }
				.distinct()
				.take(3)
			imageUrls.addAll(urlsFromIntent)

			// The single-URL extra is used only when the list extra produced nothing.
			intent.getStringExtra("extra_product_image_url")?.let { legacy ->
				if (imageUrls.isEmpty() && !legacy.isBlank()) {
					imageUrls.add(legacy)
				}
			}
			imageUrl = imageUrls.firstOrNull()

			if (!imageUrl.isNullOrBlank()) {
				imageView.visibility = View.VISIBLE
				placeholder.visibility = View.GONE
				Glide.with(this)
					.load(imageUrl)
					.centerCrop()
					.into(imageView)
			}
			updatePhotoCount(tvImageCount)
		}

		imageFrame.setOnClickListener {
			showImageSourcePicker()
		}

		saveBtn.setOnClickListener {
			val name = nameInput.text.toString().trim()
			val price = priceInput.text.toString().trim().toDoubleOrNull()
			val unit = unitInput.text.toString().trim()
			// Description, stock and category are optional. The price must parse as a Double, so
			// "12,5" is rejected while "12.5" passes.
			if (name.isEmpty() || price == null || unit.isEmpty()) {
				Toast.makeText(this, "Name, price and unit are required", Toast.LENGTH_SHORT).show()
				return@setOnClickListener
			}

			// Non-numeric stock becomes 0, and a category that normalizes to empty falls back to
			// Other. imageUrls is sent as null when no photo is held.
			val request = AddProductRequest(
				name = name,
				description = descriptionInput.text.toString().trim(),
				price = price,
				unit = unit,
				stockQty = stockInput.text.toString().trim().toIntOrNull() ?: 0,
				sortOrder = sortOrder,
				category = ProductCategories.normalize(categoryInput.text.toString())
					.takeIf { it.isNotEmpty() }
					?: ProductCategories.Other,
				imageUrl = imageUrl ?: "",
				imageUrls = imageUrls.takeIf { it.isNotEmpty() }
			)

			progress.visibility = View.VISIBLE
			imageProgress.visibility = View.GONE
			saveBtn.isEnabled = false

			// The button is re-enabled whether the save succeeded or failed, the network included.
			// Success closes the screen.
			lifecycleScope.launch {
				val token = "Bearer " + UserPreferences(this@AddProductActivity).getAuthToken()
				val response = try {
					if (isEditing) {
						// The non-null assertion holds because isEditing is true only when
						// productId is non-null.
						ApiClient.service().updateProduct(token, productId!!, request)
					} else {
						ApiClient.service().addProduct(token, request)
					}
				} catch (e: IOException) {
					null
				}
				progress.visibility = View.GONE
				saveBtn.isEnabled = true

				if (response != null && response.isSuccessful && response.body()?.success == true) {
					Toast.makeText(
						this@AddProductActivity,
						if (isEditing) "Product updated" else "Product added",
						Toast.LENGTH_SHORT
					).show()
					finish()
				} else {
					Toast.makeText(
						this@AddProductActivity,
						response?.body()?.message ?: if (isEditing) "Update failed" else "Save failed",
						Toast.LENGTH_SHORT
					).show()
				}
			}
		}
	}

	// 201: gallery selection, 202: camera capture
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A multi-select result arrives in clipData and a single pick in data. Both are collected,
		// and distinct drops a URI that appears in both.
		if (requestCode == 201) {
			if (resultCode == Activity.RESULT_OK) {
				val selectedUris = mutableListOf<Uri>().apply {
					data?.clipData?.let { clip ->
						for (i in 0 until clip.itemCount) add(clip.getItemAt(i).uri)
					}
					data?.data?.let { add(it) }
				}.distinct()
				// For example, with 1 URL held and 3 photos picked, remaining is 2 and only the
				// first 2 are uploaded. With 3 held, remaining is 0 and nothing uploads.
				val remaining = (3 - imageUrls.size).coerceAtLeast(0)
				val urisToUpload = selectedUris.take(remaining)
				if (urisToUpload.isEmpty()) {
					Toast.makeText(this, "Select at least one photo", Toast.LENGTH_SHORT).show()
					return
				}
				// Sequential upload via coroutines; each photo becomes one image URL
				lifecycleScope.launch {
					// Each uploadImage call suspends until it finishes, so the uploads run one
					// after another and each sees the imageUrls size left by the previous one.
					urisToUpload.forEach { uri ->
						uploadImage(uri)
					}
				}
			}
		} else if (requestCode == 202) {
			// The capture is taken and cleared before checking, so a repeated result can't reuse
			// it. A cancelled shot or an empty file is deleted instead of uploaded.
			val photo = pendingCameraPhoto
			pendingCameraPhoto = null
			if (resultCode == Activity.RESULT_OK && photo != null &&
				photo.file.exists() && photo.file.length() > 0
			) {
				lifecycleScope.launch {
					uploadImage(photo.uri)
				}
			} else {
				photo?.file?.delete()
			}
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 203) {
			// An empty grantResults array, as from an interrupted request, is treated like a
			// denial.
			if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
				launchCamera()
				return
			}
			Toast.makeText(this, "Camera permission is needed to take a product photo", Toast.LENGTH_LONG).show()
		}
	}

	private fun showImageSourcePicker() {
		if (imageUrls.size >= 3) {
			Toast.makeText(this, "You can upload up to 3 photos", Toast.LENGTH_SHORT).show()
			return
		}
		AlertDialog.Builder(this)
			.setTitle("Product photos")
			.setItems(arrayOf("Take photo", "Select photos from gallery")) { _, which ->
				when (which) {
					0 -> requestCameraAndLaunch()
					1 -> launchGallery()
				}
			}
			.setNegativeButton("Cancel", null)
			.show()
	}

	private fun requestCameraAndLaunch() {
		val granted = ContextCompat.checkSelfPermission(
			this, Manifest.permission.CAMERA
		) == PackageManager.PERMISSION_GRANTED
		if (granted) launchCamera()
		else ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 203)
	}

	/**
	 * If creating the capture or starting the camera throws, any capture recorded so far is
	 * deleted and cleared, so no stale file waits for a result.
	 */
	fun launchCamera() {
		try {
			val photo = PendingCapture.create(this)
			pendingCameraPhoto = photo
			startActivityForResult(PendingCapture.captureIntent(photo), 202)
		} catch (e: Exception) {
			pendingCameraPhoto?.file?.delete()
			pendingCameraPhoto = null
			Toast.makeText(this, "Camera is not available on this device", Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * For example, 0 shows the prompt, 1 shows "1/3 photo selected · tap to add more" and 2 shows
	 * "2/3 photos selected".
	 */
	private fun updatePhotoCount(textView: TextView) {
		textView.text = when (imageUrls.size) {
			0 -> "Tap to add up to 3 photos"
			1 -> "1/3 photo selected · tap to add more"
			else -> "${imageUrls.size}/3 photos selected"
		}
	}

	private fun launchGallery() {
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.type = "image/*"
		// The picker may return more than 3 images; onActivityResult trims the selection to the
		// free slots.
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
		startActivityForResult(
			Intent.createChooser(intent, "Select product photos (up to 3)"),
			201
		)
	}

	/**
	 * The cap is checked again because several queued uploads can run after the dialog's check.
	 * The local image is previewed before the network call. The stream is copied to a cache file
	 * and sent as the multipart part "image", and the URL is read from the "imageUrl" key of the
	 * response data.
	 */
	suspend fun uploadImage(uri: Uri) {
		if (imageUrls.size >= 3) {
			Toast.makeText(this, "You can upload up to 3 photos", Toast.LENGTH_SHORT).show()
			return
		}
		val imageView = findViewById<ImageView>(R.id.ivProductImage)
		val placeholder = findViewById<android.widget.LinearLayout>(R.id.placeholderAddPhoto)
		val imageProgress = findViewById<ProgressBar>(R.id.progressImageUpload)
		val tvImageCount = findViewById<TextView>(R.id.tvProductImageCount)
		imageView.visibility = View.VISIBLE
		placeholder.visibility = View.GONE
		Glide.with(this)
			.load(uri)
			.centerCrop()
			.into(imageView)
		imageProgress.visibility = View.VISIBLE
		try {
			val stream = contentResolver.openInputStream(uri)
			if (stream == null) {
				Toast.makeText(this@AddProductActivity, "Could not open image", Toast.LENGTH_SHORT).show()
				imageProgress.visibility = View.GONE
				return
			}
			// The timestamp keeps temp file names apart. The file is deleted once the request
			// ends, also when it fails.
			val tempFile = File(cacheDir, "product_upload_${System.currentTimeMillis()}.jpg")
			stream.use { tempFile.outputStream().use { output -> stream.copyTo(output) } }
			val body = tempFile.asRequestBody("image/*".toMediaType())
			val part = MultipartBody.Part.createFormData("image", tempFile.name, body)
			val token = UserPreferences(this@AddProductActivity).getAuthToken()
			// The network call runs on the IO dispatcher. The finally block deletes the temp file
			// whether the call returns or throws.
			val response = try { withContext(Dispatchers.IO) { ApiClient.service().uploadProductImage("Bearer $token", part) } } finally { tempFile.delete() }
			val url = response.body()?.data?.get("imageUrl")
			if (response.isSuccessful && response.body()?.success == true && !url.isNullOrBlank()) {
				// A URL already held is not added again, so a repeated server URL leaves the count
				// unchanged.
				if (!imageUrls.contains(url) && imageUrls.size < 3) {
					imageUrls.add(url)
				}
				// Later uploads never replace an existing first photo, so imageUrl stays the first
				// photo.
				imageUrl = imageUrls.firstOrNull() ?: url
				updatePhotoCount(tvImageCount)
			} else {
				Toast.makeText(this@AddProductActivity, response.body()?.message ?: "Image upload failed — you can still save without a photo", Toast.LENGTH_LONG).show()
			}
		} catch (e: Exception) {
			// This catches failures to open or copy the stream as well as network errors. The
			// upload spinner is hidden after it either way.
			Toast.makeText(this@AddProductActivity, "Upload failed: ${e.message}", Toast.LENGTH_SHORT).show()
		}
		imageProgress.visibility = View.GONE
	}

	/**
	 * Up navigation closes the screen straight away; nothing entered is saved.
	 */
	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}

}
