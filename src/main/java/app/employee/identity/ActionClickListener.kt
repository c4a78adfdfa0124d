/*
 * Routes a view click to one branch per case value 0 through 10, and sends every other value to an
 * orders-adapter callback; first and second carry that branch's objects as Any and are cast back
 * inside it. Some branches check text inputs and then launch ActivityCoroutine on the owner's
 * lifecycleScope with a branch-specific number. Others pass an item to an adapter's click
 * callback, open ImageViewerActivity with an image URL, show a date picker, or copy an address to
 * the clipboard. Callers must pair each case with the matching argument types, because a mismatch
 * throws ClassCastException when the click happens.
 */
package app.employee.identity

import adapters.PortfolioAdapter
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.coroutines.ActivityCoroutine
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.InquirySummary
import com.ixnenia.vendor.data.models.PartnerJobPost
import com.ixnenia.vendor.data.models.PortfolioItem
import com.ixnenia.vendor.data.models.VendorChatMessage
import com.ixnenia.vendor.data.models.VendorChatSummary
import com.ixnenia.vendor.data.models.VendorOrder
import com.ixnenia.vendor.data.models.VendorShopSummary
import com.ixnenia.vendor.ui.business.BusinessFragment
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity
import com.ixnenia.vendor.ui.material.ImageViewerActivity
import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity
import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity
import com.ixnenia.vendor.ui.tools.TeamManagementActivity
import java.util.Calendar
import model.QuotationItem
import com.ixnenia.vendor.ui.orders.OrdersAdapter
import kotlinx.coroutines.launch

/** Click handler shared by several screens; [case] selects which action runs. */
class ActionClickListener(
    val second: Any,
    val case: Int,
    val first: Any,
) : View.OnClickListener {
    /**
     * Maps to case 1, with the date field as second and the activity as first, so callers cannot
     * swap the two.
     */
    constructor(activity: TeamManagementActivity, dateInput: EditText) : this(dateInput, 1, activity)

    /**
     * The clicked view v is never read; only the objects given at construction decide what runs.
     */
    override fun onClick(v: View?) {
        when (case) {
            0 -> {
                val customerInput = second as EditText
                val activity = first as QuotationGeneratorActivity
                val customerName = customerInput.text.toString().trim()
                if (!customerName.isBlank()) {
                    // Rows without a description or a positive quantity are skipped.
                    val items = activity.lineRows.mapNotNull { row ->
                        val description = row.descriptionInput.text.toString().trim()
                        val quantity = row.quantityInput.text.toString().toDoubleOrNull() ?: 0.0
                        // A bad price also becomes 0.0 but does not drop the row: quantity "3"
                        // with an empty rate gives QuotationItem(3.0, 0.0, description).
                        val price = row.rateInput.text.toString().toDoubleOrNull() ?: 0.0
                        if (!description.isBlank() && quantity > 0.0) {
                            QuotationItem(quantity, price, description)
                        } else {
                            null
                        }
                    }
                    if (items.isEmpty()) {
                        Toast.makeText(activity, "Add at least one item with a quantity", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Runs only after both checks pass, and passes just the rows kept by
                    // mapNotNull.
                    activity.lifecycleScope.launch(block = ActivityCoroutine(activity, customerName, items, null, 3))
                    return
                }
                // Reached only when the trimmed name is blank, so a name of only spaces counts as
                // missing.
                Toast.makeText(activity, "Enter the customer's name", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val activity = first as TeamManagementActivity
                val dateInput = second as EditText
                // The dialog opens on the current date from the default time zone, and
                // DateFormatListener writes the picked date into dateInput.
                val calendar = Calendar.getInstance()
                // The month is zero-based, as the dialog expects.
                DatePickerDialog(activity,
                    DateFormatListener(dateInput, 0),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            2 -> {
                val view = second as View
                val fragment = first as BusinessFragment
                val serviceName = view.findViewById<EditText>(R.id.etServiceName).text.toString().trim()
                val servicePrice = view.findViewById<EditText>(R.id.etServicePrice).text.toString().trim()
                // Only the name is checked; the price goes on as typed and may be empty.
                if (serviceName.isBlank()) {
                    Toast.makeText(fragment.requireContext(), "Enter a service name", Toast.LENGTH_SHORT).show()
                } else {
                    fragment.lifecycleScope.launch(block = ActivityCoroutine(fragment, serviceName, servicePrice, null, 7))
                    // Both fields are cleared as soon as launch returns, without waiting for the
                    // launched work; the values were already read into strings above.
                    view.findViewById<EditText>(R.id.etServiceName).setText("")
                    view.findViewById<EditText>(R.id.etServicePrice).setText("")
                }
            }
            3 -> {
                // Cases 3, 4, 6 and 9 work the same way and differ only in the item type. The
                // adapter's onItemClick is cast to a one-argument function and called with the
                // item.
                val adapter = second as PortfolioAdapter
                val item = first as PortfolioItem
                (adapter.onItemClick as (Any?) -> Any?).invoke(item)
            }
            4 -> {
                val adapter = second as PortfolioAdapter
                val summary = first as VendorChatSummary
                (adapter.onItemClick as (Any?) -> Any?).invoke(summary)
            }
            5 -> {
                val context = second as VendorChatDetailActivity
                val message = first as VendorChatMessage
                // Unlike case 8, the URL is passed even when it is null, and no error is caught.
                context.startActivity(Intent(context, ImageViewerActivity::class.java)
                    .putExtra("imageUrl", message.imageUrl))
            }
            6 -> {
                val adapter = second as PortfolioAdapter
                val summary = first as InquirySummary
                (adapter.onItemClick as (Any?) -> Any?).invoke(summary)
            }
            7 -> {
                val activity = second as PartnerJobsActivity
                val post = first as PartnerJobPost
                activity.lifecycleScope.launch(block = ActivityCoroutine(activity, post, null, 10))
            }
            8 -> {
                val activity = second as ProfessionalVendorChatActivity
                val message = first as VendorChatMessage
                try {
                    // The !! throws if imageUrl is null; that exception is caught below with any
                    // failure from handleImageUrl or startActivity, and each of them ends in the
                    // toast.
                    val imageUrl = message.imageUrl!!
                    activity.handleImageUrl(imageUrl)
                    val intent = Intent(activity, ImageViewerActivity::class.java)
                    intent.putExtra("imageUrl", message.imageUrl)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, "Couldn't open image", Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                val adapter = second as PortfolioAdapter
                val summary = first as VendorShopSummary
                (adapter.onItemClick as (Any?) -> Any?).invoke(summary)
            }
            10 -> {
                val holder = second as OrdersAdapter.VH
                val address = first as String
                val context = holder.itemView.context
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast below gets
                // the system ClipboardManager.
                val systemService = context.getSystemService("clipboard")
                (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Delivery Address", address))
                Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any case outside 0–10, including negative values, lands here and needs an
                // OrdersAdapter and a VendorOrder.
                val holder = second as OrdersAdapter
                val order = first as VendorOrder
                holder.onClick.invoke(order)
            }
        }
    }
}
