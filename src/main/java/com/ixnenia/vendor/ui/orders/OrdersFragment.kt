/*
 * Shows the vendor's orders in a list that can be narrowed by status chips and refreshed by
 * pulling down. onViewCreated binds the views, wires the refresh and chip listeners, then reads
 * the saved token and fetches; onStart fetches again whenever a token is already held. loadOrders
 * stores the full fetched list in allOrders, and applyStatusFilter derives the visible list from
 * allOrders and statusFilter, so a chip change re-filters without a network call.
 */
package com.ixnenia.vendor.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import com.google.android.material.chip.ChipGroup
import com.ixnenia.vendor.data.models.VendorOrder
import app.location.UserPreferences
import kotlinx.coroutines.launch
import com.ixnenia.vendor.data.api.ApiClient
import app.location.ResultDispatcher

class OrdersFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var chipGroup: ChipGroup

    /**
     * Last successfully fetched list. A failed or unsuccessful load leaves it unchanged, so the
     * current filter keeps working on the older data.
     */
    private var allOrders: List<VendorOrder> = emptyList()
    /**
     * Matched by exact string equality against VendorOrder.status, so only a status spelled and
     * cased like the chip labels, such as "Ready", matches.
     */
    private var statusFilter: String? = null // null = All
    /**
     * Sent as a Bearer header. onStart skips loading while it is blank, so on first creation the
     * fetch comes from onViewCreated once the token has been read.
     */
    var authToken: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_orders, container, false)

    override fun onStart() {
        super.onStart()
        // Re-fetches each time the fragment starts again, for example on return from another
        // screen, provided a token was read earlier.
        if (!authToken.isBlank()) {
            lifecycleScope.launch {
                loadOrders()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.rvOrders)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        emptyView = view.findViewById(R.id.tvEmpty)
        progressBar = view.findViewById(R.id.progress)
        chipGroup = view.findViewById(R.id.chipGroupStatus)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        swipeRefresh.setOnRefreshListener { lifecycleScope.launch { loadOrders() } }

        // Only the first checked id counts. An empty list (no chip checked) or an unlisted id maps
        // to null, which shows every order.
        chipGroup.setOnCheckedStateChangeListener { _, ids ->
            statusFilter = when (ids.firstOrNull()) {
                R.id.chipPending -> "Pending"
                R.id.chipConfirmed -> "Confirmed"
                R.id.chipPreparing -> "Preparing"
                R.id.chipReady -> "Ready"
                R.id.chipDelivered -> "Delivered"
                R.id.chipCancelled -> "Cancelled"
                else -> null
            }
            applyStatusFilter()
        }

        lifecycleScope.launch {
            authToken = UserPreferences(requireContext()).getAuthToken()
            loadOrders()
        }
    }

    /**
     * A response that is not successful, or whose body lacks success == true, leaves the list and
     * screen unchanged without a message. Only a thrown exception shows a toast.
     */
    suspend fun loadOrders() {
        // The refresh spinner already shows progress during a pull-to-refresh
        if (!swipeRefresh.isRefreshing) progressBar.visible()
        try {
            val response = ApiClient.service().getOrders("Bearer $authToken")
            if (response.isSuccessful && response.body()?.success == true) {
                allOrders = response.body()?.data ?: emptyList()
                applyStatusFilter()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load orders: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // Reached after both success and a caught failure, so neither the spinner nor the refresh
        // indicator stays on.
        progressBar.gone()
        swipeRefresh.setRefreshing(false)
    }

    private fun applyStatusFilter() {
        // For example, with 5 orders of which 2 are "Ready", the Ready chip shows 2 and no chip
        // shows all 5.
        val filtered =
            if (statusFilter == null) allOrders else allOrders.filter { it.status == statusFilter }
        // A new adapter is built on every filter change. A tap opens the order's detail with its
        // fields as extras.
        recyclerView.setAdapter(OrdersAdapter(filtered) { order -> ResultDispatcher(8, this).invoke(order) })
        // This is empty both when there are no orders and when none match the filter. In either
        // case the empty text replaces the list.
        if (filtered.isEmpty()) {
            emptyView.visible()
            recyclerView.gone()
        } else {
            emptyView.gone()
            recyclerView.visible()
        }
    }
}
