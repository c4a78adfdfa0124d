package com.ixnenia.vendor.ui.chats

import adapters.PortfolioAdapter
import app.location.ResultDispatcher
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
import kotlinx.coroutines.launch
import com.ixnenia.vendor.data.api.ApiClient
import app.location.UserPreferences
import kotlin.coroutines.cancellation.CancellationException

class ChatsFragment : Fragment() {

    private lateinit var rv: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var tvEmpty: TextView
    private lateinit var progress: ProgressBar
    /**
     * Blank until the coroutine launched in onViewCreated stores the saved token; onStart skips
     * loading while it is still blank.
     */
    var authToken: String = ""

    /**
     * onStart can run before that token read finishes, so the first load comes from onViewCreated
     * and later starts reload here.
     */
    override fun onStart() {
        super.onStart()
        // Reload whenever the screen starts again, once a token is known.
        if (authToken.isNotBlank()) {
            lifecycleScope.launch {
                loadChats()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chats, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        rv = v.findViewById(R.id.rvChats)
        swipeRefresh = v.findViewById(R.id.swipeRefresh)
        tvEmpty = v.findViewById(R.id.tvEmpty)
        progress = v.findViewById(R.id.progress)

        rv.layoutManager = LinearLayoutManager(requireContext())
        swipeRefresh.setOnRefreshListener { lifecycleScope.launch { loadChats() } }

        lifecycleScope.launch {
            authToken = UserPreferences(requireContext()).getAuthToken()
            loadChats()
        }
    }

    suspend fun loadChats() {
        // A load started by the swipe gesture does not show the progress view.
        if (!swipeRefresh.isRefreshing) {
            progress.visible()
        }

        try {
            val response = ApiClient.service().getChats("Bearer $authToken")
            if (response.isSuccessful && response.body()?.success == true) {
                // A successful response with null data is treated as no chats.
                val chats = response.body()?.data ?: emptyList()
                // Each successful load builds a new adapter over the whole list; a tap opens the
                // chat.
                rv.adapter = PortfolioAdapter(chats, ResultDispatcher(3, this), 1)
                if (chats.isEmpty()) {
                    tvEmpty.visible()
                    rv.gone()
                } else {
                    tvEmpty.gone()
                    rv.visible()
                }
            } else {
                Toast.makeText(requireContext(), response.body()?.message ?: "Couldn't load chats", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // The screen was left: the load stops here, with no message and no view touched.
            throw e
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load chats: ${e.message}", Toast.LENGTH_SHORT).show()
        }

        // Reached after success, a rejected response and a caught exception alike, so the refresh
        // indicator is cleared unless the load was cancelled.
        progress.gone()
        swipeRefresh.isRefreshing = false
    }
}
