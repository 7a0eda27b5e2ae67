package com.bravivik.mai;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.SplashActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the stand-in server, started in this JVM on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SleepingSystemClock.class)
public abstract class AppTest {
    protected static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("server.url", server.baseUrl());
    }

    /** The user allows what the app asks for, as on a device where the permissions were granted. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    private static long lastTestEnd;

    /**
     * Clears what outlives a test: the app ignores a tap within a second of the last one (ExitConfirmHelper, on the
     * real clock), and FileProvider keeps the roots of an earlier test's data folder.
     */
    @Before
    public void startClean() throws Exception {
        Thread.sleep(Math.max(0, lastTestEnd + 1001 - System.currentTimeMillis()));
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs what the screens left queued, such as ButterKnife re-enabling clicks after a tap. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        lastTestEnd = System.currentTimeMillis();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run until the condition holds: the app's requests are answered on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity that {@code from} starts next and brings it up as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(String.valueOf(next[0]), next[0].getComponent());
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** A returning user (guide seen) starts the app from the launcher: home with its master data and banners. */
    protected static MainActivity home() {
        SharedPrefsUtil.putBoolean(context(), "GPreferences", "isFirstStart", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        ViewPager banners = main.findViewById(R.id.viewpager);
        waitFor(() -> !SharedPrefsUtil.getString(main, "GPreferences", "url_event").isEmpty()
                && !SharedPrefsUtil.getString(main, "GPreferences", "vv").isEmpty() && banners.getAdapter().getCount() > 0);
        return main;
    }

    /** Logs the phone in on the server and stores the session the way the app's login does. */
    protected static String loggedIn(String phone) {
        String sid = server.login(phone);
        context().getSharedPreferences("GPreferences", Context.MODE_PRIVATE).edit()
                .putString("sid", sid).putString("phone", phone).putString("uid", String.valueOf(server.account(phone).custId))
                .putString("gCode", server.account(phone).gCode).apply();
        return sid;
    }

    /** Saves what the activity's window shows to target/screens/NAME.png. */
    protected static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
