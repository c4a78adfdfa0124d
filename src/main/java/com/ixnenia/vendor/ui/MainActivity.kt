/*
 * Sets up the main screen: a nav host, a bottom navigation bar and a floating button that opens
 * the post-partner-job destination. Because the window draws edge to edge, one insets listener on
 * the content root gets the views' starting paddings, the bar's base height and the button gap.
 * Coroutines tied to the activity lifecycle wire the bar to the nav controller and hide it on the
 * auth and settings screens.
 */
package com.ixnenia.vendor.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.coroutines.ActivityCoroutine
import app.ui.insets.BottomInsetsListener
import app.ui.insets.FabInsetsListener
import com.designkaro.biz.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw edge to edge; insets are applied manually below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)

        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = host.navController
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        val fab = findViewById<View>(R.id.fabPostPartnerJob)
        val navHost = findViewById<View>(R.id.nav_host)

        fab.setOnClickListener {
            // The host is looked up again on each click rather than reusing the outer one, and the
            // annotation silences the shadowing warning.
            @Suppress("NAME_SHADOWING")
            val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            host.navController.navigate(R.id.postPartnerJobFragment)
        }

        val rootLinearLayout = findViewById<View>(android.R.id.content)
        val baseBottomNavHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
        // Paddings are read once, before the insets listener is attached, so the listener is given
        // the layout's own starting values.
        val hostPaddingLeft = navHost.paddingLeft
        val hostPaddingTop = navHost.paddingTop
        val hostPaddingRight = navHost.paddingRight
        val hostPaddingBottom = navHost.paddingBottom
        val navPaddingLeft = bottomNav.paddingLeft
        val navPaddingTop = bottomNav.paddingTop
        val navPaddingRight = bottomNav.paddingRight
        val navPaddingBottom = bottomNav.paddingBottom
        // 8dp gap in pixels
        val fabGapPx = (8 * resources.displayMetrics.density).toInt()

        navController.addOnDestinationChangedListener(FabInsetsListener(fab))
        // The role's tabs, wired to the nav host.
        lifecycleScope.launch(block = ActivityCoroutine(this, bottomNav, navController, null, 5))

        val innerInsetsListener = BottomInsetsListener(
            navHost, hostPaddingLeft, hostPaddingTop, hostPaddingRight, hostPaddingBottom,
            bottomNav, navPaddingLeft, navPaddingTop, navPaddingRight, navPaddingBottom,
            fab,
            baseBottomNavHeight,
            fabGapPx
        )
        // Attached to the content root so the window insets reach this listener, which handles the
        // nav host, bar and button together.
        ViewCompat.setOnApplyWindowInsetsListener(rootLinearLayout, innerInsetsListener)

        lifecycleScope.launch {
            navController.currentBackStackEntryFlow.collect {
                // Despite the names, these are true when the destination is not auth or settings,
                // so the bar shows everywhere else; a null destination also shows it.
                val isAuthFragment = navController.currentDestination?.id != R.id.authFragment
                val isSettingsFragment = navController.currentDestination?.id != R.id.settingsFragment
                val show = isAuthFragment && isSettingsFragment
                bottomNav.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
