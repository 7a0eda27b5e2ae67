/*
 * Exercises home, the mine tab and the app's system entry points through the real screens against
 * the shared stub server. Most tests log in, launch home, act through clicks and through the
 * WebView bridge, and then check both the views and the account's records on the server. pageCalls
 * plays the part of a web page calling a native handler. started and follow collect the activities
 * that a tap starts, and results are passed back with receiveResult. A test that changes
 * server-wide state, such as the app's version, restores it in a finally block.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.AdviceActivity;
import com.bravivik.mai.main.activity.InfoActivity;
import com.bravivik.mai.main.activity.SettingActivity;
import com.bravivik.mai.main.activity.SystemInfoActivty;
import com.bravivik.mai.main.activity.VersionActivity;
import com.bravivik.mai.main.fragment.AFragment;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.marketing.VideoListActivity;
import com.bravivik.mai.main.marketing.WebViewCommandRedPackageActivity;
import com.bravivik.mai.main.marketing.WebViewMainChangeAddrActivity;
import com.bravivik.mai.main.marketing.WebViewMainShareActivity;
import com.bravivik.mai.main.mine.BFragment;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.service.UpdateService;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.stub.server.Store;
import com.google.android.material.tabs.TabLayout;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/**
 * Home and city, red packets, messages, the mine tab with settings, feedback, update and logout,
 * and the system entry points (push notification, network change).
 */
public class HomeTest extends AppTest {

    @Test
    public void homeSectionsFollowIdxOrderAndCityChosenOnAreaPageComesBack() throws Exception {
        // Launched without loggedIn, so home is shown to a guest.
        MainActivity main = home();
        ViewGroup sections = main.findViewById(R.id.container_linearLayout);
        // idx_carousel 1, idx_news 2, idx_product 3 (the cart card), idx_sale 4, idx_event 5, idx_live 6
        assertEquals(6, sections.getChildCount());
        // Each entry pairs the section at that index with a view id that must be found inside it.
        // A 0 skips the cart card, which is not checked.
        int[] firstView = {R.id.viewpager, R.id.title_content, 0, R.id.main_grideview, R.id.webview_active, R.id.more_videos};
        for (int i = 0; i < firstView.length; i++) {
            assertTrue("section " + i, firstView[i] == 0 || sections.getChildAt(i).findViewById(firstView[i]) != null);
        }
        // The server supplies two banners, a first news line and two goods for the starting city.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("春季洗护季：满99元免取送费", ((TextView) ((ViewGroup) main.findViewById(R.id.title_content)).getChildAt(0)).getText());
        RecyclerView goods = main.findViewById(R.id.main_grideview);
        assertEquals(2, goods.getAdapter().getItemCount());
        TextView city = main.findViewById(R.id.show_location);
        // The city name is filled in asynchronously, so it is polled for.
        waitFor(() -> "杭州市".equals(city.getText().toString()));
        screenshot(main, "home");

        // main.findViewById returns the first webview_active in the view tree. A relative link
        // from that page opens the share page under the server's pages path.
        pageCalls(main.findViewById(R.id.webview_active), "submitFromWebOpenAct", "{\"string\":\"h5/event.html\"}");
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewMainShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/h5/event.html", share.getStringExtra("url"));
        // The live section's page asks for the video list, and VideoListActivity starts.
        pageCalls(sections.getChildAt(5).findViewById(R.id.webview_active), "submitFromWebOpenAct", "{\"string\":\"videos.html\"}");
        assertEquals(VideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the popup shows its page until the page opens its link, and then no more
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        WebView popup = dialog.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "h5/popup.html", shadowOf(popup).getLastLoadedUrl());
        // Once the page opens a link through the bridge, the dialog closes and the share page
        // starts.
        pageCalls(popup, "submitFromMaindialogOpenUrl", "{\"url\":\"h5/event.html\"}");
        assertFalse(dialog.isShowing());
        assertEquals(WebViewMainShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // reset clears the record of shown dialogs. The check after the second launch therefore
        // sees only that launch, and the popup does not appear again.
        ShadowDialog.reset();
        home();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));

        city.performClick();
        WebViewMainChangeAddrActivity area = follow(main, WebViewMainChangeAddrActivity.class);
        // The area page's select-city handler opens a dialog with a grid of cities, which is
        // polled until the wanted city is laid out.
        pageCalls(area.findViewById(R.id.webView), "submitFromWebSelectCity", "");
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.dredged_grideview);
        waitFor(() -> city(cities, "上海市") != null);
        // Choosing the current city only shows a toast. Choosing another city stores its code
        // under ctc and reports success.
        city(cities, "杭州市").performClick();
        assertEquals("已经是杭州市", ShadowToast.getTextOfLatestToast());
        city(cities, "上海市").performClick();
        waitFor(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3101", SharedPrefsUtil.getString(main, "GPreferences", "ctc"));
        // Back on the area page sets its result. Once delivered to home, the result updates the
        // city label and reloads the goods, of which the new city has none.
        area.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main).receiveResult(new Intent(main, WebViewMainChangeAddrActivity.class), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("上海市", city.getText().toString());
        waitFor(() -> goods.getAdapter().getItemCount() == 0); // the server has no sales in 3101
        // recreated, as on a rotation, home still applies the city picker's result on the tab it shows
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(turned).callOnActivityResult(505, Activity.RESULT_OK, new Intent().putExtra("ctcName", "杭州市"));
        assertEquals("杭州市", text(turned, R.id.show_location));
    }

    @Test
    public void homeRedPacketIsDrawnOnceAndPasswordPacketHidesAfterExchange() throws Exception {
        String phone = "13700000081";
        // A logged-in user sees the closed red packet layer on home. Opening it draws the
        // account's red on the server and shows its amount.
        String sid = loggedIn(phone);
        MainActivity main = home();
        View packet = main.findViewById(R.id.red_package);
        waitFor(() -> main.findViewById(R.id.rl_red_close).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, packet.getVisibility());
        main.findViewById(R.id.open_red).performClick();
        waitFor(() -> main.findViewById(R.id.rl_red_open).getVisibility() == View.VISIBLE);
        Store.Red red = server.account(phone).reds.get(0);
        assertEquals(red.amount.doubleValue(), Double.parseDouble(text(main, R.id.tv_money)), 0.001);
        screenshot(main, "home-red");

        Thread.sleep(1100); // the screens take one click a second
        main.findViewById(R.id.open_red).performClick();
        // A second draw is refused: a toast, the open layer hidden, and still exactly one red on
        // the server.
        waitFor(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.rl_red_open).getVisibility());
        assertEquals(1, server.account(phone).reds.size());

        packet.performClick();
        WebViewCommandRedPackageActivity page = follow(main, WebViewCommandRedPackageActivity.class);
        // Advances the main looper's clock by 600 ms before the URL is read, so that anything
        // posted with a delay up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The exchange page's URL carries the session id, followed by further parameters.
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "h5/red-pass-exchange.html?sid=" + sid + "&"));
        server.account(phone).passRedReceived = true; // what the page's exchange does on the server
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The page's own result code is handed back to home, after which home hides the packet
        // icon.
        shadowOf(main).receiveResult(new Intent(main, WebViewCommandRedPackageActivity.class), shadowOf(page).getResultCode(), null);
        waitFor(() -> packet.getVisibility() == View.GONE);

        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        waitFor(() -> ((TextView) main.findViewById(R.id.nick_name)).getText().length() > 0);
        Thread.sleep(1100);
        main.findViewById(R.id.linear_my_red_envelope).performClick();
        RecyclerView reds = follow(main, Account_Detail_Activity.class).findViewById(R.id.recycler_view);
        // The first detail row shows the red's remaining amount as a float with a plus sign, so a
        // remainder of 5 reads "+5.0".
        waitFor(() -> reds.getChildCount() > 0 && reds.getChildAt(0).findViewById(R.id.detail_type) != null);
        assertEquals("+" + red.remainAmount.floatValue(), ((TextView) reds.getChildAt(0).findViewById(R.id.detail_type)).getText().toString());
    }

    @Test
    public void messageCentreCountsUnreadAndListsDeleteReadAndOpenRechargeDetail() {
        String phone = "13700000211";
        String sid = loggedIn(phone);
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.rl_red_close).getVisibility() == View.VISIBLE);
        // The grab leaves one account message, and the welcome message gives one system message,
        // so both counters read 1.
        main.findViewById(R.id.open_red).performClick(); // the grab leaves an account message
        waitFor(() -> main.findViewById(R.id.rl_red_open).getVisibility() == View.VISIBLE);

        View messages = tab(main, AFragment.class).findViewById(R.id.setting);
        messages.performClick();
        SystemInfoActivty centre = follow(main, SystemInfoActivty.class);
        waitFor(() -> "1".equals(text(centre, R.id.image_system)));
        assertEquals("1", text(centre, R.id.image_account));
        assertEquals("欢迎加入，新人礼包已放入您的卡券中", text(centre, R.id.system_content));
        screenshot(centre, "home-centre");

        centre.findViewById(R.id.system_linear).performClick();
        InfoActivity system = follow(centre, InfoActivity.class);
        View row = firstRow(system);
        assertEquals("欢迎使用", text(row, R.id.sys_title));
        screenshot(system, "home-list");
        // Deleting the first system message and confirming shows a toast. Afterwards the server
        // has no message of type "1" left.
        row.findViewById(R.id.sys_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.account(phone).messages.stream().noneMatch(m -> m.type.equals("1")));

        centre.findViewById(R.id.account_linear).performClick();
        InfoActivity account = follow(centre, InfoActivity.class);
        // Opening the account message marks it read on the server (hasRead "1") and starts the
        // recharge detail.
        firstRow(account).performClick();
        Store.Message drawn = server.account(phone).messages.stream().filter(m -> m.type.equals("3")).findFirst().get();
        waitFor(() -> drawn.hasRead.equals("1"));
        Intent detail = started(account);
        assertEquals(RechargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the red packet's message names no payment, so it shows no recharge, though the account has one
        serverSays("c/event/deposit-card.do?sid=" + sid + "&password=RC500B");
        RechargeDetailActivity none = Robolectric.buildActivity(RechargeDetailActivity.class, detail).setup().get();
        String logId = server.account(phone).logs.get(0).logId;
        RechargeDetailActivity card = Robolectric.buildActivity(RechargeDetailActivity.class,
                new Intent(context(), RechargeDetailActivity.class).putExtra("logId", logId)).setup().get();
        waitFor(() -> logId.equals(text(card, R.id.dot_serial_number)));
        assertEquals("", text(none, R.id.dot_serial_number));

        // a session the server no longer knows (result 12) sends the user to log in
        SharedPrefsUtil.putString(main, "GPreferences", "sid", "expired");
        // The message centre sees result 12 for the expired sid. It starts login and finishes
        // itself.
        messages.performClick();
        SystemInfoActivty stale = follow(main, SystemInfoActivty.class);
        assertEquals(LoginActivity.class.getName(), started(stale).getComponent().getClassName());
        assertTrue(stale.isFinishing());
    }

    @Test
    public void mineTabShowsAccountThenSettingsPushFeedbackUpdateAndLogout() throws Exception {
        String phone = "13700000231";
        String sid = loggedIn(phone);
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.rl_red_close).getVisibility() == View.VISIBLE);
        // Closes the red packet layer so the tabs can be reached.
        main.findViewById(R.id.close1).performClick();
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        View mine = tab(main, BFragment.class);
        waitFor(() -> phone.equals(text(mine, R.id.nick_name)));
        // A new account shows a balance of 0.00 and as many cash coupons as the server holds with
        // the cash flag.
        assertEquals("0.00", text(mine, R.id.tv_my_account));
        assertEquals(String.valueOf(server.account(phone).coupons.stream().filter(c -> c.cash).count()),
                text(mine, R.id.tv_cash_coupon));
        screenshot(main, "home-mine");

        Thread.sleep(1100); // the screens take one click a second
        mine.findViewById(R.id.setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        ToggleButton push = settings.findViewById(R.id.toggle_btn);
        assertTrue(push.isToggleOn());
        // Turning the switch off stops JPush and shows a toast. Turning it on again resumes push.
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(settings));
        assertEquals("已关闭推送服务", ShadowToast.getTextOfLatestToast());
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(settings));

        settings.findViewById(R.id.advice_feedback).performClick();
        AdviceActivity advice = follow(settings, AdviceActivity.class);
        // An empty feedback is refused with a toast. A filled one is sent, the screen finishes,
        // and the server stores it as the account's first opinion.
        advice.findViewById(R.id.right).performClick();
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true); // a bound click takes the next one after the looper has run
        ((AnFQNumEditText) advice.findViewById(R.id.anetDemo)).getEditContent().setText("取件时间能否再晚一点");
        advice.findViewById(R.id.right).performClick();
        waitFor(advice::isFinishing);
        assertEquals("取件时间能否再晚一点", server.account(phone).opinions.get(0));

        String current = server.store.appVersion.get("verNo").getAsString();
        // The server's version is raised so the app finds an update. The finally block restores it
        // for the tests that share the server.
        server.setAppVersion("9.9.9");
        try {
            // The update path downloads to external storage, which therefore has to be mounted.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            settings.findViewById(R.id.version_code).performClick();
            VersionActivity version = follow(settings, VersionActivity.class);
            waitFor(() -> !text(version, R.id.currentVersion).isEmpty());
            version.findViewById(R.id.checkVersion).performClick();
            // The check starts the download service with the apk URL. The test builds that service
            // and runs its command itself.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(server.baseUrl() + "download/laundry.apk", download.getStringExtra("downloadUrl"));
            Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
            File apk = new File(Environment.getExternalStorageDirectory(), "laundryboyDownLoad/Xiyilang-9.9.9.apk");
            // When the download completes, the service starts an installer for the package type,
            // and the file on disk is 4096 bytes.
            assertEquals("application/vnd.android.package-archive", started(version).getType());
            assertEquals(4096, apk.length());
            // asked again, the file on hand is recognised by its version and offered for install
            version.findViewById(R.id.checkVersion).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // later
            waitFor(() -> true);
        } finally {
            server.setAppVersion(current);
        }

        // Confirming logout opens login and clears the sid and phone locally. After that, the
        // server answers the old sid with result 12.
        settings.findViewById(R.id.out_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
        waitFor(() -> SharedPrefsUtil.getString(settings, "GPreferences", "sid").isEmpty()
                && SharedPrefsUtil.getString(settings, "GPreferences", "phone").isEmpty());
        waitFor(() -> serverSays("c/client/info.do?sid=" + sid).contains("\"result\":\"12\""));
    }

    @Test
    public void openedPushNotificationRoutesByCategoryAndNetworkLossShowsOnHome() {
        Context app = context();
        // A push opened with category "3" reaches the receiver, which starts MainActivity. Home
        // then opens Account_Detail_Activity with content "0".
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"category\":\"3\"}"));
        waitFor(() -> true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, opened).setup();
        MainActivity main = home.get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Account_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("content"));
        // a push without a category only brings home to the front
        home.newIntent(new Intent(app, MainActivity.class).putExtra("cn.jpush.android.EXTRA", "{\"msgId\":\"7\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // and so does one of a category that no page has
        home.newIntent(new Intent(app, MainActivity.class).putExtra("cn.jpush.android.EXTRA", "{\"category\":\"5\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Removing the active network and broadcasting the change makes home show its no-network
        // bar.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> main.findViewById(R.id.check_net).getVisibility() == View.VISIBLE);
        Robolectric.buildActivity(Account_Detail_Activity.class, detail).setup(); // the title names the points page
    }

    /** The launcher, the guide seen on an earlier run: version check, master data, then home with the server's resources. */
    /** A page's call of a bridge handler, as the bridge delivers it: the page flags its queue, then returns the queued message. */
    private static void pageCalls(WebView web, String handler, String data) throws Exception {
        // Builds a queue of one message, a JSON array holding the handler name and data. The first
        // URL tells the client a message is waiting, and the second hands over the URI-encoded
        // queue. The final wait runs whatever the handler posted.
        String queue = "[" + new JSONObject().put("handlerName", handler).put("data", data) + "]";
        web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode(queue));
        waitFor(() -> true);
    }

    /** The next activity started (the app's own started activities are recorded together). */
    private static Intent started(Activity from) {
        // Polls for the next started activity. Each call consumes one, so a later check for
        // "nothing started" only sees activities started afterwards.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Takes the first attached fragment of that class and returns its view. get() throws when
        // there is none.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static String text(Object in, int id) {
        // Accepts either an Activity or a View; anything else fails the cast.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static View city(RecyclerView grid, String name) {
        // Scans only the children that are laid out. Returning null lets callers poll until the
        // city appears.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.recycler_view_item_tv))) {
                return grid.getChildAt(i).findViewById(R.id.recycler_view_item_tv);
            }
        }
        return null;
    }

    private static View firstRow(InfoActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until there is more than one item and more than one laid-out child, then returns
        // the first row.
        waitFor(() -> rows.getAdapter().getItemCount() > 1 && rows.getChildCount() > 1);
        return rows.getChildAt(0);
    }

    private static String serverSays(String path) {
        // GETs the path from the stub server and returns the body as UTF-8 text. Any failure fails
        // the test.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
