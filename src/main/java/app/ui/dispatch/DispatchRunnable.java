/*
 * One Runnable class carries many small deferred UI tasks. type chooses the task, and target holds
 * the object it acts on, cast to a different class in each branch. Instances are posted to run
 * later: SheetCallbackHolder, for example, posts a type 0 instance on the next animation frame to
 * keep a side sheet settling. The branches cover sheet settling, lifecycle events, activity
 * recreation, text-field and carousel updates, showing the keyboard, restoring saved state and
 * loading the emoji font. Each run performs one branch and returns.
 */
package app.ui.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;

import activity.ActivityTasks;
import activity.PendingRunner;

import com.bumptech.glide.c_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import compat.ActivityRestarter;
import compat.RecreationCallbacks;
import compat.RecreationTask;

import content.SystemServices;

import drag.SheetDragHelper;

import emoji.EmojiFontLoader;

import emojiconfig.FontRequestConfig;

import fontrequest.FetchedFont;

import fonts.FontFiles;
import fonts.TypefaceFactory;

import loader.LoadCallback;

import support.HostActivity;
import support.ProducerState;
import support.ScreenHost;
import support.ViewOwner;

import textinput.DropdownMenuDelegate;
import textinput.EndIconDelegate;

import tracing.TraceFlags;
import tracing.TraceSection;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class DispatchRunnable implements Runnable {

    /**
     * Values outside 0 to 12 fall to the emoji font load, so target must then be an
     * EmojiFontLoader.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SheetCallbackHolder holder = (SheetCallbackHolder) this.target;
                // attached is cleared first so attachCallback can post this runnable again. While
                // the drag helper still reports settling, each frame reposts it. Once settling
                // ends, s is called with the stored state, but only when h_2 equals 2.
                holder.attached = false;
                SideSheetBehavior behavior = (SideSheetBehavior) holder.owner;
                SheetDragHelper dragHelper = behavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.attachCallback(holder.state);
                    return;
                } else {
                    if (behavior.h_2 == 2) {
                        behavior.s(holder.state);
                        return;
                    }
                    return;
                }
            case 1:
                h0_2 lifecycleOwner = (h0_2) this.target;
                w_2 registry = lifecycleOwner.m;
                // ON_PAUSE goes out only when i_2 is zero, and that also sets j. ON_STOP needs h
                // to be zero and j set. One run can therefore send both events in that order, and
                // k records that the stop was sent.
                if (lifecycleOwner.i_2 == 0) {
                    lifecycleOwner.j = true;
                    registry.d(n_2.ON_PAUSE);
                }
                if (lifecycleOwner.h == 0 && lifecycleOwner.j) {
                    registry.d(n_2.ON_STOP);
                    lifecycleOwner.k = true;
                    return;
                }
                return;
            case 2:
                ((HostActivity) this.target).invalidateOptionsMenu();
                return;
            case 3:
                PendingRunner runner = (PendingRunner) this.target;
                Runnable runnable = runner.pending;
                // pending is cleared only after the runnable returns, so if it throws it stays
                // set.
                if (runnable != null) {
                    runnable.run();
                    runner.pending = null;
                    return;
                }
                return;
            case 4:
                ActivityTasks.drain((ActivityTasks) this.target);
                return;
            case 5:
                Activity activity = (Activity) this.target;
                // A finishing activity is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRestarter.mainHandler;
                Method method = ActivityRestarter.relaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate is used directly. Older releases try the
                // reflective relaunch first.
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                boolean canRelaunch = true;
                // API 26 and 27 also need relaunchMethod. On API 27 with it missing, for example,
                // canRelaunch is false and the plain recreate at the end runs. Other older
                // releases need only one of the stop methods.
                if (sdkInt == 26 || sdkInt == 27) {
                    if (method == null) {
                        canRelaunch = false;
                    }
                }
                if (canRelaunch && (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)) {
                    try {
                        // The activity's token and main-thread object are read reflectively. If
                        // either is null, nothing is registered and the plain recreate at the end
                        // runs.
                        Object token = ActivityRestarter.tokenField.get(activity);
                        if (token != null) {
                            Object mainThread = ActivityRestarter.mainThreadField.get(activity);
                            if (mainThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered, and a RecreationTask built with 0
                                // and the token is posted, before the relaunch. That task
                                // therefore runs only after this pass has made the relaunch call.
                                RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new RecreationTask(callbacks, 0, token));
                                try {
                                    if (sdkInt == 26 || sdkInt == 27) {
                                        Integer zero = 0;
                                        Boolean falseValue = Boolean.FALSE;
                                        // On API 26 and 27 the relaunch method is invoked with the
                                        // token, a zero and three false flags, with the remaining
                                        // arguments null.
                                        method.invoke(mainThread, token, null, null, zero, falseValue, null, null, falseValue, falseValue);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posting in finally queues the second RecreationTask, built
                                    // with the application and the callbacks, even when the
                                    // relaunch throws. That throw then reaches the catch, and the
                                    // plain recreate runs.
                                    handler.post(new RecreationTask(application, callbacks, 1, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                        // Any failure falls back to a plain recreate below.
                    }
                }
                activity.recreate();
                return;
            case 6:
                ((EndIconDelegate) this.target).setIconVisible(true);
                return;
            case 7:
                DropdownMenuDelegate dropdown = (DropdownMenuDelegate) this.target;
                // updatePopupState is called before popupShowing is overwritten, so during that
                // call the field still holds the earlier state.
                boolean isPopupShowing = dropdown.autoCompleteView.isPopupShowing();
                dropdown.updatePopupState(isPopupShowing);
                dropdown.popupShowing = isPopupShowing;
                return;
            case 8:
                ((TextInputLayout) this.target).k.requestLayout();
                return;
            case 9:
                ((com.google.android.material.timepicker.d_2) this.target).m();
                return;
            case 10:
                ScreenHost fragment = (ScreenHost) this.target;
                ViewOwner viewOwner = fragment.viewOwner;
                Bundle bundle = fragment.savedState;
                // The bundle is dropped after restoring, so a later run passes null rather than
                // applying the same state again.
                viewOwner.stateController.restore(bundle);
                fragment.savedState = null;
                return;
            case 11:
                ((CarouselLayoutManager) this.target).j0();
                return;
            case 12:
                View view = (View) this.target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                SystemServices.get(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            default:
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                // With no callback registered there is no one to report to, so the font is not
                // fetched at all.
                synchronized (loader.lock) {
                    if (loader.loaderCallback == null) {
                        return;
                    }
                }
                Throwable error;
                try {
                    FetchedFont font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code, including 2, becomes an exception and is therefore
                    // reported through onFailed below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    ProducerState metadata;
                    try {
                        int traceFlags = TraceFlags.flags;
                        // Two trace sections nest here. Each catch ends its own section before
                        // rethrowing, so begin and end stay paired on every path.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestConfig config = loader.config;
                        Context context = loader.context;
                        config.getClass();
                        Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, new FetchedFont[]{font}, 0);
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.context, font.uri);
                        // A missing typeface or failed file mapping is treated as a failure, so no
                        // metadata is built from partial data.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new ProducerState(typeface, c_2.B(buffer));
                        } catch (Throwable th) {
                            int innerFlags = TraceFlags.flags;
                            TraceSection.end();
                            throw th;
                        }
                        TraceSection.end();
                    } catch (Throwable th) {
                        int outerFlags = TraceFlags.flags;
                        TraceSection.end();
                        throw th;
                    }
                    TraceSection.end();
                    // The callback is read again under the lock instead of reusing the first
                    // check. If it is null by now, the loaded metadata is dropped.
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.loaderCallback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.cleanup();
                    return;
                } catch (Throwable th) {
                    error = th;
                }
                synchronized (loader.lock) {
                    LoadCallback failureCallback = loader.loaderCallback;
                    if (failureCallback != null) {
                        failureCallback.onFailed(error);
                    }
                }
                loader.cleanup();
                return;
        }
    }
}
