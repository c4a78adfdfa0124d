/*
 * Shows the vendor's product list from the API, with adding, name search, pull-to-refresh and
 * per-row actions. onViewCreated binds the views and adapter, then launches a task that reads the
 * token and loads. loadProducts fills the adapter and swaps between the empty message and the
 * list, and toggleProduct reloads through it after a server change. Every request uses the shared
 * authToken. The views are lateinit, so loadProducts and toggleProduct must run only after
 * onViewCreated.
 */
package com.ixnenia.vendor.ui.products

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Intent
import app.coroutines.FragmentCallback
import app.employee.identity.MultiTextWatcher
import app.products.tasks.ProductFetchTask
import app.products.tasks.ProductItemAction
import app.vendor.ProductListAdapter
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import com.designkaro.biz.R
import kotlinx.coroutines.launch

class ProductsFragment : Fragment() {
    private lateinit var rv: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var tvEmpty: TextView
    private lateinit var progress: ProgressBar
    /**
     * Nullable, so loadProducts updates rows only once onViewCreated has built the adapter.
     */
    @JvmField var adapter: ProductListAdapter? = null
    /**
     * Starts empty and is sent as "Bearer " plus its value, so a blank token stops onResume from
     * loading.
     */
    var authToken: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_products, container, false)
    }

    override fun onResume() {
        super.onResume()
        // With a blank token nothing loads here. Once a token is set, coming back to the fragment,
        // for example from AddProductActivity, reloads the list.
        if (!authToken.isBlank()) {
            lifecycleScope.launch { loadProducts() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv = view.findViewById(R.id.rvProducts)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        progress = view.findViewById(R.id.progress)

        rv.layoutManager = LinearLayoutManager(requireContext())
        // Rows toggle through ProductItemAction 0 and open the editor through ProductItemAction 1.
        adapter = ProductListAdapter(ProductItemAction(this, 0), ProductItemAction(this, 1))
        rv.adapter = adapter

        view.findViewById<Button>(R.id.btnAddProduct).setOnClickListener {
            startActivity(Intent(requireContext(), AddProductActivity::class.java))
        }

        // Filters the loaded products by name as the text changes.
        view.findViewById<EditText>(R.id.etSearch).addTextChangedListener(MultiTextWatcher(3, this))

        swipeRefresh.setOnRefreshListener(FragmentCallback(0, this))
        // Reads the token, then loads.
        lifecycleScope.launch(block = ProductFetchTask(this, null, null))
    }

    // Toggles the product on the server and reloads the list when the server confirms it.
    suspend fun toggleProduct(productId: Int) {
        try {
            val response = ApiClient.service().toggleProduct("Bearer $authToken", productId)
            // A rejected response, or a body whose success is not true, does nothing at all; only
            // exceptions show the toast.
            if (response.isSuccessful && response.body()?.success == true) {
                loadProducts()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't update product", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun loadProducts() {
        // A swipe already shows its own spinner, so the progress bar appears only for loads that
        // are not swipe refreshes.
        if (!swipeRefresh.isRefreshing) progress.visible()
        try {
            val response = ApiClient.service().getProducts("Bearer $authToken")
            if (response.isSuccessful && response.body()?.success == true) {
                // A null data field counts as an empty list, so it leads to the empty message
                // below.
                val list = response.body()?.data ?: emptyList()
                adapter?.apply {
                    (onRemoveClick as ArrayList<Any?>).apply { clear(); addAll(list) }
                    onToggleClick = ArrayList<Any?>(list)
                    notifyDataSetChanged()
                }
                // For example, zero products shows tvEmpty and hides the list, and three products
                // do the reverse.
                if (list.isEmpty()) {
                    tvEmpty.visible()
                    rv.gone()
                } else {
                    tvEmpty.gone()
                    rv.visible()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load products: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // Reached after success, a rejected response or a caught exception, so both spinners stop
        // in each of these cases.
        progress.gone()
        swipeRefresh.isRefreshing = false
    }
}
