package app.ui.insets

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.designkaro.biz.R

/** Shows the partner-job button on the dashboard only; other destinations hide it. */
class FabInsetsListener(private val fab: View) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        fab.visibility = if (destination.id == R.id.navigation_dashboard) View.VISIBLE else View.GONE
    }
}
