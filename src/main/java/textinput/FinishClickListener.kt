package textinput

import android.app.Activity
import android.view.View

/** Close buttons of the image viewer (mode 9) and the order history (mode 10): both finish the screen. */
class FinishClickListener(private val mode: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
