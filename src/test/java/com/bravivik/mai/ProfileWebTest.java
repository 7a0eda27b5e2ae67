/*
 * Robolectric tests drive the profile editor, the web screens and their JavaScript bridge
 * handlers, and the splash deep links. Each test starts a screen, taps views or sends bridge
 * messages, then checks started intents, toasts, dialogs and the stub server's accounts and
 * payments, which come from the AppTest base class. The helpers at the end carry the shared
 * mechanics. click and edit walk the UI and hand activity results back by hand. openPerson waits
 * out the tap debounce. bridge imitates the page script's two-step message protocol and returns
 * the reply the screen loads back into the web view.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.EditTextActivity;
import com.bravivik.mai.main.activity.SplashActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.marketing.VideoListActivity;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.marketing.WebViewCommandRedPackageActivity;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewJavaSendDataActivity;
import com.bravivik.mai.main.marketing.WebViewMainShareActivity;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.PersonCenterActivity;
import com.bravivik.mai.main.mine.evaluate.PickUpElevationActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.stub.server.Store;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The profile, the web screens with their bridge handlers and the deep links.
 */
public class ProfileWebTest extends AppTest {

    /**
     * Covers a rejected then an accepted profile save, with the new nickname shown on the home
     * screen, followed by an avatar pick, a crop, an empty crop and a real crop that is then
     * uploaded.
     */
    @Test
    public void profileEditedThenAvatarSetShowAfterReload() throws Exception {
        loggedIn("13800138101");
        MainActivity main = home();
        mineTab(main);
        TextView nick = main.findViewById(R.id.nick_name);
        // Before any name is set, the nickname view shows the phone number, so the wait also
        // proves the mine tab has loaded the account.
        waitFor(() -> "13800138101".equals(nick.getText().toString()));

        PersonCenterActivity person = openPerson(main);
        edit(person, R.id.ask_encourage, "小王");
        edit(person, R.id.age_rela, "30");
        edit(person, R.id.email_rela, "wang@mail");
        click(person.findViewById(R.id.save_myinfo));
        // A save with "wang@mail" is refused. The toast names the email rule, and the server still
        // holds an empty email, so no save reached it.
        assertEquals(person.getString(R.string.input_reasonable_email), ShadowToast.getTextOfLatestToast());
        assertEquals("", server.account("13800138101").email);
        edit(person, R.id.email_rela, "wang@mail.com");
        // Tapping the version_code row opens the dialog whose sex_women button picks female.
        click(person.findViewById(R.id.version_code));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sex_women));
        click(person.findViewById(R.id.save_myinfo));
        waitFor(person::isFinishing);
        // The finished editor's result has to be handed to main by hand, because Robolectric does
        // not deliver it on its own. Main then refreshes the nickname from the saved profile.
        shadowOf(main).receiveResult(person.getIntent(), Activity.RESULT_OK, shadowOf(person).getResultIntent());
        waitFor(() -> "小王".equals(nick.getText().toString()));

        person = openPerson(main);
        // Reopening the screen reads the values back, so these checks prove they were stored, not
        // just typed.
        assertEquals("wang@mail.com", text(person, R.id.email));
        assertEquals("30", text(person, R.id.age));
        assertEquals(person.getString(R.string.female), text(person, R.id.sex));
        click(person.findViewById(R.id.choose_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picture_selector_pick_picture_btn));
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40x40 PNG in the cache dir lets the picked file Uri be opened and decoded before
        // the screen asks for a crop.
        File picture = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(person).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(person).callOnActivityResult(3, Activity.RESULT_OK, new Intent()); // a crop app that returns no picture
        // The crop result with no picture ends in the cancel_tailoring toast, and the screen stays
        // open for another try.
        assertEquals(person.getString(R.string.cancel_tailoring), ShadowToast.getTextOfLatestToast());
        // The crop action hands back its picture as a Bitmap in the "data" extra, so a 30x30 red
        // bitmap stands in for the cropped avatar.
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        screenshot(person, "profile-person");
        click(person.findViewById(R.id.save_myinfo));
        PersonCenterActivity saved = person;
        waitFor(saved::isFinishing);
        // The saved account must hold avatar bytes as well as the new name, and choosing female is
        // stored as sex "0".
        Store.Account account = server.account("13800138101");
        assertNotNull(account.avatarBytes);
        assertEquals("小王", account.custName);
        assertEquals("0", account.sex);
    }

    /**
     * Opens the share screen from the first home banner, then calls each of its bridge handlers
     * and checks the server state or the intent each one produces.
     */
    @Test
    public void shareScreenHandlersShareDrawCouponAndTopUp() throws Exception {
        loggedIn("13800138102");
        MainActivity main = home();
        ViewPager banners = main.findViewById(R.id.viewpager);
        // Banners arrive asynchronously. The wait ensures child 0 exists before it is tapped.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        banners.getChildAt(0).performClick();
        WebViewMainShareActivity share = follow(main, WebViewMainShareActivity.class);
        BridgeWebView web = share.findViewById(R.id.webView);
        // The loaded URL is read only after 600 ms of looper time. The check then proves the event
        // page was opened with a sid parameter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("h5/event.html?&sid="));

        bridge(web, "submitFromGiftShare", "");
        waitFor(() -> server.account("13800138102").shared);
        waitFor(() -> { // the share picture is fetched for the share sheet
            File[] pictures = FileUtils.getCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
            return pictures != null && pictures.length > 0;
        });
        bridge(web, "redpacketSubmitShare", "");
        // The red-packet dialog is recognised by its red_display_image view, because another
        // dialog may still be the latest one when the handler returns.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.red_display_image) != null);
        Dialog red = ShadowDialog.getLatestDialog();
        click(red.findViewById(R.id.red_display_image));
        TextView money = red.findViewById(R.id.tv_money);
        waitFor(() -> money.getVisibility() == View.VISIBLE);
        // Tapping the packet makes the screen call server function 6004. The amount view becomes
        // visible, and its text must end with the coupon suffix.
        assertTrue(server.account("13800138102").invoked.contains("6004"));
        assertTrue(money.getText().toString(), money.getText().toString().endsWith("现金券"));

        // The amount and extra fields go into a top-up payment. Tagging it with extra "h5" lets
        // the store lookup below find this payment among any others.
        bridge(web, "submitFromWeb", "{\"amount\":\"50\",\"extra\":\"h5\"}");
        // btn_zfb_pay1 picks the payment method. The resulting payment must be a "topup" with
        // status "2".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_zfb_pay1));
        waitFor(() -> server.store.payments.values().stream().anyMatch(p -> "h5".equals(p.extra)));
        Store.Payment topup = server.store.payments.values().stream().filter(p -> "h5".equals(p.extra)).findFirst().get();
        assertEquals("topup", topup.kind);
        assertEquals("2", topup.status);

        bridge(web, "gotoRecharge", "");
        assertEquals(RechargeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // With CALL_PHONE denied, to_call only asks for the permission. After the grant, the same
        // call dials the tel: URI built from the data.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        bridge(web, "to_call", "4001234567");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        bridge(web, "to_call", "4001234567");
        assertEquals("tel:4001234567", shadowOf(share).getNextStartedActivity().getDataString());
        bridge(web, "submitFromNationalday", "");
        assertEquals("2", shadowOf(share).getNextStartedActivity().getStringExtra("fromFlag"));
        // goPageEvent takes a full class name in pageName and starts that class.
        bridge(web, "goPageEvent", "{\"pageName\":\"" + OrderListActivity.class.getName() + "\"}");
        assertEquals(OrderListActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that home-launched web pages carry the logged-in sid, that a null handler reaches the
     * default handler, and how the members and video pages handle loading.
     */
    @Test
    public void homeOpensItsWebPagesWithTheSession() throws Exception {
        String sid = loggedIn("13800138103");
        MainActivity main = home();
        click(main.findViewById(R.id.red_package));
        WebViewCommandRedPackageActivity red = follow(main, WebViewCommandRedPackageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BridgeWebView redWeb = red.findViewById(R.id.webView);
        // The trailing "&" makes sure the whole sid is one parameter, not the prefix of a longer
        // value.
        assertTrue(shadowOf(redWeb).getLastLoadedUrl().contains("h5/red-pass-exchange.html?sid=" + sid + "&"));
        // With a null handler name, the message goes to the bridge's default handler. Its reply
        // comes back in the URL loaded last.
        assertTrue(bridge(redWeb, null, "hello").contains("DefaultHandler response data"));

        mineTab(main);
        TextView nick = main.findViewById(R.id.nick_name);
        waitFor(() -> "13800138103".equals(nick.getText().toString()));
        click(main.findViewById(R.id.rela_about_our));
        WebViewFirstTittleActivity about = follow(main, WebViewFirstTittleActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf((BridgeWebView) about.findViewById(R.id.webView)).getLastLoadedUrl().contains("h5/about.html?sid=" + sid + "&"));
        // This is real time, not looper time. The mine tab ignores a tap that comes within a
        // second of the last one.
        Thread.sleep(1000);
        click(main.findViewById(R.id.members_image));
        WebViewJavaSendDataActivity members = follow(main, WebViewJavaSendDataActivity.class);
        BridgeWebView membersWeb = members.findViewById(R.id.webView);
        String page = shadowOf(membersWeb).getLastLoadedUrl();
        assertEquals(BuildConfig.SERVER_URL + "groupEquities.html", page);
        // The shadow web view loads nothing, so onPageFinished is called by hand. The screen
        // answers by loading a script URL that passes the account phone into
        // _handleMessageFromNative.
        shadowOf(membersWeb).getWebViewClient().onPageFinished(membersWeb, page);
        waitFor(() -> true);
        assertTrue(shadowOf(membersWeb).getLastLoadedUrl().contains("_handleMessageFromNative") && shadowOf(membersWeb).getLastLoadedUrl().contains("13800138103"));

        // VideoListActivity loads the "url" extra unchanged.
        String videos = BuildConfig.SERVER_URL + "pages/videos.html?sid=" + sid;
        VideoListActivity video = Robolectric.buildActivity(VideoListActivity.class, new Intent(context(), VideoListActivity.class)
                .putExtra("url", videos)).setup().get();
        android.webkit.WebView videoWeb = video.findViewById(R.id.mWebView);
        assertEquals(videos, shadowOf(videoWeb).getLastLoadedUrl());
        // A market: link is not loaded in the web view. It is started as an activity with that URI
        // as its data.
        shadowOf(videoWeb).getWebViewClient().shouldOverrideUrlLoading(videoWeb, "market://details?id=video");
        assertEquals("market://details?id=video", shadowOf(video).getNextStartedActivity().getDataString());
    }

    /**
     * Runs the lottery top-up before and after login, then checks the order result page's handlers
     * against the order extras it was started with.
     */
    @Test
    public void lotteryAndOrderResultPagesAnswerTheirHandlers() throws Exception {
        String lotteryUrl = server.baseUrl() + "h5/lottery.html";
        WebViewMarketingActivity lottery = Robolectric.buildActivity(WebViewMarketingActivity.class, new Intent(context(),
                WebViewMarketingActivity.class).putExtra("url", lotteryUrl).putExtra("flag", 100)).setup().get();
        // not logged in: the top-up asks for the login first
        String reply = bridge(lottery.findViewById(R.id.webView), "submitFromWeb", "{\"amount\":\"20\"}");
        assertTrue(reply, reply.contains("submitFromWeb exe"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13800138104");
        lottery = Robolectric.buildActivity(WebViewMarketingActivity.class, new Intent(context(),
                WebViewMarketingActivity.class).putExtra("url", lotteryUrl).putExtra("flag", 100)).setup().get();
        bridge(lottery.findViewById(R.id.webView), "submitFromWeb", "{\"amount\":\"20\",\"extra\":\"lottery\"}");
        // btn_wx_pay1 picks the other payment method, which is recorded with pType "2".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wx_pay1));
        waitFor(() -> server.store.payments.values().stream().anyMatch(p -> "lottery".equals(p.extra)));
        assertEquals("2", server.store.payments.values().stream().filter(p -> "lottery".equals(p.extra)).findFirst().get().pType);

        WebViewCheckOrderActivity result = Robolectric.buildActivity(WebViewCheckOrderActivity.class, new Intent(context(),
                WebViewCheckOrderActivity.class).putExtra("url", server.baseUrl() + "h5/create-order.html").putExtra("oid", "77")
                .putExtra("amount", "30").putExtra("payType", "0")).setup().get();
        BridgeWebView web = result.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("create-order.html?&sid="));
        bridge(web, "submitFromWebCheckOrder", "");
        // The default of 0 separates a missing extra from the expected orderStatus 1. The screen
        // finishes itself after starting the next one.
        assertEquals(1, shadowOf(result).getNextStartedActivity().getIntExtra("orderStatus", 0));
        assertTrue(result.isFinishing());
        // The screen is finishing but still answers bridge calls. gotoEvuluate passes on the oid
        // it was started with.
        bridge(web, "gotoEvuluate", "");
        Intent eval = shadowOf(result).getNextStartedActivity();
        assertEquals(PickUpElevationActivity.class.getName(), eval.getComponent().getClassName());
        assertEquals("77", eval.getStringExtra("oid"));
        bridge(web, "goPageEvent", "{\"pageName\":\"" + RechargeActivity.class.getName() + "\"}");
        assertEquals(RechargeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Launches the splash with deep links: one to the server's event page, one to a page on
     * another host, and one with an unknown key.
     */
    @Test
    public void deepLinksOpenTheirScreens() {
        // The flag is stored before any splash is built, so all three launches start with it in
        // place.
        SharedPrefsUtil.putBoolean(context(), "GPreferences", "isFirstStart", true);
        String event = server.baseUrl() + "h5/event.html";
        // The url parameter is encoded so its own query survives inside the link. The splash
        // starts the share screen first, then MainActivity, and each follow takes them in that
        // order.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://link.example/open?mw_key=YEAR_ACTIVITY&url=" + Uri.encode(event)))).setup().get();
        WebViewMainShareActivity share = follow(splash, WebViewMainShareActivity.class);
        follow(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf((BridgeWebView) share.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(event));

        // a link to another host's page opens no page with the session
        SplashActivity foreign = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://link.example/open?mw_key=YEAR_ACTIVITY&url=" + Uri.encode("https://other.example/h5/event.html")))).setup().get();
        WebViewMainShareActivity foreignShare = follow(foreign, WebViewMainShareActivity.class);
        follow(foreign, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // For a foreign host the share screen still opens, but the web view loads nothing at all.
        assertNull(shadowOf((BridgeWebView) foreignShare.findViewById(R.id.webView)).getLastLoadedUrl());

        // An unknown mw_key opens no web screen, only MainActivity.
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://link.example/open?mw_key=NO_SUCH_KEY"))).setup().get();
        follow(other, MainActivity.class);
        follow(other, MainActivity.class);
    }

    /**
     * Tab index 1 is the mine tab. Selecting it and letting the looper run loads the profile views
     * used by the callers.
     */
    private static void mineTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        waitFor(() -> true);
    }

    /**
     * Looper time is advanced 2 s first so pending posts finish. The real sleep then covers the
     * debounce, which reads the real clock.
     */
    private static PersonCenterActivity openPerson(MainActivity main) {
        View row = main.findViewById(R.id.rela_person_info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try {
            Thread.sleep(1001); // the mine tab ignores a tap within a second of the last (real clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(row);
        return follow(main, PersonCenterActivity.class);
    }

    /** Opens the editor from the row, types the value and saves it back to the profile screen. */
    private static void edit(PersonCenterActivity person, int row, String value) {
        click(person.findViewById(row));
        EditTextActivity editor = follow(person, EditTextActivity.class);
        ((TextView) editor.findViewById(R.id.input_content)).setText(value);
        click(editor.findViewById(R.id.right));
        // The editor's own start intent is passed back as the request, so the result matches the
        // request the profile screen made.
        shadowOf(person).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    /** A tap; the screen's click debouncing lets the next tap through once the main looper has run. */
    private static void click(View view) {
        // performClick returns false when no click listener ran. The assert therefore fails fast
        // on a view that isn't wired.
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A page calls the handler as the bridge script does: it queues the message, then hands the queue over in a yy:// url. */
    private static String bridge(BridgeWebView web, String handler, String data) throws Exception {
        // The page's messages reach the app only through URLs the WebViewClient intercepts, so
        // both steps go through shouldOverrideUrlLoading.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // This first URL only signals that a message is queued. The screen then expects the queue
        // in a second, return URL.
        client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        // A callbackId is included so the handler's response is sent back as a reply script, which
        // becomes the URL read below.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1");
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode("[" + message + "]"));
        waitFor(() -> true);
        // The last loaded URL is the script that returns the handler's reply to the page. Callers
        // search it for the reply text.
        return shadowOf(web).getLastLoadedUrl();
    }
}
