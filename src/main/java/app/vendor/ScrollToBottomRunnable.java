/*
 * Runnable that scrolls the chat activity's ScrollView to the end of its content. Every action
 * value performs the same scroll.
 */
package app.vendor;

import android.widget.ScrollView;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;

public final class ScrollToBottomRunnable implements Runnable {
    public final int action;
    public final ProfessionalVendorChatActivity activity;

    public ScrollToBottomRunnable(ProfessionalVendorChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ScrollView scrollView = this.activity.scroll;
                if (scrollView != null) {
                    // 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom of the content.
                    scrollView.fullScroll(130);
                } else {
                    // If the scroll property is still unset, run fails with
                    // UninitializedPropertyAccessException.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scroll");
                    throw null;
                }
                return;
            default:
                ScrollView scrollView2 = this.activity.scroll;
                if (scrollView2 != null) {
                    scrollView2.fullScroll(130);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scroll");
                    throw null;
                }
                return;
        }
    }
}
