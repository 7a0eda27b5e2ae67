/*
 * Drives the order screens with Robolectric against the server. Orders are set up through the
 * server's own HTTP endpoints (post, place, paid, delivered) and server.advance, then the tests
 * check what the list, details, evaluation and customer-service screens show, and what the server
 * stores after a user acts. The display statuses the tests use are D03 for paid, D08 for
 * delivered, D09 for evaluated and D99 for cancelled. Views are found by id or by text. Taps go
 * through click helpers that give the main looper a turn, and the View version spaces taps more
 * than a second apart. Lists fill asynchronously, so every check on rows first waits for the
 * count.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravivik.mai.main.activity.CustomerServiceOrderListActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.marketing.WebViewCustServiceActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.mine.evaluate.PickUpElevationActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.EvalDialog;
import com.bravivik.stub.server.Store;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Orders: the list and its tabs, details and logistics, evaluation, customer service.
 */
public class OrdersTest extends AppTest {

    /** The mine tab opens the list; each tab shows its orders from the server; a placed order is cancelled, and one paid meanwhile loses its cancel button. */
    @Test
    public void orderListTabsShowServerOrdersAndCancelPlacedOne() {
        String sid = loggedIn("13700001201");
        // This gives 11 orders in all: one delivered, one moved a step on with "101:2", and nine
        // left as placed, with placed ending as the newest.
        String delivered = delivered(sid);
        server.advance(place(sid), "101:2");
        String placed = null;
        for (int i = 0; i < 9; i++) {
            placed = place(sid);
        }

        OrderListActivity list = orderList(R.id.stay_getClothes);
        RecyclerView all = rows(list, 0);
        // The first page holds 10 of the 11 orders, newest first, so row 0 is the last order
        // placed.
        waitFor(() -> all.getAdapter().getItemCount() == 10 && all.getChildCount() > 0);
        screenshot(list, "orders-all");
        assertEquals(placed, text(all.getChildAt(0), R.id.order_num));
        assertEquals("待取件", text(all.getChildAt(0), R.id.oder_status));
        // Scrolling to the end loads the second page with the 11th order; a second scroll finds
        // nothing more and shows the no-more-data toast.
        scrollToEnd(all);
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        scrollToEnd(all);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        ViewPager pager = list.findViewById(R.id.vp_pager);
        pager.setCurrentItem(1);
        RecyclerView toPickUp = rows(list, 1);
        // Tab 1 counts 10, all of the orders except the delivered one.
        waitFor(() -> toPickUp.getAdapter().getItemCount() == 10);
        pager.setCurrentItem(3);
        RecyclerView uncommented = rows(list, 3);
        // Only the delivered order is waiting for an evaluation.
        waitFor(() -> uncommented.getChildCount() == 1);
        assertEquals(delivered, text(uncommented.getChildAt(0), R.id.order_num));
        assertEquals("已签收", text(uncommented.getChildAt(0), R.id.oder_status));
        screenshot(list, "orders-uncomment");

        pager.setCurrentItem(0);
        all.scrollToPosition(0);
        waitFor(() -> true);
        // Row 1 is the second-newest placed order; it is priced and paid on the server while the
        // list still shows it as placed.
        String paid = text(all.getChildAt(1), R.id.order_num);
        server.advance(paid, "101:2");
        server.advance(paid, null);
        post("c/order/auth-staff-pay.do", "sid", sid, "orderId", paid);
        // Row 0 is still placed, so its go_payment button leads to the cancel confirmation, and
        // the positive button sends the cancel.
        click(all.getChildAt(0).findViewById(R.id.go_payment));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // placed is reassigned in the loop above, so the lambda needs this effectively final copy.
        String cancelled = placed;
        waitFor(() -> "D99".equals(server.order(cancelled).displayStatus));
        waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after the cancel, so row 1 now shows the order paid in the meantime,
        // and neither row keeps its button.
        waitFor(() -> all.getChildCount() > 0 && "已取消".equals(text(all.getChildAt(0), R.id.oder_status)));
        assertEquals("已支付", text(all.getChildAt(1), R.id.oder_status));
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.go_payment).getVisibility());
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.go_payment).getVisibility());
    }

    /** From the send tab, an order's details change its return contact; another's logistics show its lot and change its send time. */
    @Test
    public void detailsChangeReturnContactAndLogisticsChangeSendTime() {
        String sid = loggedIn("13700001301");
        // The new contact 李四 is made the default, while place() always uses 张三, so the change of
        // return contact can be seen.
        post("c/contact/add.do", "sid", sid, "phone", "13711112222", "name", "李四", "sex", "1", "address", "浙江省杭州市西湖区 文二路9号",
                "geoCode", "33,3301,330106", "isDefault", "1");
        String paid = paid(sid);
        String sending = paid(sid);
        // Three more steps take sending past the paid state; tab 2 shows both orders.
        for (int i = 0; i < 3; i++) {
            server.advance(sending, null);
        }

        OrderListActivity list = orderList(R.id.finish_oder);
        RecyclerView send = rows(list, 2);
        waitFor(() -> send.getAdapter().getItemCount() == 2 && send.getChildCount() == 2);
        // Rows are newest first, so the older order, paid, is row 1.
        assertEquals(paid, text(send.getChildAt(1), R.id.order_num));
        click(send.getChildAt(1));
        OdersDertailsActivity details = follow(list, OdersDertailsActivity.class);
        View wash = details.findViewById(R.id.container_sendinfo);
        assertEquals("张三", text(wash, R.id.send_customerName));
        // The change asks for confirmation, and only then opens the contact list.
        click(wash.findViewById(R.id.change_addr));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ContactListActivity contacts = follow(details, ContactListActivity.class);
        ListView rows = contacts.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.swipe_content).performClick();
        // The contact row sets a result on the list screen; Robolectric does not pass it back by
        // itself, so it is handed to details here.
        shadowOf(details).receiveResult(new Intent(details, ContactListActivity.class), Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        waitFor(() -> "李四".equals(text(wash, R.id.send_customerName)));
        assertEquals("浙江省杭州市西湖区 文二路9号", server.order(paid).sendAddress);
        screenshot(details, "orders-details");
        details.finish();

        click(send.getChildAt(0));
        OdersDertailsActivity second = follow(list, OdersDertailsActivity.class);
        ((ViewPager) second.findViewById(R.id.vp_pager)).setCurrentItem(1);
        waitFor(() -> second.findViewById(R.id.logistic_lot_info) != null);
        ListView logistics = second.findViewById(R.id.logistic_lot_info);
        // The logistics list has one row per trace entry of the order on the server.
        waitFor(() -> logistics.getAdapter().getCount() == server.order(sending).trace.size());
        assertEquals("待配送", text(second.findViewById(R.id.content_View), R.id.logistics_oder_state));
        assertEquals("3天送回", ((TabLayout) second.findViewById(R.id.package_num)).getTabAt(0).getText().toString());
        screenshot(second, "orders-logistics");

        click(second.findViewById(R.id.content_View).findViewById(R.id.change_addr));
        // change_addr on the logistics page opens a popup of send-time slots; confirming before
        // picking one only shows a toast.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.confirm).performClick();
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        RecyclerView slots = popup.findViewById(R.id.recycler_view);
        waitFor(() -> slots.getChildCount() > 0);
        TextView slot = slots.getChildAt(0).findViewById(R.id.recycler_view_item_tv);
        // The slot's text is the time that the server's expectSendTime should end with after the
        // change.
        String chosen = slot.getText().toString();
        slot.performClick();
        popup.findViewById(R.id.confirm).performClick();
        // the screen shows the server's send time before the change too: wait for the chosen one
        waitFor(() -> server.order(sending).lots.get(0).expectSendTime.endsWith(" " + chosen)
                && server.order(sending).lots.get(0).expectSendTime.equals(text(second.findViewById(R.id.content_View), R.id.logistic_people_time)));
    }

    /** The evaluate tab opens the evaluation of a delivered order; the lot and the washing are graded; the server's reward shows. */
    @Test
    public void evaluateDeliveredOrderShowsReward() {
        String sid = loggedIn("13700002001");
        String delivered = delivered(sid);
        OrderListActivity list = orderList(R.id.stay_evaluate);
        RecyclerView uncommented = rows(list, 3);
        waitFor(() -> uncommented.getChildCount() == 1);
        click(uncommented.getChildAt(0).findViewById(R.id.go_payment));
        PickUpElevationActivity eval = follow(list, PickUpElevationActivity.class);
        ViewGroup sections = eval.findViewById(R.id.sendEvalContainer);
        // There are two sections, the lot's delivery and the washing, and they appear only after
        // the order loads.
        waitFor(() -> sections.getChildCount() == 2);
        Button commit = eval.findViewById(R.id.commit_elevation);

        // "包装一般" also contains "一般", which is why tap matches the exact text.
        tap(sections.getChildAt(0), "一般");
        tap(sections.getChildAt(0), "包装一般");
        tap(sections.getChildAt(1), "非常满意");
        // With the washing graded but no label chosen, commit stays disabled and prompts for
        // content.
        assertEquals("请选择评价内容", commit.getText().toString());
        assertFalse(commit.isEnabled());
        tap(sections.getChildAt(1), "洗得干净");
        assertEquals("提交评价", commit.getText().toString());
        ((AnFQNumEditText) sections.getChildAt(1).findViewById(R.id.anetDemo)).getEditContent().setText("很好");
        screenshot(eval, "orders-evaluate");
        click(commit);

        waitFor(() -> "D09".equals(server.order(delivered).displayStatus));
        Store.Lot lot = server.order(delivered).lots.get(0);
        // The grades map to scores: "一般" became 3 for logistics and "非常满意" became 5 for washing.
        assertEquals("3", lot.evalLogistics);
        assertEquals("5", lot.evalWash);
        assertEquals("很好", lot.evalRemark);
        // Once the server has evaluated the order, an EvalDialog shows the reward, which must be
        // the amount of the account's first coupon.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvalDialog && ShadowDialog.getLatestDialog().isShowing());
        View reward = ShadowDialog.getLatestDialog().findViewById(R.id.money_tv);
        assertEquals(server.account("13700002001").coupons.get(0).displayAmount, ((TextView) reward).getText().toString());
    }

    /** Home's customer service opens the chat; the page asks for an order; the chosen order goes back into the chat url. */
    @Test
    public void customerServiceChatPicksOrder() {
        String sid = loggedIn("13700002601");
        place(sid);
        // Two placed orders; picked is the newer one.
        String picked = place(sid);
        MainActivity main = home();
        // Page 0 of home's pager holds the customer-service entry.
        click(page(main, 0).getView().findViewById(R.id.customer_service));
        WebViewCustServiceActivity chat = follow(main, WebViewCustServiceActivity.class);
        // The chat's WebView has no id here, so it is found by walking the window's view tree.
        WebView web = find(chat.getWindow().getDecorView(), WebView.class);
        String chatUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(chatUrl, chatUrl.startsWith(server.baseUrl() + "h5/cust-service.html?channel=app&m=13700002601&"));

        WebViewClient bridge = shadowOf(web).getWebViewClient();
        // These two urls play the page's side of the bridge: first a queue notice, then the
        // fetched queue holding one submitFromChatEnter call, which makes the app open the order
        // picker.
        bridge.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        bridge.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/[{\"handlerName\":\"submitFromChatEnter\",\"data\":\"\"}]");
        CustomerServiceOrderListActivity orders = follow(chat, CustomerServiceOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 3);
        screenshot(orders, "orders-orders");
        assertEquals(picked, text(rows.getChildAt(1), R.id.order_num));
        assertEquals("待取件", text(rows.getChildAt(1), R.id.order_state));
        // Confirming with no row chosen leaves the picker open; after row 1 is tapped, confirming
        // finishes it with a result.
        click(orders.findViewById(R.id.confirm));
        assertFalse(orders.isFinishing());
        click(rows.getChildAt(1));
        click(orders.findViewById(R.id.confirm));
        assertTrue(orders.isFinishing());
        // The picker's result is handed to the chat by hand, as before; the chat then reloads its
        // url with the picked order appended.
        shadowOf(chat).receiveResult(new Intent(chat, CustomerServiceOrderListActivity.class), Activity.RESULT_OK, shadowOf(orders).getResultIntent());
        assertEquals(chatUrl + "&order=" + picked, shadowOf(web).getLastLoadedUrl());
    }


    // ---------- helpers ----------

    /** From home, the mine tab's order entry opens the order list. */
    private OrderListActivity orderList(int entry) {
        // Tab 1 is the mine tab; the looper turn lets its page show before the order entry is
        // tapped.
        MainActivity main = home();
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        waitFor(() -> true);
        click(main.findViewById(entry));
        return follow(main, OrderListActivity.class);
    }

    private static RecyclerView rows(OrderListActivity list, int tab) {
        // The tab's fragment must already have a view, or getView returns null and this throws.
        return page(list, tab).getView().findViewById(R.id.recycler_view);
    }

    private static Fragment page(Activity activity, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter()).getItem(i);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first in pre-order: the view itself, then each child's subtree in order; null if
        // nothing matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user scrolls the list to its end, where it asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Jumps to the last row, lets layout run, then reports the idle scroll state, the moment
        // the list checks whether to ask for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> true);
    }

    /** Taps the grade button or label with this text in an evaluation section, as a finger does (pressed while clicked). */
    private static void tap(View section, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so the exact label is
        // picked out below; get throws if no view has it.
        section.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(f -> ((TextView) f).getText().toString().equals(label)).findFirst().get();
        // The view is held pressed during the click, as under a finger, then released.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        waitFor(() -> true);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The time of the last View tap, shared by every test in the class; it starts at 0, so the
     * first tap never waits.
     */
    private static long lastTap;

    /** A tap as a user makes it: a second after the last one, past the app's double-tap guard. */
    private static void click(View v) {
        try {
            // For example, a last tap at t and a clock now at t+300 gives a sleep of 701 ms; once
            // 1001 ms have passed, the sleep is 0.
            Thread.sleep(Math.max(0, lastTap + 1001 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
        waitFor(() -> true);
    }

    /** Places a home-pickup order through the server's own create endpoint, with the fields the app sends. */
    private static String place(String sid) {
        // The same address and contact are used for pickup and return, and the pickup slot is
        // fixed.
        String r = post("c/order/v2/create.do", "sid", sid, "sourceType", "and", "getType", "1", "getTime", "2030-01-01 09:00-11:00",
                "getName", "张三", "getPhone", "13700000000", "getAddress", "浙江省杭州市西湖区 文三路1号", "getCode", "33,3301,330106",
                "sendName", "张三", "sendPhone", "13700000000", "sendAddress", "浙江省杭州市西湖区 文三路1号", "sendCode", "33,3301,330106",
                "message", "无", "insur", "0", "amend", "0", "position", "3301a_3301a");
        // Pulls the orderId digits out of the JSON reply; if the pattern does not match, the whole
        // reply is returned unchanged.
        return r.replaceAll(".*\"orderId\":\"(\\d+)\".*", "$1");
    }

    /** An order picked up and priced by staff and paid by the courier (the app's "courier pays"): status D03. */
    private static String paid(String sid) {
        String id = place(sid);
        // Two server steps price the order, then the staff-pay endpoint pays it.
        server.advance(id, "101:2");
        server.advance(id, null);
        post("c/order/auth-staff-pay.do", "sid", sid, "orderId", id);
        return id;
    }

    /** A paid order washed and delivered by staff: status D08. */
    private static String delivered(String sid) {
        String id = paid(sid);
        // The order is stepped on the server one state at a time until it shows D08.
        while (!server.order(id).displayStatus.equals("D08")) {
            server.advance(id, null);
        }
        return id;
    }

    /**
     * kv alternates keys and values; only the values are URL-encoded. An odd count throws
     * ArrayIndexOutOfBoundsException, an HTTP error status makes getInputStream throw, which
     * becomes an AssertionError, and any reply without result "00" fails the test.
     */
    private static String post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String r = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(r, r.contains("\"result\":\"00\""));
                return r;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
