package callbacks

import android.view.View
import com.ixnenia.vendor.ui.material.BuyMaterialFragment
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity

/**
 * What a screen does when no location can be had: mode 2 lists shops without distances, mode 3
 * falls back to the distance the shop list passed in (or hides it).
 */
class FailureCallback(private val mode: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (mode) {
            2 -> (target as BuyMaterialFragment).loadShops(null)
            3 -> {
                val activity = target as VendorShopDetailActivity
                if (!activity.showDistanceFromIntent()) activity.tvDistance.visibility = View.GONE
            }
        }
    }
}
