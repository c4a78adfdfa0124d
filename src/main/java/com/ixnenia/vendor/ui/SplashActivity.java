/*
 * Shows the splash screen. It applies a splash theme, inflates the layout and checks that the
 * progress bar and logo exist before it builds the binding. It then animates the logo in, fills
 * the progress bar from 0 to 100, and launches a UiCoroutine in the activity's lifecycle scope. If
 * either view is missing, it throws a NullPointerException that names the missing resource.
 */
package com.ixnenia.vendor.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.UiCoroutine;

import com.ixnenia.vendor.databinding.ActivitySplashBinding;

import com.designkaro.biz.R;


import androidx.appcompat.app.AppCompatActivity;

public final class SplashActivity extends AppCompatActivity {

    public ActivitySplashBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and the views inflated below
        // are created with it.
        setTheme(R.style.Theme_PatelVendor_Splash);
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId is moved forward before each lookup, so on failure it names the view that was
        // not found: loadingBar first, then splashLogo.
        int missingId = R.id.loadingBar;
        ProgressBar loadingBar = (ProgressBar) findChildViewById(root, R.id.loadingBar);
        if (loadingBar != null) {
            missingId = R.id.splashLogo;
            ImageView splashLogo = (ImageView) findChildViewById(root, R.id.splashLogo);
            if (splashLogo != null) {
                FrameLayout layout = (FrameLayout) root;
                binding = new ActivitySplashBinding(layout, loadingBar, splashLogo);
                setContentView(layout);

                ImageView logo = binding.splashLogo;
                // The logo starts at 30% size and fully transparent. The animator brings it to
                // full size and opacity over 700 ms after a 100 ms delay, and the overshoot
                // tension of 1.4 makes it grow a little past full size before it settles.
                logo.setScaleX(0.3f);
                logo.setScaleY(0.3f);
                logo.setAlpha(0f);
                logo.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(700)
                        .setInterpolator(new OvershootInterpolator(1.4f))
                        .setStartDelay(100)
                        .start();

                // The bar's progress property runs from 0 to 100 over 2200 ms, starting slow,
                // speeding up, then slowing at the end.
                ObjectAnimator progress = ObjectAnimator.ofInt(binding.loadingBar, "progress", 0, 100);
                progress.setDuration(2200);
                progress.setInterpolator(new AccelerateDecelerateInterpolator());
                progress.start();

                // lifecycleScope cancels this coroutine when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiCoroutine(this, null, 2));
                return;
            }
        }
        // A required view is missing from the inflated layout.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Looks for the view with the given id below the direct children of the root. */
    private static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int childCount = group.getChildCount();
        // Each child's subtree is searched in order and the first match is returned, so the root's
        // own id is never matched.
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

}
