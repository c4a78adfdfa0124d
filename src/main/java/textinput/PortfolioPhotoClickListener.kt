package textinput

import android.content.Intent
import android.view.View
import com.ixnenia.vendor.ui.business.BusinessFragment

/** Mode 7: the business page's "pick portfolio photo" opens the image picker (result code 301). */
class PortfolioPhotoClickListener(private val mode: Int, private val fragment: BusinessFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        fragment.startActivityForResult(Intent.createChooser(pick, "Select portfolio photo"), 301)
    }
}
