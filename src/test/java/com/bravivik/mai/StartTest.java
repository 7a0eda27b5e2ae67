/*
 * Drives the app's launch through Robolectric: a launcher intent starts the splash screen, which
 * hands off to the guide on a fresh run and, once the guide's result comes back, opens home. The
 * first test walks the guide to its last page, returns the guide's result to the splash, then
 * waits for master data before switching home's second tab. The second test stores isFirstStart as
 * true, expects home at once, then feeds three version-check replies and expects each to start
 * home.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.GuideActivity;
import com.bravivik.mai.main.activity.SplashActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher shows the guide on the first run, then checks the version, loads the master data and opens home with its two tabs.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsGuideThenHomeWithMasterDataAndBothTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        screenshot(splash, "01-splash");
        GuideActivity guide = follow(splash, GuideActivity.class);
        screenshot(guide, "02-guide");
        ViewPager pages = guide.findViewById(R.id.viewpager);
        // Index 3 is the fourth guide page; the loop below clicks any child with a listener rather
        // than a view looked up by id.
        pages.setCurrentItem(3);
        waitFor(() -> true);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                pages.getChildAt(i).performClick();
            }
        }
        assertTrue(guide.isFinishing());
        // The guide's result is handed to the splash by hand, with RESULT_OK, as if it returned
        // from a started-for-result activity.
        shadowOf(splash).receiveResult(new Intent(splash, GuideActivity.class), Activity.RESULT_OK, shadowOf(guide).getResultIntent());

        MainActivity main = follow(splash, MainActivity.class);
        // A url_event value other than the empty string is taken as the sign that master data was
        // stored.
        waitFor(() -> !"".equals(SharedPrefsUtil.getString(main, "GPreferences", "url_event")));
        ViewPager banners = main.findViewById(R.id.viewpager);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        screenshot(main, "03-home");

        TabLayout tabs = main.findViewById(R.id.tab_FindFragment_title);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.vp_pager);
        waitFor(() -> pager.getCurrentItem() == 1);
        screenshot(main, "04-mine");
        // A nonzero height shows the pager was actually laid out, not just created.
        assertNotEquals(0, main.findViewById(R.id.vp_pager).getHeight());
    }

    @Test
    public void versionCheckAnswersWithoutNewDataStillOpenHome() {
        SharedPrefsUtil.putBoolean(context(), "GPreferences", "isFirstStart", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        follow(splash, MainActivity.class);
        // Three replies: result 11 with dv 0, result 13, and a 403 error with a message; none
        // should block home.
        for (String answer : new String[]{"{\"result\":\"11\",\"dv\":\"0\"}", "{\"result\":\"13\"}", "{\"result\":\"403\",\"msg\":\"参数格式有误\"}"}) {
            // Calls the response handler directly with the version-check path, so no network
            // request is made.
            splash.CheckResponseData(answer, "c/resource/and/ver-check.do");
            Intent[] next = new Intent[1];
            // A one-element array lets the lambda store the intent, since captured locals must be
            // effectively final.
            waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            // The reply is the assertion message, so a failure names the reply that broke it.
            assertEquals(answer, MainActivity.class.getName(), next[0].getComponent().getClassName());
        }
    }
}
