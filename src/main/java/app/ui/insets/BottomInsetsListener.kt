package app.ui.insets

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import n0.a2_2
import n0.t_2

class BottomInsetsListener(
    val contentView: View,
    val paddingLeft: Int, val topPadding: Int, val paddingRight: Int, val paddingBottom: Int,
    val bottomNav: BottomNavigationView,
    val navPaddingLeft: Int, val navPaddingTop: Int, val navPaddingRight: Int, val navPaddingBottom: Int,
    val footerView: View, val navHeight: Int, val footerExtraMargin: Int
) : t_2 {
    /**
     * Every pass sets padding and margins from the constructor values plus the current inset,
     * never from the views' current state, so repeated dispatches don't stack the inset.
     */
    override fun e(view: android.view.View, insets: a2_2): a2_2 {
        // 7 = status, navigation and caption bars
        val systemBars = insets.a.f(7)
        val bottomInset = systemBars.d
        val topInset = systemBars.b
        contentView.setPadding(paddingLeft, topPadding + topInset, paddingRight, paddingBottom)
        val lp = bottomNav.layoutParams
        // The nav grows by the bottom inset and its bottom padding grows by the same amount; e.g.
        // navHeight 56 and inset 48 give height 104.
        lp.height = navHeight + bottomInset
        bottomNav.layoutParams = lp
        bottomNav.setPadding(navPaddingLeft, navPaddingTop, navPaddingRight, navPaddingBottom + bottomInset)
        val clp = contentView.layoutParams as ViewGroup.MarginLayoutParams
        clp.bottomMargin = navHeight + bottomInset
        contentView.layoutParams = clp
        val flp = footerView.layoutParams as ViewGroup.MarginLayoutParams
        // This keeps the footer footerExtraMargin above the nav.
        flp.bottomMargin = navHeight + footerExtraMargin + bottomInset
        footerView.layoutParams = flp
        return insets
    }
}
