package com.ixnenia.vendor.ui.jobs

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.coroutines.FragmentCallback
import app.coroutines.SuspendedAction
import app.employee.identity.ActionClickListener
import app.employee.identity.DateFormatListener
import app.employee.identity.DialogDismissListener
import app.employee.identity.MultiClickListener
import app.location.ResultDispatcher
import app.location.UserPreferences
import app.ui.insets.BaseActivity
import app.ui.listeners.ItemMapper
import com.designkaro.biz.R
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.PartnerJobAcceptedWorker
import com.ixnenia.vendor.data.models.PartnerJobCatalogCategory
import com.ixnenia.vendor.data.models.PartnerJobCatalogService
import com.ixnenia.vendor.data.models.PartnerJobPost
import com.ixnenia.vendor.data.models.PartnerJobPostRequest
import com.ixnenia.vendor.databinding.DialogAcceptedWorkersBinding
import com.ixnenia.vendor.databinding.DialogPostPartnerJobBinding
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Partner jobs of the signed-in vendor or professional: the posted jobs, a form to post one and,
 * per job, the workers who accepted it.
 */
class PartnerJobsActivity : BaseActivity() {

    lateinit var prefs: UserPreferences
    lateinit var jobs: LinearLayout
    lateinit var empty: View
    private lateinit var progress: ProgressBar

    /** The post form's site-address and city fields, which a location fix fills in. */
    @JvmField var addressInput: TextView? = null
    @JvmField var cityInput: EditText? = null

    private var catalog: List<Pair<PartnerJobCatalogCategory, PartnerJobCatalogService>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_jobs)
        prefs = UserPreferences(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Partner jobs"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        jobs = findViewById(R.id.llJobs)
        empty = findViewById(R.id.tvEmpty)
        progress = findViewById(R.id.progress)
        findViewById<View>(R.id.btnPostJob).setOnClickListener { showPostDialog() }
        lifecycleScope.launch(block = SuspendedAction(this, null, 18))
        lifecycleScope.launch { loadCatalog() }
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun createJobCard(post: PartnerJobPost): View = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(24, 20, 24, 20)
        setBackgroundResource(R.drawable.bg_action_card)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { bottomMargin = 16 }
        addView(TextView(context).apply { text = "${post.title} · ${post.jobCode}"; setTextColor(getColor(R.color.text_primary)) })
        addView(TextView(context).apply { text = "${post.category} · ${post.siteAddress}${post.city?.let { ", $it" } ?: ""}" })
        addView(TextView(context).apply { text = "₹%.0f %s · %d/%d workers · %s".format(post.wageAmount, post.wageUnit, post.acceptedWorkers, post.workersNeeded, post.status) })
        addView(TextView(context).apply { text = listOfNotNull(post.startDate, post.endDate).joinToString(" to ") })
        addView(Button(context).apply {
            text = "Accepted workers"
            setOnClickListener(ActionClickListener(this@PartnerJobsActivity, 7, post))
        })
    }

    fun showAcceptedWorkersDialog(post: PartnerJobPost, workers: List<PartnerJobAcceptedWorker>) {
        val binding = DialogAcceptedWorkersBinding.inflate(layoutInflater)
        binding.tvAcceptedWorkersTitle.text = post.title
        binding.tvAcceptedWorkersSubtitle.text = "${workers.size} of ${post.workersNeeded} workers accepted"
        for (worker in workers) {
            binding.llAcceptedWorkers.addView(TextView(this).apply {
                text = "${worker.fullName} · ${worker.skill} · ${worker.mobile} · ★%.1f".format(worker.rating)
                setPadding(0, 12, 0, 12)
            })
        }
        val dialog = android.app.AlertDialog.Builder(this).setView(binding.root).create()
        binding.btnCloseAcceptedWorkers.setOnClickListener(DialogDismissListener(dialog, 1))
        dialog.show()
    }

    /** Fills the post form's address from the device location, asking for permission first. */
    @Suppress("MissingPermission")
    fun requestLocation() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission, Manifest.permission.ACCESS_COARSE_LOCATION), 501)
            return
        }
        LocationServices.getFusedLocationProviderClient(this)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener(FragmentCallback(0, ResultDispatcher(5, this)))
            .addOnFailureListener(FragmentCallback(7, this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 501) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) requestLocation()
        else showToast("Location permission denied. Enter the address manually.")
    }

    private suspend fun loadCatalog() {
        try {
            val categories = ApiClient.service().getPartnerJobCatalog().body()?.data ?: return
            @Suppress("UNCHECKED_CAST")
            catalog = categories.flatMap { (ItemMapper(2).invoke(it) as Sequence<Pair<PartnerJobCatalogCategory, PartnerJobCatalogService>>).toList() }
        } catch (_: Exception) {
            // Without the catalog the title is typed freely.
        }
    }

    private fun showPostDialog() {
        val form = DialogPostPartnerJobBinding.inflate(layoutInflater)
        form.actJobTitle.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, catalog.map { it.second.name }))
        form.actCategory.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, catalog.map { it.first.name }.distinct()))
        form.actJobTitle.setOnItemClickListener { _, _, position, _ ->
            val title = form.actJobTitle.adapter.getItem(position) as String
            catalog.firstOrNull { it.second.name == title }?.let { form.actCategory.setText(it.first.name, false) }
        }
        form.actWageUnit.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, listOf("Per day", "Per hour", "Fixed")))
        form.actWageUnit.setText("Per day", false)
        for (field in listOf(form.etStartDate, form.etEndDate)) {
            field.isFocusable = false
            field.setOnClickListener {
                val now = Calendar.getInstance()
                DatePickerDialog(this, DateFormatListener(field, 1), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
        form.btnUseCurrentLocation.setOnClickListener(MultiClickListener(this, form.etAddress, form.etCity, 6))
        val dialog = AlertDialog.Builder(this)
            .setTitle("Post a partner job")
            .setView(form.root)
            .setPositiveButton("Post", null)
            .setNegativeButton("Cancel", null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val request = readPost(form) ?: return@setOnClickListener
                lifecycleScope.launch {
                    if (createPost(request)) {
                        dialog.dismiss()
                        SuspendedAction(this@PartnerJobsActivity, null, 18).invoke(this)
                    }
                }
            }
        }
        dialog.show()
    }

    // The form as a request, or null (with a message) while a required field is missing.
    private fun readPost(form: DialogPostPartnerJobBinding): PartnerJobPostRequest? {
        val title = form.actJobTitle.text.toString().trim()
        val category = form.actCategory.text.toString().trim()
        val address = form.etAddress.text.toString().trim()
        val wage = form.etWage.text.toString().trim().toDoubleOrNull()
        when {
            title.isEmpty() -> showToast("Enter the job title")
            category.isEmpty() -> showToast("Enter the category")
            address.isEmpty() -> showToast("Enter the site address")
            wage == null || wage <= 0 -> showToast("Enter the wage")
            else -> return PartnerJobPostRequest(
                title = title,
                description = form.etDescription.text.toString().trim().ifEmpty { null },
                category = category,
                siteAddress = address,
                city = form.etCity.text.toString().trim().ifEmpty { null },
                wageAmount = wage,
                wageUnit = form.actWageUnit.text.toString().ifBlank { "Per day" },
                workersNeeded = form.etWorkers.text.toString().trim().toIntOrNull()?.coerceAtLeast(1) ?: 1,
                startDate = isoDate(form.etStartDate.text.toString()),
                endDate = isoDate(form.etEndDate.text.toString()),
                serviceId = catalog.firstOrNull { it.second.name == title }?.second?.serviceId
            )
        }
        return null
    }

    // The picker writes dd/MM/yyyy; the server takes yyyy-MM-dd.
    private fun isoDate(text: String): String? {
        val parts = text.trim().split("/")
        return if (parts.size == 3) "${parts[2]}-${parts[1]}-${parts[0]}" else null
    }

    private suspend fun createPost(request: PartnerJobPostRequest): Boolean {
        return try {
            val token = "Bearer " + prefs.getAuthToken()
            val response = if (prefs.getAccountRole() == "Professional") {
                ApiClient.service().createProfessionalJobPost(token, request)
            } else {
                ApiClient.service().createVendorJobPost(token, request)
            }
            val ok = response.isSuccessful && response.body()?.success == true
            showToast(if (ok) "Job posted" else response.body()?.message ?: "Couldn't post the job.")
            ok
        } catch (e: Exception) {
            showToast("Check your internet connection and try again.")
            false
        }
    }
}
