/*
 * Shows the vendor's notifications as a vertical list of rows built in code. onCreate binds the
 * list, the spinner and the empty label, and each onResume launches a SuspendedAction built with
 * this activity in lifecycleScope. loadNotifications fetches the items with "Bearer " plus the
 * token field, rebuilds every row through row and switches the empty label on or off. Each row
 * passes its notification, this activity and the row view to a MultiClickListener for taps.
 */
package com.ixnenia.vendor.ui.notifications

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.coroutines.SuspendedAction
import app.employee.identity.MultiClickListener
import app.ui.insets.BaseActivity
import com.designkaro.biz.R
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.data.models.VendorNotification
import kotlinx.coroutines.launch

/** The vendor's notifications; unread ones stand out, a tap marks one read and opens its chat. */
class NotificationsActivity : BaseActivity() {

    /**
     * Sent after "Bearer "; it starts empty and nothing in this class assigns it.
     */
    var token: String = ""
    private lateinit var list: LinearLayout
    private lateinit var progress: ProgressBar
    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Notifications"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        list = findViewById(R.id.llNotifications)
        progress = findViewById(R.id.progress)
        empty = findViewById(R.id.tvEmpty)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first, and lifecycleScope cancels
        // the work when the activity is destroyed.
        lifecycleScope.launch(block = SuspendedAction(this, null, 25))
    }

    suspend fun loadNotifications() {
        progress.visibility = View.VISIBLE
        try {
            val response = ApiClient.service().getNotifications("Bearer $token")
            // A missing body and null data both become an empty list, which shows the empty label
            // instead of failing.
            val items = response.body()?.data ?: emptyList()
            // Clearing first makes repeated loads replace the rows rather than append duplicates.
            list.removeAllViews()
            items.forEach { list.addView(row(it)) }
            empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Toast.makeText(this, "Check your internet connection and try again.", Toast.LENGTH_SHORT).show()
        }
        // Placed after the try so the spinner hides after both success and a caught failure.
        progress.visibility = View.GONE
    }

    private fun row(item: VendorNotification): LinearLayout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(24, 20, 24, 20)
        // Read rows are dimmed, as markAsRead leaves them.
        alpha = if (item.isRead) 0.72f else 1f
        addView(TextView(context).apply { text = item.title; setTextColor(getColor(R.color.text_primary)) })
        addView(TextView(context).apply { text = item.message })
        // Keeps the first 16 characters and turns the T separator into a space, so a value like
        // YYYY-MM-DDT14:05:33Z shows as YYYY-MM-DD 14:05; a shorter string is shown whole.
        addView(TextView(context).apply { text = item.createdAt.take(16).replace('T', ' '); setTextColor(getColor(R.color.text_secondary)) })
        setOnClickListener(MultiClickListener(item, this@NotificationsActivity, this, 7))
    }
}
