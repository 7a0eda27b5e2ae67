/*
 * Drives the app's login screens end to end under Robolectric, with each test starting at home and
 * reaching LoginActivity by selecting the mine tab while no one is logged in. Tests type into
 * fields by id and tap through a click helper that gives the main looper a turn. They read
 * captchas and SMS codes straight from the server, so they enter exactly what a user would see.
 * Success is checked on both sides: the account the server holds, and the session the app wrote to
 * the "GPreferences" shared preferences. The WeChat paths leave out the WeChat app and build the
 * response intent it would deliver to WXEntryActivity.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.SetPassWordActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.BindWeChatActivity;
import com.bravivik.mai.main.login.ChangePassWordActivity;
import com.bravivik.mai.main.login.ForgetPassWordActivity;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.login.LoginWithPassWordActivity;
import com.bravivik.mai.main.mine.PersonCenterActivity;
import com.bravivik.mai.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in, resetting and changing the password, from the mine tab that sends a stranger to LoginActivity.
 */
public class LoginTest extends AppTest {

    @Test
    public void smsCodeRegistersNewPhoneAndMineTabShowsIt() {
        // The server has no account for this phone, so the SMS login is what creates one, and the
        // mine tab then shows the phone itself as the name.
        String phone = "13755500002";
        LoginActivity login = loginFromMineTab();
        type(login, R.id.username, phone);
        // The SMS request carries the captcha; the last test shows that with a wrong captcha the
        // server sends no code.
        captcha(login, phone);
        click(login, R.id.get_verifacation_code);
        // The code arrives asynchronously, so the test polls until the server has logged one for
        // this phone.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(login, R.id.password, server.lastSmsCode(phone));
        screenshot(login, "login-sms");
        click(login, R.id.login_btn);
        MainActivity home = follow(login, MainActivity.class);
        assertStoredSession(phone);
        assertMineTabShows(home, phone);
    }

    @Test
    public void passwordLoginOfSeedAccount() {
        // This account already exists with the password "abc12345", so the mine tab shows its
        // custName rather than the phone.
        String phone = "13900000001";
        LoginActivity login = loginFromMineTab();
        // change_login_type swaps SMS login for password login by opening
        // LoginWithPassWordActivity on top.
        click(login, R.id.change_login_type);
        LoginWithPassWordActivity byPass = follow(login, LoginWithPassWordActivity.class);
        type(byPass, R.id.username, phone);
        captcha(byPass, phone);
        type(byPass, R.id.password, "abc12345");
        click(byPass, R.id.login_btn);
        MainActivity home = follow(byPass, MainActivity.class);
        assertStoredSession(phone);
        assertMineTabShows(home, server.account(phone).custName);
    }

    @Test
    public void weChatNotBoundBindsPhoneBySmsThenUnbindAndBindFromProfileThenLogsInDirectly() {
        String phone = "13755500004";
        loginFromMineTab();
        // The state tells the app which request WeChat is answering; no account is bound to
        // wxlogin41 yet, so the login leads to BindWeChatActivity.
        WXEntryActivity wx = weChatAnswers("wxlogin41", "0.5_login_1");
        BindWeChatActivity bind = follow(wx, BindWeChatActivity.class);
        type(bind, R.id.username, phone);
        // The bind screen needs no captcha, so the code is requested right after the phone is
        // typed.
        click(bind, R.id.get_verifacation_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(bind, R.id.password, server.lastSmsCode(phone));
        screenshot(bind, "login-bind-wechat");
        click(bind, R.id.login_btn);
        MainActivity home = follow(bind, MainActivity.class);
        assertStoredSession(phone);
        // The server stores the unionId as "wxu_" followed by the WeChat code, so this proves that
        // code is now bound to the phone's account.
        assertEquals("wxu_wxlogin41", server.account(phone).unionId);

        assertMineTabShows(home, phone);
        click(home, R.id.rela_person_info);
        PersonCenterActivity person = follow(home, PersonCenterActivity.class);
        click(person, R.id.weChat_rela);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.account(phone).unionId == null);
        // With the profile state, the answer binds the new code to the signed-in account instead
        // of logging in.
        weChatAnswers("wxbind41", "0.7_person_0");
        waitFor(() -> "wxu_wxbind41".equals(server.account(phone).unionId));
        // The current session id is kept so the test can show that the next WeChat login issues a
        // new one.
        String sid = prefs().getString("sid", null);
        // The code is now bound, so a login answer goes straight to MainActivity without the bind
        // screen.
        follow(weChatAnswers("wxbind41", "0.9_login_1"), MainActivity.class);
        assertNotEquals(sid, prefs().getString("sid", null));
        assertStoredSession(phone);
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        String phone = "13755500005";
        // This gives the phone an account first, so the reset below changes a password that
        // already exists.
        server.login(phone);
        LoginActivity login = loginFromMineTab();
        click(login, R.id.change_login_type);
        LoginWithPassWordActivity byPass = follow(login, LoginWithPassWordActivity.class);
        click(byPass, R.id.forget_password);
        ForgetPassWordActivity forget = follow(byPass, ForgetPassWordActivity.class);
        type(forget, R.id.username, phone);
        captcha(forget, phone);
        click(forget, R.id.get_verifacation_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        // The forget screen keeps the SMS code in its own verifacation_code field, while password
        // holds the new password.
        type(forget, R.id.verifacation_code, server.lastSmsCode(phone));
        type(forget, R.id.password, "new12345");
        click(forget, R.id.login_btn);
        // The forget screen finishes on success and uncovers the password login screen that byPass
        // still points to.
        waitFor(forget::isFinishing);
        assertEquals("new12345", server.account(phone).password);

        // Login is retried on the surviving byPass screen with the new password.
        type(byPass, R.id.username, phone);
        captcha(byPass, phone);
        type(byPass, R.id.password, "new12345");
        click(byPass, R.id.login_btn);
        follow(byPass, MainActivity.class);
        assertStoredSession(phone);
    }

    @Test
    public void loggedInUserChangesPasswordFromProfile() {
        String phone = "13755500006";
        // loggedIn sets up a session, so home opens already logged in and the mine tab shows the
        // phone.
        loggedIn(phone);
        MainActivity home = home();
        assertMineTabShows(home, phone);
        click(home, R.id.rela_person_info);
        PersonCenterActivity person = follow(home, PersonCenterActivity.class);
        click(person, R.id.change_password_rela);
        SetPassWordActivity set = follow(person, SetPassWordActivity.class);
        // The middle four digits are masked: 13755500006 is shown as 137, then ****, then 0006.
        assertEquals("137****0006", ((TextView) set.findViewById(R.id.phone_edit_save)).getText().toString());
        click(set, R.id.phone_relative);
        ChangePassWordActivity change = follow(set, ChangePassWordActivity.class);
        captcha(change, phone);
        click(change, R.id.get_verifacation_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        // The code is entered one digit at a time: each digit goes into R.id.et as a
        // single-character setText.
        for (char c : server.lastSmsCode(phone).toCharArray()) {
            type(change, R.id.et, String.valueOf(c));
        }
        type(change, R.id.edit_input_password, "chg12345");
        type(change, R.id.edit_confirm_password, "chg12345");
        screenshot(change, "login-change-password");
        click(change, R.id.confirm);
        waitFor(change::isFinishing);
        assertEquals("chg12345", server.account(phone).password);
    }

    @Test
    public void loginChecksPhoneAndShowsServerMessagesForWrongCaptchaAndSmsCode() {
        LoginActivity login = loginFromMineTab();
        // With no phone typed, the SMS request stops at the hint toast.
        click(login, R.id.get_verifacation_code);
        assertEquals(login.getString(R.string.hint_input_username), ShadowToast.getTextOfLatestToast());
        // 12345678901 has eleven digits but is still refused as an incorrect phone.
        type(login, R.id.username, "12345678901");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.phone_incorrect), ShadowToast.getTextOfLatestToast());

        String phone = "13755500007";
        type(login, R.id.username, phone);
        captcha(login, phone);
        // The captcha on screen is kept so the test can see the server issue a new one after the
        // wrong guess.
        String shown = server.captchaFor(phone);
        // This overwrites the correct captcha with a wrong one.
        type(login, R.id.pic_tv, "0000");
        click(login, R.id.get_verifacation_code);
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastSmsCode(phone));
        // After the failure the app fetches a new image, so the server's captcha for the phone
        // changes.
        waitFor(() -> !shown.equals(server.captchaFor(phone)));
        type(login, R.id.pic_tv, server.captchaFor(phone));
        // 000000 is not the code sent, so login must fail with the server's message and create no
        // account.
        type(login, R.id.password, "000000");
        click(login, R.id.login_btn);
        waitFor(() -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.account(phone));
        // The login button is enabled again after the failed request, so the user can try once
        // more.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }

    /** The launcher (guide already seen) opens home; its mine tab asks the server for the account, which answers "12". */
    private LoginActivity loginFromMineTab() {
        // Tab 1 is the mine tab; with no session, selecting it starts LoginActivity, which follow
        // returns.
        MainActivity home = home();
        ((TabLayout) home.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        return follow(home, LoginActivity.class);
    }

    /**
     * Reselects the mine tab, waits until the pager is on page 1 and nick_name shows the expected
     * name (it arrives later, with the account), and names the screenshot after that name.
     */
    private void assertMineTabShows(MainActivity home, String name) {
        ((TabLayout) home.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.vp_pager)).getCurrentItem() == 1);
        TextView nick = home.findViewById(R.id.nick_name);
        waitFor(() -> name.equals(nick.getText().toString()));
        screenshot(home, "login-mine-" + name);
    }

    /** Asks the server for a captcha image for the phone and types the text the server logged. */
    private void captcha(Activity screen, String phone) {
        ImageView image = screen.findViewById(R.id.pic_securitycode);
        // Clearing the drawable first lets the wait below tell the new image from one already
        // shown.
        image.setImageDrawable(null);
        image.performClick();
        waitFor(() -> image.getDrawable() != null);
        // Only once the image has arrived has the server logged the captcha for this phone.
        type(screen, R.id.pic_tv, server.captchaFor(phone));
    }

    /** WeChat's answer to the app's SendAuth request, delivered to WXEntryActivity as the WeChat app would send it. */
    private WXEntryActivity weChatAnswers(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        // The response's code and state go into the bundle the way the SDK writes them.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000D00;
        // The extras copy the message envelope from the com.tencent.mm package, with
        // _mmessage_checksum taken from the content, the sdk number and that package, so
        // WXEntryActivity reads the intent as WeChat's reply.
        Intent intent = new Intent(context(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // setup runs create, start and resume, so the activity has handled the answer before it is
        // returned.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * The session the app stored must match the server's account: the phone, uid as the decimal
     * custId, gCode, and some sid.
     */
    private void assertStoredSession(String phone) {
        SharedPreferences p = prefs();
        assertEquals(phone, p.getString("phone", null));
        assertEquals(String.valueOf(server.account(phone).custId), p.getString("uid", null));
        assertEquals(server.account(phone).gCode, p.getString("gCode", null));
        assertNotNull(p.getString("sid", null));
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return context().getSharedPreferences("GPreferences", 0);
    }

    /** A tap; butterknife's listeners take the next tap only after the main looper has run. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The condition is true at once; the call is there for the main-looper run that the
        // comment above needs.
        waitFor(() -> true);
    }

    /**
     * setText replaces the whole field rather than appending, and it fires the field's text
     * watchers as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
