/*
 * Binds rows from one untyped list. The mode fixed at construction picks the layout in
 * onCreateViewHolder and the cast applied to each item in onBindViewHolder. In mode 3 both steps
 * go to a private VendorShopAdapter. That adapter is not attached to any RecyclerView here and
 * gets its lists only through the items setter.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.employee.identity.ActionClickListener
import com.bumptech.glide.Glide
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.PortfolioItem
import com.ixnenia.vendor.data.models.VendorChatSummary
import com.ixnenia.vendor.data.models.VendorShopSummary
import com.ixnenia.vendor.ui.material.VendorShopAdapter

/**
 * One list adapter for several screens; mode picks the rows: 0 portfolio photos, 1 chats, 3 shops
 * (drawn by VendorShopAdapter). A tap hands the row's item to onItemClick.
 */
class PortfolioAdapter(
    items: List<*>,
    val onItemClick: (Any?) -> Any?,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(items: MutableList<PortfolioItem>, onItemClick: (Any?) -> Any?) : this(items, onItemClick, 0)

    constructor(onItemClick: (Any?) -> Any?) : this(emptyList<VendorShopSummary>(), onItemClick, 3)

    /**
     * Declared before items and init, so it exists when the setter first forwards a list. Its own
     * click callback routes shop taps to onItemClick.
     */
    private val shopRows = VendorShopAdapter(emptyList()) { onItemClick(it) }

    var items: List<*> = items
        set(value) {
            field = value
            // The unchecked cast means a mode-3 list must hold only VendorShopSummary items.
            if (mode == 3) @Suppress("UNCHECKED_CAST") shopRows.updateList(value as List<VendorShopSummary>)
        }

    init {
        // A property initializer stores into the backing field without calling the setter. This
        // assignment is what hands a mode-3 starting list to shopRows.
        this.items = items
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * In mode 3 this count must match shopRows' list, which the setter keeps in step.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 3) return shopRows.onCreateViewHolder(parent, viewType)
        val layout = if (mode == 0) R.layout.item_portfolio else R.layout.item_chat_row
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (mode) {
            0 -> {
                val item = items[position] as PortfolioItem
                view.findViewById<TextView>(R.id.tvCaption).text = item.caption.orEmpty()
                Glide.with(view).load(item.imageUrl).centerCrop().into(view.findViewById<ImageView>(R.id.ivPhoto))
                view.findViewById<View>(R.id.btnDelete).setOnClickListener(ActionClickListener(this, 3, item))
            }
            1 -> {
                val chat = items[position] as VendorChatSummary
                view.findViewById<TextView>(R.id.tvWorkerName).text = "${chat.workerName} (${chat.partyType})"
                view.findViewById<TextView>(R.id.tvLastMessage).text = chat.lastMessage.orEmpty()
                // Keeps the first 16 characters, so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm.
                // Shorter text is kept whole.
                view.findViewById<TextView>(R.id.tvLastMessageAt).text = chat.lastMessageAt.take(16).replace('T', ' ')
                val unread = view.findViewById<TextView>(R.id.tvUnreadCount)
                unread.text = chat.unreadCount.toString()
                // Text and visibility are both set on every bind, so a recycled row never keeps
                // another chat's badge.
                unread.visibility = if (chat.unreadCount > 0) View.VISIBLE else View.GONE
                view.setOnClickListener(ActionClickListener(this, 4, chat))
            }
            else -> shopRows.onBindViewHolder(holder as VendorShopAdapter.VH, position)
        }
    }
}
