/*
 * Pairs a sheet behavior with the runnable that keeps the sheet settling, and posts that runnable
 * to the sheet's view. The attached flag limits it to one pending post, and DispatchRunnable type
 * 0 clears that flag when it runs. mode records which constructor made the object: 0 for a side
 * sheet, 3 for a bottom sheet, 1 for a builder from create and 2 for a holder produced by build.
 */
package app.ui.dispatch;

import android.view.View;

import androidx.lifecycle.y_2;

import api.ApiFeature;

import calls.RemoteCall;

import checks.Tracer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import views.ViewAnimations;
import views.ViewRegistry;

public final class SheetCallbackHolder {
    /**
     * True while a settle runnable is posted and has not yet run, which stops attachCallback from
     * posting duplicates. In the builder modes it is copied into the built holder.
     */
    public boolean attached;
    public final int mode;
    public int state;
    public Object owner;
    public Object callback;

    public SheetCallbackHolder(BottomSheetBehavior owner) {
        this.mode = 3;
        this.owner = owner;
        this.callback = new y_2(12, this);
    }

    public SheetCallbackHolder() {
        this.mode = 1;
    }

    public static SheetCallbackHolder create() {
        SheetCallbackHolder builder = new SheetCallbackHolder();
        builder.attached = true;
        builder.state = 0;
        return builder;
    }

    public SheetCallbackHolder(SheetCallbackHolder from, ApiFeature[] callbacks, boolean attached, int state) {
        this.mode = 2;
        this.owner = from;
        this.callback = callbacks;
        // The flag is kept only when a callbacks array is present. With null callbacks it is false
        // whatever was passed.
        this.attached = callbacks != null && attached;
        this.state = state;
    }

    public SheetCallbackHolder(SideSheetBehavior owner) {
        this.mode = 0;
        this.owner = owner;
        this.callback = new DispatchRunnable(0, this);
    }

    public SheetCallbackHolder build() {
        // callback must be set before building. The builder's owner is passed on as the callbacks
        // array.
        Tracer.check("execute parameter required", (RemoteCall) this.callback != null);
        return new SheetCallbackHolder(this, (ApiFeature[]) this.owner, this.attached, this.state);
    }

    public void attachCallback(int state) {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sheetBehavior = (SideSheetBehavior) this.owner;
                Reference reference = sheetBehavior.p;
                // Nothing happens once the sheet's view is gone. Otherwise the new state is always
                // stored, but the runnable is posted only when none is pending. Two calls in one
                // frame therefore post once, and the second state wins.
                if (reference != null && reference.get() != null) {
                    this.state = state;
                    if (!this.attached) {
                        View view = (View) sheetBehavior.p.get();
                        DispatchRunnable runnable = (DispatchRunnable) this.callback;
                        WeakHashMap weakHashMap = ViewRegistry.tags;
                        ViewAnimations.postOnAnimation(view, runnable);
                        this.attached = true;
                    }
                }
                return;
            // Every mode other than 0 takes this branch and casts owner to BottomSheetBehavior.
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                Reference reference2 = bottomSheetBehavior.U;
                if (reference2 != null && reference2.get() != null) {
                    this.state = state;
                    if (!this.attached) {
                        View view2 = (View) bottomSheetBehavior.U.get();
                        y_2 settleRunnable = (y_2) this.callback;
                        WeakHashMap weakHashMap2 = ViewRegistry.tags;
                        ViewAnimations.postOnAnimation(view2, settleRunnable);
                        this.attached = true;
                    }
                }
                return;
        }
    }
}
