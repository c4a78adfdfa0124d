/*
 * Runs the app from its launch screen under Robolectric and records what the next screen shows.
 * The test builds SplashActivity and hands its isFinishing check to AppTestSupport.waitUntil. It
 * then takes the intent the splash started and builds that activity from it. activityClass turns
 * the intent into a class, save draws the window into a PNG, and collectTexts walks the view tree
 * for the printed texts.
 */
package com.ixnenia.vendor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnenia.vendor.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the API stand-in, launches SplashActivity, lets the splash
 * run to its end, then opens the screen it leads to, saves a picture of it to
 * target/screens/start.png and prints that screen's activity and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Prints the base URL reported by AppTestSupport.standIn() before any activity is built.
        System.out.println("API stand-in: " + AppTestSupport.standIn().baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitUntil(splash::isFinishing);
        // Null if the splash started nothing, and activityClass then fails on the null intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing the started intent on gives the screen the same extras the splash set.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        AppTestSupport.waitUntil(() -> true);
        File png = save(screen, new File("target/screens/start.png"));
        System.out.println("Screen: " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Visible texts:" + texts);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent; an implicit one has no component, so this line throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped in an unchecked exception, so callers need not declare
            // ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG. */
    static File save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Drawing real pixels relies on the class's NATIVE graphics mode. A decor view with zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens under the working directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText reports its hint instead; any other empty TextView adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : (view instanceof EditText ? text.getHint() : null);
            // Each text goes on its own line, indented by two spaces, in depth-first view order.
            if (shown != null && shown.length() > 0) out.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
