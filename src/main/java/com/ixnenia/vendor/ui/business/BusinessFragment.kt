/*
 * Runs a two-tab vendor screen: one panel shows portfolio images in a list and the other builds
 * service rows by hand, both loaded from ApiClient with a bearer token read from UserPreferences.
 * Button clicks and the first load go to listener and coroutine objects created in onViewCreated.
 * Each network method is a suspend function that changes views only when the HTTP status succeeds
 * and the body's success flag is true, and shows a Toast when an exception is thrown. After a
 * successful upload the portfolio is reloaded, and after a successful add the services are
 * reloaded. The view fields are set in onViewCreated, so these methods need to run after it.
 */
package com.ixnenia.vendor.ui.business

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.AddServiceRequest
import com.ixnenia.vendor.data.models.ServiceItem
import app.coroutines.uploadPortfolio
import app.coroutines.SuspendedAction
import app.coroutines.UiCoroutine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.employee.identity.ActionClickListener
import app.employee.identity.MultiClickListener
import com.ixnenia.vendor.data.api.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import adapters.PortfolioAdapter
import com.ixnenia.vendor.data.models.PortfolioItem
import app.location.ResultDispatcher
import app.location.UserPreferences
import textinput.PortfolioPhotoClickListener

class BusinessFragment : Fragment() {

    /**
     * These three view references are assigned in onViewCreated; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var portfolioList: RecyclerView
    lateinit var serviceRows: LinearLayout
    lateinit var progressBar: ProgressBar
    /**
     * Stays null until loadPortfolio gets a successful response; each later successful load
     * replaces it with a new adapter over a fresh list.
     */
    var portfolioAdapter: PortfolioAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_business, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        portfolioList = view.findViewById(R.id.rvPortfolio)
        serviceRows = view.findViewById(R.id.llServiceRows)
        progressBar = view.findViewById(R.id.progress)

        // A span count of 1 makes the grid lay out one item per row.
        portfolioList.layoutManager = GridLayoutManager(requireContext(), 1)

        val tabPort = view.findViewById<Button>(R.id.btnTabPortfolio)
        val tabSvc = view.findViewById<Button>(R.id.btnTabServices)
        val portPanel = view.findViewById<LinearLayout>(R.id.llPortfolioTab)
        val svcPanel = view.findViewById<LinearLayout>(R.id.llServicesTab)

        // Shows the portfolio tab when true, the services tab otherwise
        fun setTab(showPort: Boolean) {
            portPanel.visibility = if (showPort) View.VISIBLE else View.GONE
            svcPanel.visibility = if (showPort) View.GONE else View.VISIBLE
            val activeColor = resources.getColor(R.color.primary, null)
            val inactiveColor = resources.getColor(R.color.white, null)
            tabPort.setBackgroundColor(if (showPort) activeColor else inactiveColor)
            tabSvc.setBackgroundColor(if (showPort) inactiveColor else activeColor)
        }
        // setTab is never called here before a click, so both panels start with the visibility set
        // in the layout file.
        tabPort.setOnClickListener { setTab(true) }
        tabSvc.setOnClickListener { setTab(false) }

        view.findViewById<Button>(R.id.btnPickPortfolioPhoto).setOnClickListener(
            PortfolioPhotoClickListener(7, this)
        )

        view.findViewById<Button>(R.id.btnAddService).setOnClickListener(
            ActionClickListener(view, 2, this)
        )

        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(block = UiCoroutine(this, null, 5))
    }

    /**
     * The progress bar is hidden after the try/catch, so it hides on success, on a failed response
     * and on an exception. A failed response keeps the old adapter and shows no message, and a
     * null data list gives an empty list.
     */
    suspend fun loadPortfolio() {
        progressBar.visible()
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val res = ApiClient.service().getPortfolio("Bearer $token")
            if (res.isSuccessful && res.body()?.success == true) {
                val items = res.body()?.data ?: emptyList()
                portfolioAdapter = PortfolioAdapter(
                    items.toMutableList(),
                    ResultDispatcher(2, this)
                )
                portfolioList.adapter = portfolioAdapter
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load portfolio: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        progressBar.gone()
    }

    /**
     * The item leaves the list only after the server confirms the delete. If the items have ids 4,
     * 9 and 12 and 9 is deleted, idx is 1, so only that entry is removed and notifyItemRemoved(1)
     * updates just that row. An id that is not found gives -1, and nothing changes. With no
     * adapter yet, the method returns early.
     */
    suspend fun deletePortfolioItem(portfolioId: Int) {
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val res = ApiClient.service().deletePortfolioImage("Bearer $token", portfolioId)
            if (res.isSuccessful && res.body()?.success == true) {
                val adapter = portfolioAdapter ?: return
                val idx = adapter.items.indexOfFirst { (it as PortfolioItem).portfolioId == portfolioId }
                if (idx >= 0) {
                    (adapter.items as java.util.ArrayList<*>).removeAt(idx)
                    adapter.notifyItemRemoved(idx)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't delete: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Old rows are cleared only after a successful response, so a failed call leaves the current
     * list on screen. Each ServiceItem becomes one row from createServiceRow.
     */
    suspend fun loadServices() {
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val res = ApiClient.service().getServices("Bearer $token")
            if (res.isSuccessful && res.body()?.success == true) {
                serviceRows.removeAllViews()
                val services = res.body()?.data ?: emptyList()
                services.forEach { svc -> serviceRows.addView(createServiceRow(svc)) }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load services: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On success the whole list is fetched again instead of adding one row. On failure the
     * server's message is shown when the body has one, and a fixed text is shown otherwise. A null
     * priceRange is passed on unchanged.
     */
    suspend fun addService(name: String, priceRange: String?) {
        try {
            val token = UserPreferences(requireContext()).getAuthToken()
            val response = ApiClient.service().addService(
                "Bearer $token",
                AddServiceRequest(name, priceRange)
            )
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                loadServices()
            } else {
                val msg = body?.message ?: "Couldn't add service"
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 301 with RESULT_OK and a non-null data URI starts an upload; a
        // cancelled pick or a missing URI does nothing.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri: Uri ->
                lifecycleScope.launch(block = SuspendedAction(this, uri, null, 3))
            }
        }
    }

    /**
     * Reads the caption, copies the picked content into a cache file, sends it with the caption as
     * a multipart request on the IO dispatcher, and then clears the caption and reloads the
     * portfolio when the response succeeds.
     */
    suspend fun uploadPortfolioImage(uri: Uri) {
        progressBar.visible()
        try {
            // When the fragment has no view, the caption becomes an empty string and is still
            // sent.
            val caption = view?.findViewById<EditText>(R.id.etCaption)?.text?.toString()?.trim() ?: ""
            val stream = requireContext().contentResolver.openInputStream(uri)
            // This early return skips the progressBar.gone at the end of the method, so it hides
            // the bar itself.
            if (stream == null) {
                Toast.makeText(requireContext(), "Could not open image", Toast.LENGTH_SHORT).show()
                progressBar.gone()
                return
            }
            // The millisecond timestamp gives successive uploads different file names.
            val tempFile = File(requireContext().cacheDir, "portfolio_${System.currentTimeMillis()}.jpg")
            // The outer use closes the input stream and the inner use closes the file stream, even
            // if the copy throws.
            stream.use { tempFile.outputStream().use { out -> stream.copyTo(out) } }

            val requestFile = tempFile.asRequestBody("image/*".toMediaType())
            val imagePart = MultipartBody.Part.createFormData("image", tempFile.name, requestFile)
            val captionPart = caption.toRequestBody("text/plain".toMediaType())

            val token = UserPreferences(requireContext()).getAuthToken()
            // The cache copy is removed once the upload ends, also when it fails.
            val response = try { withContext(Dispatchers.IO) { uploadPortfolio(token, imagePart, captionPart) } } finally { tempFile.delete() }

            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                view?.findViewById<EditText>(R.id.etCaption)?.setText("")
                loadPortfolio()
            } else {
                val msg = body?.message ?: "Upload failed"
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Upload failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        progressBar.gone()
    }

    /**
     * Builds one horizontal row with a weighted text column on the left and a delete button on the
     * right. Padding is given in dp and converted to pixels; with a density of 2.0, 10 dp gives 20
     * px at the top and the bottom.
     */
    fun createServiceRow(svc: ServiceItem): LinearLayout {
        val ctx = requireContext()
        val dp = resources.displayMetrics.density
        val row = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, (10 * dp).toInt(), 0, (10 * dp).toInt())
            gravity = Gravity.CENTER_VERTICAL
        }

        val info = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // A width of 0 with weight 1 lets the text column take all the width the delete button
            // leaves free.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
        val nameTv = TextView(ctx).apply {
            text = svc.serviceName
            textSize = 13.5f
            setTextColor(resources.getColor(R.color.text_primary, null))
        }
        info.addView(nameTv)

        // A null or blank priceRange adds no second line, so the row shows only the name.
        if (!svc.priceRange.isNullOrBlank()) {
            val priceTv = TextView(ctx).apply {
                text = svc.priceRange
                textSize = 12f
                setTextColor(resources.getColor(R.color.text_secondary, null))
            }
            info.addView(priceTv)
        }
        row.addView(info)

        val deleteBtn = ImageButton(ctx).apply {
            setImageResource(android.R.drawable.ic_menu_delete)
            setBackgroundColor(Color.TRANSPARENT)
            // Each row's button is given its own ServiceItem, so a click refers to that row's
            // service.
            setOnClickListener(MultiClickListener(this@BusinessFragment, ctx, svc, 3))
        }
        row.addView(deleteBtn)

        return row
    }
}
