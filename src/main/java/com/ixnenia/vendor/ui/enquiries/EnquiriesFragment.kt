package com.ixnenia.vendor.ui.enquiries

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
import app.coroutines.SuspendedAction
import app.location.ResultDispatcher
import com.designkaro.biz.R
import com.ixnenia.vendor.data.api.ApiClient
import com.ixnenia.vendor.utils.gone
import com.ixnenia.vendor.utils.visible
import kotlinx.coroutines.launch

/** The professional's enquiries; a tap opens the enquiry. */
class EnquiriesFragment : Fragment() {

    var token: String = ""
    private lateinit var rv: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var tvEmpty: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enquiries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv = view.findViewById(R.id.rvEnquiries)
        progress = view.findViewById(R.id.progress)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        rv.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(block = SuspendedAction(this, null, 9))
    }

    suspend fun loadEnquiries() {
        progress.visible()
        try {
            val response = ApiClient.service().getInquiries("Bearer $token")
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                val list = body.data ?: emptyList()
                rv.adapter = EnquiriesAdapter(list) { ResultDispatcher(4, this).invoke(it) }
                if (list.isEmpty()) tvEmpty.visible() else tvEmpty.gone()
            } else {
                Toast.makeText(requireContext(), body?.message ?: "Couldn't load enquiries", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Couldn't load enquiries: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        progress.gone()
    }
}
