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

    /** Forgets the stored session of either role. */
    public static void clearPrefs(Context context) {
        runBlocking((scope, continuation) -> new PrefsManager(context).clear(continuation));
    }

    /** Runs a suspend call of the app's to its end. */
    public static Object runBlocking(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; network and DataStore run on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
