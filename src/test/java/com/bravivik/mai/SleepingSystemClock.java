/*
 * Shadows SystemClock.sleep so that only the main thread keeps Robolectric's paused-clock sleep,
 * which moves the fake clock forward without waiting, while every other thread blocks for real
 * time.
 */
package com.bravivik.mai;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep off the main thread takes real time, as on a device: the app's timer threads
 * (the banner's page turner) would otherwise flood the main looper.
 */
@Implements(SystemClock.class)
public class SleepingSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets again the interrupt flag that Thread.sleep cleared, so the caller can still see
            // it.
            Thread.currentThread().interrupt();
        }
    }
}
