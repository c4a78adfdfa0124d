/*
 * Checks where SplashActivity routes on launch: each test builds it, waits until it finishes and
 * reads the activity it started. With the prefs cleared it must open LoginActivity; with a vendor
 * session saved through UserPreferences first, it must open MainActivity.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.location.UserPreferences;

import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.SplashActivity;
import com.ixnenia.vendor.ui.auth.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.standIn();
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    private Intent splashEndsOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next started activity is read only once the splash is finishing, by which time it
        // has chosen a screen.
        AppTestSupport.waitUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredTokenSplashOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashEndsOn().getComponent().getClassName());
    }

    @Test
    public void withStoredTokenSplashOpensMain() {
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        // saveVendorSession is a suspend function, called from Java through runBlocking with its
        // continuation, so the session is stored before the splash is built and reads it.
        AppTestSupport.runBlocking((scope, continuation) ->
                prefs.saveVendorSession(7, "Shop", "Owner", "9876543210", null, true, false, "token-1", continuation));
        Intent next = splashEndsOn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The target must also be in the app's own package, not just have a matching class name.
        assertTrue(next.getComponent().getPackageName().startsWith("com.ixnenia"));
    }
}
