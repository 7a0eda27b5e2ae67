/*
 * Drives the app's payment, recharge, balance-log, coupon and card screens end to end under
 * Robolectric against the test server. Each test logs an account in, sets up server state by
 * posting forms straight to its endpoints, opens the mine tab, walks the screens by tapping, and
 * then checks both the toasts and the server's stored accounts and orders. pricedOrder builds
 * every order the tests pay for: it posts the create form, then advances the order twice on the
 * server. The click helpers wait past the app's one-second tap guard on the real clock, so every
 * tap costs over a second. Robolectric only records a started activity, so results between screens
 * are handed back by hand through receiveResult.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivik.mai.main.activity.BigClientActivity;
import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.mine.GroupClientsActiviy;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.account.AnnualCardActiviy;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivityTwo;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.pay.PayActivity;
import com.bravivik.mai.main.mine.pay.WaitingPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.wxapi.WXPayEntryActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Paying, recharge, account logs, coupons and cards, from the mine tab. */
public class PayTest extends AppTest {

    @Test
    public void pricedOrderPaidFromBalance() throws Exception {
        // The phone number picks the server account that the later asserts read through
        // server.account.
        String sid = loggedIn("13700000014");
        // Credits the account from a deposit card before the order exists; the final assertion
        // needs this credit to total exactly 100.
        post("c/event/deposit-card.do", "sid=" + sid + "&password=RC100A");
        String id = pricedOrder(sid, false);
        WaitingPayActivity pay = waitingPay(mine(), "去支付", WaitingPayActivity.class);
        TextView due = pay.findViewById(R.id.real_pay);
        // The amount due is filled in after the screen loads, so reading it any earlier would give
        // empty text.
        waitFor(() -> due.getText().length() > 0);
        screenshot(pay, "pay-waiting");
        assertEquals(id, ((TextView) pay.findViewById(R.id.order_num)).getText().toString());
        // With the card credit on the account, the screen is expected to show 0.0 as the amount
        // left to pay.
        assertEquals("0.0", due.getText().toString());
        click(pay, R.id.pay_immedaitely);
        // Tapping pay opens a confirmation dialog, and the balance payment goes ahead when its
        // button with this id is tapped.
        clickInDialog(R.id.picture_selector_take_photo_btn);
        waitFor(() -> "D03".equals(server.order(id).displayStatus));
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        // The money has to add up: the balance left plus what the order recorded as paid must
        // equal the 100 credited, so a due of 40 leaves a balance of 60. compareTo is used instead
        // of equals so that a scale difference such as 100 against 100.00 still counts as equal.
        assertEquals(0, new BigDecimal(100).compareTo(server.account("13700000014").balance.add(server.order(id).paid.due)));
    }

    @Test
    public void alipayAndWechatLeaveOrderUnpaidThenCourierPays() throws Exception {
        // No card is deposited for this account, and the pay tap leads on to PayActivity, where a
        // gateway is chosen.
        String id = pricedOrder(loggedIn("13700000041"), false);
        WaitingPayActivity waiting = waitingPay(mine(), "去支付", WaitingPayActivity.class);
        waitFor(() -> ((TextView) waiting.findViewById(R.id.real_pay)).getText().length() > 0);
        click(waiting, R.id.pay_immedaitely);
        PayActivity pay = follow(waiting, PayActivity.class);
        click(pay, R.id.pay_btn);
        // Paying with no type chosen is refused with a toast asking for a payment type first.
        assertEquals("请先选择支付类型", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.pay_type_alipay);
        click(pay, R.id.pay_btn);
        // The Alipay attempt is expected to end in the 支付失败 (payment failed) toast, and the order
        // stays unpaid.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        screenshot(pay, "pay-alipay");
        click(pay, R.id.pay_type_wechat);
        click(pay, R.id.pay_btn);
        // The WeChat SDK reports that no client is installed, so the test plays WeChat's reply by
        // hand afterwards.
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat answers its pay entry with errCode 0; the server still holds the payment unpaid.
        WXPayEntryActivity entry = wechatAnswers(0);
        waitFor(entry::isFinishing);
        // A reply with errCode 0 is not taken as payment: the toast says payment is not complete
        // yet. The order keeps the D12 status that pricedOrder left it in.
        assertEquals("支付尚未完成，请稍后在订单中查看", ShadowToast.getTextOfLatestToast());
        assertEquals("D12", server.order(id).displayStatus);
        click(pay, R.id.pay_type_cash);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "D03".equals(server.order(id).displayStatus));
        // The cash choice is stored on the order as pay method "3".
        assertEquals("3", server.order(id).payMethod);
        // the stale pay screen is refused by the server and lets the user tap pay again
        click(waiting, R.id.pay_immedaitely);
        waitFor(() -> "订单当前状态不可支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(waiting.findViewById(R.id.pay_immedaitely).isEnabled());
    }

    @Test
    public void amendmentPaidFromBalanceShowsReceipt() throws Exception {
        String sid = loggedIn("13700000015");
        post("c/event/deposit-card.do", "sid=" + sid + "&password=RC100C");
        // The true flag places an amended order, which the order list opens in AddtionPayActiviy
        // rather than WaitingPayActivity.
        String id = pricedOrder(sid, true);
        post("c/order/auth-staff-pay.do", "sid=" + sid + "&orderId=" + id);
        AddtionPayActiviy amend = waitingPay(mine(), "去支付", AddtionPayActiviy.class);
        TextView due = amend.findViewById(R.id.real_pay);
        waitFor(() -> due.getText().length() > 0);
        screenshot(amend, "pay-amend");
        // a cash coupon picked, then the picker opened again and confirmed untouched: the discount stays
        for (boolean pick : new boolean[]{true, false}) {
            click(amend, R.id.cash_coupon);
            TTicketActivityTwo picker = follow(amend, TTicketActivityTwo.class);
            RecyclerView coupons = picker.findViewById(R.id.recycler_view);
            // Coupons load asynchronously, so the first row exists only once the list has
            // children.
            waitFor(() -> coupons.getChildCount() > 0);
            if (pick) {
                click(coupons.getChildAt(0));
            }
            // On the second pass nothing is picked. The latest dialog is then still the one from
            // the first pass, already closed, so this wait passes at once.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            click(picker, R.id.right);
            // The picker's result goes back to the screen that started it, paired with the intent
            // that screen started. That way onActivityResult sees the request it made.
            shadowOf(amend).receiveResult(shadowOf(amend).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            assertEquals("-¥5.0", ((TextView) amend.findViewById(R.id.cash_coupon_tv)).getText().toString());
        }
        click(amend, R.id.pay_immedaitely);
        clickInDialog(R.id.picture_selector_take_photo_btn);
        // After the confirmation dialog the app moves on to the HadPayActivity receipt.
        HadPayActivity paid = follow(amend, HadPayActivity.class);
        // The amendment is paid apart from the order itself, so the check reads amendPaymentStatus
        // rather than displayStatus.
        waitFor(() -> "1".equals(server.order(id).amendPaymentStatus));
        screenshot(paid, "pay-amend-receipt");
    }

    @Test
    public void rechargeByAlipayAndWechatLeavesBalanceUntilPaidAndFirstRechargeDoubles() {
        String phone = "13700000016";
        loggedIn(phone);
        MainActivity main = mine();
        click(main, R.id.rela_account_recharge);
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        TextView offer = recharge.findViewById(R.id.recharge_500_money);
        // The 500 tile's label comes from the server, and waiting for it makes sure the offers
        // have loaded before the taps.
        waitFor(() -> offer.getText().toString().contains("500"));
        click(recharge, R.id.chooseself_recharge_linear);
        click(recharge, R.id.pay_btn);
        // The custom-amount option with nothing entered counts as no amount, so the pay tap is
        // refused with 请选择充值金额 (choose a recharge amount).
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        click(recharge, R.id.recharge_500);
        click(recharge, R.id.pay_type_alipay);
        click(recharge, R.id.pay_btn);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        screenshot(recharge, "pay-recharge");
        click(recharge, R.id.pay_type_wechat);
        click(recharge, R.id.pay_btn);
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        WXPayEntryActivity entry = wechatAnswers(0);
        waitFor(entry::isFinishing);
        assertEquals("充值尚未到账，请稍后在余额明细中查看", ShadowToast.getTextOfLatestToast());
        // Neither the Alipay attempt nor WeChat's bare errCode 0 credits anything, so the balance
        // is still zero.
        assertEquals(0, server.account(phone).balance.signum());

        // the first-recharge tile promises 100 for 100; the test's own call stands for WeChat paying it
        click(recharge, R.id.is_first_recharge);
        click(recharge, R.id.pay_btn);
        // The new 100 recharge appears as the account's first log entry, and its logId is needed
        // to confirm it.
        waitFor(() -> server.account(phone).logs.get(0).amount.intValue() == 100);
        // Confirming on the server marks this recharge paid before WeChat's reply is played. The
        // app's follow-up then opens the detail screen showing 充值成功 (recharge succeeded).
        server.confirmPayment(server.account(phone).logs.get(0).logId);
        RechargeDetailActivity detail = follow(wechatAnswers(0), RechargeDetailActivity.class);
        waitFor(() -> "充值成功".equals(((TextView) detail.findViewById(R.id.dot_states)).getText().toString()));
        // 200 is the 100 paid plus the 100 the first-recharge offer adds; the earlier 500 attempts
        // added nothing.
        assertEquals(200, server.account(phone).balance.intValue());
    }

    @Test
    public void balanceLogShowsCardCreditAndOrderPaymentReceiptAndPoints() throws Exception {
        String sid = loggedIn("13700000017");
        post("c/event/deposit-card.do", "sid=" + sid + "&password=RC100B");
        String id = pricedOrder(sid, false);
        // Confirms the bill with 46 taken from the balance. URL-encoding keeps the JSON's braces
        // and quotes intact inside the form body.
        post("c/order/v2/confirm.do", "sid=" + sid + "&orderId=" + id + "&bill=" + URLEncoder.encode("{\"balance\":\"46\"}", "UTF-8"));
        // Creates the payment with pType 0; the -46.0 log line that follows shows that the 46 left
        // the balance.
        post("c/payment/create2.do", "sid=" + sid + "&orderId=" + id + "&pType=0");
        MainActivity main = mine();
        click(main, R.id.linear_my_account);
        Account_Detail_Activity account = follow(main, Account_Detail_Activity.class);
        // The balance log loads asynchronously, and the -46.0 row is this order's payment entry.
        waitFor(() -> text(account, "-46.0") != null);
        click(account, R.id.right);
        // The header's right button opens the exchange screen, where a code credits the balance.
        BigClientActivity big = follow(account, BigClientActivity.class);
        ((EditText) big.findViewById(R.id.myExchangeCode)).setText("RC500A");
        click(big, R.id.exchange);
        waitFor(big::isFinishing);
        // The exchange screen's result is delivered to the log screen by hand, after which the
        // +500.0 credit is expected to show.
        shadowOf(account).receiveResult(new Intent(account, BigClientActivity.class), shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        waitFor(() -> text(account, "+500.0") != null);
        // 554.00 is 100 from the card, minus 46 paid, plus 500 exchanged, shown with two decimals.
        assertEquals("554.00", ((TextView) account.findViewById(R.id.account_number)).getText().toString());
        screenshot(account, "pay-balance");
        ((View) text(account, "-46.0").getParent()).performClick();
        HadPayActivity receipt = follow(account, HadPayActivity.class);
        waitFor(() -> text(receipt, id) != null);
        screenshot(receipt, "pay-balance-receipt");
        // The points row on the mine tab opens the same log screen, listing points, where the
        // order's reward points show as a + entry.
        click(main, R.id.tv_integral_linear);
        Account_Detail_Activity points = follow(main, Account_Detail_Activity.class);
        waitFor(() -> text(points, "+" + server.account("13700000017").rewardPoint) != null);
    }

    @Test
    public void couponCodeExchangedAndPickedForOrder() throws Exception {
        pricedOrder(loggedIn("13700000018"), false, "101:4");
        // The coupon count is taken after login because a new account may already hold coupons.
        // The check after exchanging compares against this count rather than a fixed number.
        int welcome = server.account("13700000018").coupons.size();
        MainActivity main = mine();
        click(main, R.id.linear_discount_coupon);
        TTicketActivity tickets = follow(main, TTicketActivity.class);
        click(tickets, R.id.confirm_exchange);
        // Exchanging with the code box empty is refused with the exchange_code prompt.
        assertEquals(context().getString(R.string.exchange_code), ShadowToast.getTextOfLatestToast());
        ((EditText) tickets.findViewById(R.id.exchange_tickets)).setText("laundry2024");
        click(tickets, R.id.confirm_exchange);
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(welcome + 1, server.account("13700000018").coupons.size());
        screenshot(tickets, "pay-coupons");
        WaitingPayActivity pay = waitingPay(main, "去支付", WaitingPayActivity.class);
        waitFor(() -> ((TextView) pay.findViewById(R.id.real_pay)).getText().length() > 0);
        click(pay, R.id.discount_coupon);
        TTicketActivityTwo picker = follow(pay, TTicketActivityTwo.class);
        RecyclerView coupons = picker.findViewById(R.id.recycler_view);
        waitFor(() -> coupons.getChildCount() > 0);
        click(coupons.getChildAt(0));
        // The picker's amount panel becomes visible after the pick, and confirming waits for it.
        waitFor(() -> picker.findViewById(R.id.calculator_money_linear).isShown());
        click(picker, R.id.right);
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        screenshot(pay, "pay-coupon-used");
        String discount = ((TextView) pay.findViewById(R.id.discount_coupon_discount)).getText().toString();
        // Any non-zero discount passes: 抵扣¥7.5 matches, while 抵扣¥0.0 fails because the first digit
        // must be 1 to 9. On failure the message shows the actual text.
        assertTrue(discount, discount.matches("抵扣¥[1-9][0-9.]*"));
    }

    @Test
    public void annualCardAndGroupFromMineTab() {
        loggedIn("13900000001");
        MainActivity main = mine();
        click(main, R.id.rela_exchange_container);
        BigClientActivity big = follow(main, BigClientActivity.class);
        click(big, R.id.exchange);
        // An empty code is refused with a prompt to enter one.
        assertEquals("请您先输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) big.findViewById(R.id.myExchangeCode)).setText("an1200a");
        click(big, R.id.exchange);
        // Activation takes two taps in dialogs, each found in whichever dialog is showing last.
        clickInDialog(R.id.activite_immediately);
        clickInDialog(R.id.activation_btn);
        waitFor(big::isFinishing);
        assertNotNull(server.account("13900000001").annual);
        // A fresh MainActivity reloads the mine tab, so it reflects the annual card just
        // activated.
        main = mine();
        click(main, R.id.linear_annual_card);
        AnnualCardActiviy annual = follow(main, AnnualCardActiviy.class);
        RecyclerView cards = annual.findViewById(R.id.recycler_view);
        waitFor(() -> cards.getChildCount() > 0);
        assertNotNull(text(annual, "示例年卡余额（元）"));
        screenshot(annual, "pay-annual");
        // This tap goes to the main screen built after activation.
        click(main, R.id.group_image);
        GroupClientsActiviy group = follow(main, GroupClientsActiviy.class);
        screenshot(group, "pay-group");
        assertTrue(((TextView) group.findViewById(R.id.group_name)).getText().length() > 0);
    }

    /** Taps, then a second passes, as between two taps (the app ignores taps within a second of the last). */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Waits 1050 ms of real time, which is 50 ms of margin over the one-second tap guard.
        long end = System.currentTimeMillis() + 1050;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the dialog that holds the view, and taps that view. */
    private static void clickInDialog(int id) {
        // All three checks are needed: the dialog may not be open yet, an earlier closed dialog
        // may still be the latest, or the latest dialog may lack this view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static TextView text(Activity activity, String s) {
        return text(activity.getWindow().getDecorView(), s);
    }

    private static TextView text(View v, String s) {
        // Searches the view tree depth-first for a shown TextView whose whole text equals s, and
        // the first match in child order wins. Hidden views are skipped. A null result means no
        // match, which callers use as an absence test.
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static MainActivity mine() {
        // setup() runs the activity through create, start, resume and visible, so its views can be
        // found and tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        TextView name = main.findViewById(R.id.nick_name);
        waitFor(() -> name.getText().length() > 0);
        return main;
    }

    /** From the mine tab's order list, the order's button (e.g. "去支付") opens the pay screen. */
    private static <T extends Activity> T waitingPay(MainActivity main, String button, Class<T> type) {
        // The first row showing the button text is the one tapped, so a test should have a single
        // order with that button.
        click(main, R.id.stay_getClothes);
        OrderListActivity list = follow(main, OrderListActivity.class);
        waitFor(() -> text(list, button) != null);
        text(list, button).performClick();
        return follow(list, type);
    }

    /** WeChat hands its pay answer to the app's pay entry, as its SDK sends it. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Packs the PayResp into a bundle the way the SDK does, and sends it through MMessageActV2
        // addressed to this app's WXPayEntryActivity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(context(), args);
        // Robolectric records the started intent instead of launching it. The test takes that
        // intent, sets the token under wx_token_key on it and builds the entry activity from it.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
    }

    private static String post(String path, String form) throws Exception {
        // Posts straight to the test server without going through any app code; setDoOutput turns
        // the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // \A matches only the start of input, so next() returns the whole body as one token.
            // An empty body makes next() throw, and an error status makes getInputStream throw.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Places an order the way the app's booking does (c/order/v2/create.do), then the staff prices it: D01 → D02 → D12. */
    private static String pricedOrder(String sid, boolean amend) throws Exception {
        return pricedOrder(sid, amend, "101:2");
    }

    private static String pricedOrder(String sid, boolean amend, String items) throws Exception {
        // The greedy leading .* makes the last orderId in the reply win, and the optional quote
        // accepts both string and number ids: {"orderId":"88"} and {"orderId":88} both give 88. If
        // the reply has no orderId, the whole reply comes back unchanged.
        String id = post("c/order/v2/create.do", "sid=" + sid + "&ctc=3301&sendName=王&sendPhone=13700000000&sendAddress=文三路1号"
                + "&getName=王&getPhone=13700000000&getAddress=文三路1号&getTime=" + URLEncoder.encode("2030-01-01 09:00-11:00", "UTF-8")
                + "&amend=" + (amend ? 1 : 0)).replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1");
        // The items string goes into the first step only; the second step passes null.
        server.advance(id, items);
        server.advance(id, null);
        return id;
    }
}
