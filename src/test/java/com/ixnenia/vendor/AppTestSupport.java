package com.ixnenia.vendor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixnenia.vendor.utils.PrefsManager;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.ApiStandIn;

/** Shared by the tests: one API stand-in per JVM, the app pointed at it, and waiting on the main looper. */
public final class AppTestSupport {

    private static ApiStandIn standIn;

    private AppTestSupport() {
    }

    /** Starts the stand-in once and points BuildConfig.BASE_URL at it (before the app reads it). */
    public static synchronized ApiStandIn standIn() {
        if (standIn == null) {
            try {
                standIn = ApiStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vendor.baseUrl", standIn.baseUrl());
        }
        return standIn;
    }

    /** POSTs or PUTs JSON to the stand-in as a client would, and answers the reply's "data". */
    public static com.google.gson.JsonObject call(String method, String route, String token, String json) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                    route.startsWith("/") ? "http://127.0.0.1:" + standIn().port() + route : standIn().baseUrl() + route).openConnection();
            http.setRequestMethod(method);
            if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A verified vendor account (a shop) on the stand-in; answers its login data. */
    public static com.google.gson.JsonObject vendorAccount(String shopName, String mobile) {
        call("POST", "auth/register", null, "{\"shopName\":\"" + shopName + "\",\"ownerName\":\"Mahesh Patel\",\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}");
        call("POST", "auth/verify-otp", null, "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + standIn().otps.get(mobile) + "\"}");
        return call("POST", "auth/login", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}").getAsJsonObject("data");
    }

    /** A verified vendor account signed in on the device; answers its token. */
    public static String signedInVendor(Context context, String mobile) {
        com.google.gson.JsonObject data = vendorAccount("Patel Hardware", mobile);
        String token = data.get("token").getAsString();
        app.location.UserPreferences prefs = new app.location.UserPreferences(context);
        runBlocking((scope, c) -> prefs.saveVendorSession(data.get("vendorId").getAsInt(), "Patel Hardware", "Mahesh Patel", mobile, null, true, false, token, c));
        return token;
    }

    /** A verified professional account on the stand-in; answers its login data. */
    public static com.google.gson.JsonObject professionalAccount(String mobile) {
        call("POST", "/api/professional/auth/register", null, "{\"fullName\":\"Priya Nair\",\"category\":\"Interior designer\",\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}");
        call("POST", "/api/professional/auth/verify-otp", null, "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + standIn().otps.get(mobile) + "\"}");
        return call("POST", "/api/professional/auth/login", null, "{\"mobileOrEmail\":\"" + mobile + "\",\"password\":\"secret1\"}").getAsJsonObject("data");
    }

    /** A verified professional account signed in on the device; answers its token. */
    public static String signedInProfessional(Context context, String mobile) {
        com.google.gson.JsonObject data = professionalAccount(mobile);
        String token = data.get("token").getAsString();
        app.location.UserPreferences prefs = new app.location.UserPreferences(context);
        runBlocking((scope, c) -> prefs.saveProfessionalSession(data.get("professionalId").getAsInt(), "Priya Nair", null, "Interior designer", mobile, null, true, token, c));
        return token;
    }

    /** Forgets the stored session of either role. */
    public static void clearPrefs(Context context) {
        // First the app's requests answer and the screens run on, so a store write they begin is queued before the clear.
        settle();
        // Cleared off the main thread while the main looper runs, so a screen's store call still
        // waiting for the main thread can end first.
        java.util.concurrent.CompletableFuture<Object> cleared = java.util.concurrent.CompletableFuture.supplyAsync(
                () -> runBlocking((scope, continuation) -> new PrefsManager(context).clear(continuation)));
        waitUntil(cleared::isDone);
        cleared.join();
    }

    /** Waits until the app's requests to the stand-in have answered and the screens have shown what came back. */
    public static void settle() {
        waitUntil(() -> standIn().inFlight.get() == 0 && System.currentTimeMillis() - standIn().lastReplyAt > 200);
    }

    /**
     * Opens a bottom tab while the stand-in answers each request late and, once its request is out,
     * goes back to the dashboard; lets the app settle and answers what it let escape uncaught
     * meanwhile (a crash on a device), or null.
     */
    public static Throwable uncaughtLeavingTabWhileItLoads(com.google.android.material.bottomnavigation.BottomNavigationView nav, int tab) {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        standIn().delayMillis = 1000;
        try {
            nav.setSelectedItemId(tab);
            waitUntil(() -> standIn().inFlight.get() > 0);
            nav.setSelectedItemId(com.designkaro.biz.R.id.navigation_dashboard);
            settle();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            standIn().delayMillis = 0;
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crash[0];
    }

    /** A screen's private field, for a test that waits on what the screen has loaded but does not show. */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a suspend call of the app's to its end. */
    public static Object runBlocking(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a control as a person does: it is scrolled into view, must then be shown with a width and
     * height on screen, and the touch lands at the centre of what shows, on whatever view is there.
     */
    public static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // A moment for any scrolling to come to rest, as a person waits before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("not on screen to tap: " + view + " " + (view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : ""));
        }
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; network and DataStore run on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
