/*
 * Polls a condition while draining the main looper, for tests that wait on posted work.
 */
package com.yy.mobile.testing;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public final class Loop {
    private Loop() {
    }

    public static boolean until(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // Each check follows an idle, so queued tasks run first, and even a timeout of 0
                // gives the condition one try.
                if (condition.call()) return true;
                if (System.currentTimeMillis() > end) return false;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
