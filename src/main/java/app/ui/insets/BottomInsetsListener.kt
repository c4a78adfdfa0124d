/*
 * Fits content, bottom navigation bar and footer around the system bars. Each call rebuilds every
 * size from the base values given at construction plus the current insets, so repeated calls never
 * stack, and the insets are returned unchanged.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomInsetsListener(
    val contentView: View,
    val paddingLeft: Int, val topPadding: Int, val paddingRight: Int, val paddingBottom: Int,
    val bottomNav: BottomNavigationView,
    val navPaddingLeft: Int, val navPaddingTop: Int, val navPaddingRight: Int, val navPaddingBottom: Int,
    val footerView: View, val navHeight: Int, val footerExtraMargin: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status, navigation and caption bars
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomInset = systemBars.bottom
        val topInset = systemBars.top
        contentView.setPadding(paddingLeft, topPadding + topInset, paddingRight, paddingBottom)
        val lp = bottomNav.layoutParams
        // With navHeight 56 and a bottom inset of 48, the bar becomes 104 tall, and the bottom
        // padding set below keeps its items in the top 56.
        lp.height = navHeight + bottomInset
        bottomNav.layoutParams = lp
        bottomNav.setPadding(navPaddingLeft, navPaddingTop, navPaddingRight, navPaddingBottom + bottomInset)
        // The cast throws unless the parent gives MarginLayoutParams; the footer's cast below has
        // the same rule.
        val clp = contentView.layoutParams as ViewGroup.MarginLayoutParams
        clp.bottomMargin = navHeight + bottomInset
        contentView.layoutParams = clp
        val flp = footerView.layoutParams as ViewGroup.MarginLayoutParams
        flp.bottomMargin = navHeight + footerExtraMargin + bottomInset
        footerView.layoutParams = flp
        return insets
    }
}
