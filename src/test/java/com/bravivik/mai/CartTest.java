/*
 * Drives the app's ordering flows through its real screens, from the launcher to the orders and
 * contacts stored on the stub server. Each test logs in with its own phone number because the
 * static server, and so every account on it, is shared by all tests in the JVM. cartWithShirt and
 * preOrder build a cart and open the pre-order screen. follow or followParcelled bring up each
 * activity that a tap starts, and results are handed back with receiveResult. Taps are spaced with
 * pause, and each test ends by checking the server's records rather than only the views.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivik.mai.main.activity.PoiSearchActivity;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.mine.PersonCenterActivity;
import com.bravivik.mai.main.mine.address.AddNewContactActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivityTwo;
import com.bravivik.mai.main.preoders.LockersActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.preoders.StoresAddrActivity;
import com.bravivik.mai.main.preoders.fragment.ArrivalFragment;
import com.bravivik.mai.main.preoders.fragment.SFFragment;
import com.bravivik.mai.main.preoders.fragment.VisitFragment;
import com.bravivik.mai.main.selfview.AmountView;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.BitmapUtils;
import com.bravivik.mai.utils.CacheManager2;
import com.bravivik.stub.server.Store;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

/**
 * The cart, the pickup order at home, at a store and at a locker, and the addresses, from the app's start.
 */
public class CartTest extends AppTest {

    /**
     * A new start of the app: the views' tap debounce is static, and a test that ended before it was lifted would block
     * the first taps here.
     */
    @Before
    public void freshTapState() throws Exception {
        // ButterKnife keeps one static switch for all bound clicks. Setting it to true through
        // reflection lets the next click through, even if an earlier test's tap turned it off and
        // the task that turns it back on never ran.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Launches the app as a returning user who is logged in, up to the home screen with its master data. */
    private static MainActivity home(String phone) {
        // The session has to be stored before home() starts the splash screen, so that every
        // screen opened later reads the sid, phone, uid and gCode of this account.
        loggedIn(phone);
        return home();
    }

    /** A second passes, as between a user's taps: the screens ignore taps closer than a second of wall-clock time. */
    private static void pause() {
        // Both clocks have to move. The one-second tap rule is measured in wall-clock time, so the
        // thread really sleeps. idleFor only advances the paused main looper and runs whatever was
        // posted to it within the next 1100 ms.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Waits until the adapter holds the row, then forces a measure and a layout on a large fixed
     * frame. Without a layout pass the RecyclerView has bound no holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder cell(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Casts to TextView, so an id that names another kind of view fails here. An id that is not
     * under root fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "一键下单" on home opens the cart (flag_page_skip "1"); a shirt flies into it once its picture has loaded. */
    private static ShopCar_Activity cartWithShirt(MainActivity main) {
        // Lets any earlier tap's one-second lock lapse before the home button is pressed.
        pause();
        main.findViewById(R.id.onekey_pre).performClick();
        ShopCar_Activity car = follow(main, ShopCar_Activity.class);
        // Position 1 of the cart's first tab is the shirt. The name check stops the test from
        // silently using another item if the server's goods change order.
        RecyclerView.ViewHolder shirt = cell(car.findViewById(R.id.recycler_view), 1);
        assertEquals("衬衫", text(shirt.itemView, R.id.goods_name));
        // The shirt only flies into the cart once its picture has loaded, so the tap waits until
        // BitmapUtils has a cached file for the image URL on the stub server.
        waitFor(() -> BitmapUtils.getCachedFile(server.baseUrl() + "img/materials/m101.png") != null);
        shirt.itemView.performClick();
        pause();
        return car;
    }

    /** Places the cart straight from the cart screen ("立即下单") and returns the pre-order screen it opens. */
    private static PreActivity preOrder(String phone) {
        // Shared by the pickup tests: a logged-in home, a cart holding one shirt, then "立即下单"
        // straight from the cart screen.
        ShopCar_Activity car = cartWithShirt(home(phone));
        car.findViewById(R.id.pay_immedaitely).performClick();
        PreActivity pre = follow(car, PreActivity.class);
        // By the time the pre-order screen is up, the server already holds the cart. One shirt on
        // its own totals 15.00.
        assertEquals(new BigDecimal("15.00"), server.account(phone).cart.total);
        return pre;
    }

    /** As follow, but the intent goes through a Parcel as on a device, so the new screen gets copies of the objects it carries. */
    private static <T extends Activity> T followParcelled(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Writing the intent into a Parcel and reading it back from position 0 turns every
        // Parcelable extra into a fresh copy. The new screen therefore cannot share objects with
        // the screen that started it, just as on a device.
        Parcel parcel = Parcel.obtain();
        next[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(PreActivity pre, Class<T> type) {
        // The fragment is looked up under its class name as its tag. The lookup polls until the
        // fragment transaction has committed.
        waitFor(() -> pre.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        // Because this condition is already true, waitFor only idles the main looper once. That
        // lets the fragment's view and its posted work settle before the fragment is returned.
        waitFor(() -> true);
        return (T) pre.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Picks the first time of the slot picker that the view opens. */
    private static void pickTime(View opener) {
        opener.performClick();
        // The slot picker is a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View slots = popup.getContentView();
        // Picks the first slot in the picker's list and then confirms. The caller reads the chosen
        // time back from its own form field.
        cell(slots.findViewById(R.id.recycler_view), 0).itemView.findViewById(R.id.recycler_view_item_tv).performClick();
        slots.findViewById(R.id.confirm).performClick();
    }

    /** Fills the address form: area from the suggestion search, then name, phone and detail, and saves it. */
    /** The same screen opened before the location permission is granted: it asks for it, and its locate button waits. */
    private void locateBeforeThePermission(Class<? extends Activity> type, Intent intent) {
        // Revokes coarse location, then builds a second instance of the screen from the same
        // intent. That instance exists only for this check; the caller goes on with the instance
        // it already has.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity map = Robolectric.buildActivity(type, intent).setup().get();
        // In Robolectric, asking for a permission shows up as a started activity with the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(map).getNextStartedActivity().getAction());
        // With the permission still missing, the locate tap only has to go through without
        // throwing.
        map.findViewById(R.id.mapLocation).performClick();
        // Calls AppTest's @Before method again, so every permission it grants, location included,
        // is granted once more for the steps and tests that follow.
        grantPermissions();
    }

    private static void saveAddress(AddNewContactActivity add, String name, String phone, String street) {
        // On the address form this button opens the place search that fills in the area.
        add.findViewById(R.id.addr_edit_save).performClick();
        PoiSearchActivity poi = follow(add, PoiSearchActivity.class);
        ((EditText) poi.findViewById(R.id.poi_search)).setText(street);
        ListView places = poi.findViewById(R.id.poi_listView);
        // Suggestions arrive from the server on another thread. The list is polled until it has a
        // row, and then the first row is picked.
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        // The search screen's result is passed to the address form by hand. The form fills in the
        // area from it before the name, phone and detail are typed.
        shadowOf(add).receiveResult(new Intent(add, PoiSearchActivity.class), Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        ((EditText) add.findViewById(R.id.name_edit_save)).setText(name);
        ((EditText) add.findViewById(R.id.phone_edit_save)).setText(phone);
        ((EditText) add.findViewById(R.id.addr_detail_edit_save)).setText("8号楼");
        // The detail is always the same value, and later checks look for it at the end of an
        // order's address and on the edit screen. After saving, the form is waited on until it
        // finishes.
        add.findViewById(R.id.save_addr).performClick();
        waitFor(add::isFinishing);
    }

    @Test
    public void cartOfShirtAndSizedCurtainShowsTotalsTakesACouponAndPlacesTheCart() {
        // A phone number used by no other test, so no other test touches this account on the
        // shared server.
        String phone = "13700000091";
        ShopCar_Activity car = cartWithShirt(home(phone));
        TabLayout tabs = car.findViewById(R.id.tab_FindFragment_title);
        // Tab 2 holds the curtain at position 1. Tapping the curtain opens a size sheet instead of
        // adding it to the cart straight away.
        tabs.getTabAt(2).select();
        RecyclerView.ViewHolder curtain = cell(car.findViewById(R.id.recycler_view), 1);
        assertEquals("窗帘", text(curtain.itemView, R.id.goods_name));
        curtain.itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // AmountView clamps what is typed: eleven nines read back as 1000, the highest count the
        // sheet accepts.
        EditText count = ((AmountView) sheet.findViewById(R.id.number_view)).getEtAmount();
        count.setText("99999999999");
        assertEquals("1000", count.getText().toString());
        count.setText("1");
        // With a count of 1 but no length, the sheet refuses to confirm and shows the toast asking
        // for the curtain's length.
        sheet.findViewById(R.id.confirm).performClick();
        assertEquals("请输入窗帘长度", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.length)).setText("2");
        ((EditText) sheet.findViewById(R.id.width)).setText("1.5");
        sheet.findViewById(R.id.confirm).performClick();
        // Once a length of 2 and a width of 1.5 are entered, the sheet accepts and closes.
        assertTrue(!sheet.isShowing());

        car.findViewById(R.id.shop_car_rela).performClick();
        // The cart bar opens the cart as a dialog. The test reads it from the activity's
        // cartDialog field once it is showing.
        waitFor(() -> car.cartDialog != null && car.cartDialog.isShowing());
        View cart = car.cartDialog.getWindow().getDecorView();
        // 75.0 is the goods total for the shirt plus the sized curtain. With no coupon chosen, the
        // amount to pay is the same.
        assertEquals("75.0", text(cart, R.id.commodity_money_tv));
        assertEquals("75.0", text(cart, R.id.should_pay));
        cart.findViewById(R.id.discount_coupon).performClick();
        TTicketActivityTwo coupons = follow(car, TTicketActivityTwo.class);
        // Selecting the first coupon shows its saving of 7.5 off the 75.0 total.
        cell(coupons.findViewById(R.id.recycler_view), 0).itemView.performClick();
        waitFor(() -> coupons.findViewById(R.id.calculator_money_linear).isShown());
        screenshot(coupons, "cart-coupons");
        assertEquals("7.5元", text(coupons.getWindow().getDecorView(), R.id.calculator_money));
        coupons.findViewById(R.id.right).performClick();
        // The coupon screen's result is handed to the cart by hand. The cart then shows 75.0 − 7.5
        // = 67.5 both as due and as paid.
        shadowOf(car).receiveResult(new Intent(car, TTicketActivityTwo.class), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("67.5", text(cart, R.id.should_pay));
        assertEquals("67.5", text(cart, R.id.real_pay));

        // The coupon tap was less than a second ago, so the pause keeps the order tap from being
        // ignored.
        pause();
        cart.findViewById(R.id.pay_immedaitely).performClick();
        PreActivity pre = follow(car, PreActivity.class);
        // The pre-order screen receives the cart in its intent. The server's cart keeps the
        // pre-coupon total of 75.00 across its two items.
        assertTrue(pre.getIntent().hasExtra("cartData"));
        Store.Cart placed = server.account(phone).cart;
        assertEquals(new BigDecimal("75.00"), placed.total);
        assertEquals(2, placed.items.size());
    }

    @Test
    public void homePickupWithANewAddressAndATimeSlotReachesTheServer() {
        String phone = "13700000092";
        PreActivity pre = preOrder(phone);
        // No delivery kind is chosen first, so this is the fragment the pre-order screen shows
        // when it opens.
        View visit = fragment(pre, VisitFragment.class).getView();
        pause();
        // Committing before any contact is chosen is refused with the toast asking for the pickup
        // contact's name.
        visit.findViewById(R.id.commit_oder_date).performClick();
        assertEquals("请填写取件人联系人姓名", ShadowToast.getTextOfLatestToast());
        pause();

        visit.findViewById(R.id.choose_get_contact).performClick();
        AddNewContactActivity add = follow(pre, AddNewContactActivity.class);
        saveAddress(add, "王小明", phone, "文三路");
        // The saved contact returns to the pickup form as the address screen's result, and its
        // name appears in the form.
        shadowOf(pre).receiveResult(new Intent(pre, AddNewContactActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("王小明", text(visit, R.id.get_name_edit_get));
        // The delivery charge appears only after an address is known. The wait lasts until it is
        // shown and is not zero.
        waitFor(() -> !text(visit, R.id.transport_charge_tv).isEmpty() && !"0".equals(text(visit, R.id.transport_charge_tv)));
        pause();
        pickTime(visit.findViewById(R.id.get_clothes_date));
        // The time shown after picking is exactly what the server has to store for the order.
        String time = text(visit, R.id.tv_getclothes_date);
        visit.findViewById(R.id.box_carpet).performClick();
        screenshot(pre, "cart-visit");
        pause();
        visit.findViewById(R.id.commit_oder_date).performClick();
        // A placed order opens the order check page.
        follow(pre, WebViewCheckOrderActivity.class);

        // The server holds a single order. It has the entered name and an address that contains
        // the searched street and ends with a space and the fixed detail. It also has the picked
        // time, and its first item is the shirt's material, id 101.
        List<Store.Order> orders = server.orders(phone);
        assertEquals(1, orders.size());
        Store.Order order = orders.get(0);
        assertEquals("王小明", order.getName);
        assertTrue(order.getAddress, order.getAddress.contains("文三路") && order.getAddress.endsWith(" 8号楼"));
        assertEquals(time, order.getTime);
        assertEquals(101, order.items.get(0).materialId);
    }

    @Test
    public void storeDropOffAndLockerOrdersReachTheServer() {
        String phone = "13700000093";
        PreActivity pre = preOrder(phone);
        RadioGroup kinds = pre.findViewById(R.id.radio_group_details);
        // The server fills the radio group with three delivery kinds. Index 2 opens drop-off at a
        // store; index 1, further down, opens the locker.
        waitFor(() -> kinds.getChildCount() == 3);
        kinds.getChildAt(2).performClick();
        View store = fragment(pre, ArrivalFragment.class).getView();
        pause();
        store.findViewById(R.id.arrival_store_all_addr).performClick();
        // The store list is brought up through a Parcel round trip, so it works on copies of what
        // the pre-order screen passed to it.
        StoresAddrActivity stores = followParcelled(pre, StoresAddrActivity.class);
        locateBeforeThePermission(StoresAddrActivity.class, stores.getIntent());
        // Row 1 is the store the assertions expect, and its name shows on the form once the result
        // is delivered.
        cell(stores.findViewById(R.id.recycler_view), 1).itemView.performClick();
        stores.findViewById(R.id.confirm).performClick();
        shadowOf(pre).receiveResult(new Intent(pre, StoresAddrActivity.class), Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("滨江服务站", text(store, R.id.arrival_store_name));
        pause();
        // Committing without a pickup time is refused with the toast asking for one.
        store.findViewById(R.id.commit_oder_date).performClick();
        assertEquals("请填写取衣时间", ShadowToast.getTextOfLatestToast());
        pause();
        pickTime(store.findViewById(R.id.arrival_store_date_container));
        pause();
        // The return address is a new contact, saved through the same address form and search.
        store.findViewById(R.id.arrival_send_addr_container).performClick();
        AddNewContactActivity add = follow(pre, AddNewContactActivity.class);
        saveAddress(add, "赵六", phone, "学院路");
        shadowOf(pre).receiveResult(new Intent(pre, AddNewContactActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The third toggle opens the invoice fields. The business name and mailbox typed there
        // travel with the order.
        store.findViewById(R.id.arrival_toggle_three).performClick();
        ((EditText) store.findViewById(R.id.arrival_name_business_edit)).setText("赵六工作室");
        ((EditText) store.findViewById(R.id.arrival_name_email_edit)).setText("li@mail.example.com.cn");
        pause();
        store.findViewById(R.id.commit_oder_date).performClick();
        WebViewCheckOrderActivity done = follow(pre, WebViewCheckOrderActivity.class);
        assertEquals("滨江服务站", done.getIntent().getStringExtra("storeName"));
        // The store order is stored as type "2", with the chosen store's station id, the return
        // address with its street, and the invoice mailbox.
        Store.Order atStore = server.orders(phone).get(0);
        assertEquals("2", atStore.getType);
        assertEquals(502, atStore.getStationId);
        assertTrue(atStore.sendAddress, atStore.sendAddress.contains("学院路"));
        assertEquals("li@mail.example.com.cn", atStore.invoiceMailBox);

        // A second order by the same account. The locker form comes prefilled with the contact
        // saved during the store order.
        pre = preOrder(phone);
        RadioGroup lockerKinds = pre.findViewById(R.id.radio_group_details);
        waitFor(() -> lockerKinds.getChildCount() == 3);
        lockerKinds.getChildAt(1).performClick();
        View locker = fragment(pre, SFFragment.class).getView();
        assertEquals("赵六", text(locker, R.id.address_get_name));
        screenshot(pre, "cart-locker");
        pause();
        locker.findViewById(R.id.sf_locker_container).performClick();
        LockersActivity lockers = followParcelled(pre, LockersActivity.class);
        locateBeforeThePermission(LockersActivity.class, lockers.getIntent());
        cell(lockers.findViewById(R.id.recycler_view), 1).itemView.performClick();
        pause();
        // Confirm reads the selected locker from the list. The pause above keeps the tap on the
        // row and this tap at least a second apart.
        lockers.findViewById(R.id.confirm).performClick();
        shadowOf(pre).receiveResult(new Intent(pre, LockersActivity.class), Activity.RESULT_OK, shadowOf(lockers).getResultIntent());
        pause();
        locker.findViewById(R.id.commit_oder_date).performClick();
        done = follow(pre, WebViewCheckOrderActivity.class);
        // The account now also holds the store order, so the locker order is found by its source.
        // Its address is the locker's, and the check page must carry the same save code as the
        // server.
        Store.Order inLocker = server.orders(phone).stream().filter(o -> "fcorder".equals(o.source)).findFirst().get();
        assertEquals("杭州市滨江区网商路599号丰巢柜", inLocker.getAddress);
        assertEquals(inLocker.fcSaveCode, done.getIntent().getStringExtra("saveCode"));
    }

    /** Taps a button of the contact row at that position, and OK in the dialog it opens. */
    private static void onRow(ListView rows, int position, int button, boolean confirm) {
        // Asks the adapter for a new row view at that position instead of the one on screen. Its
        // buttons act on the same item, so no layout pass is needed.
        rows.getAdapter().getView(position, null, rows).findViewById(button).performClick();
        if (confirm) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idles the looper once, so the dialog's action and anything it posted have run before the
        // caller starts polling.
        waitFor(() -> true);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        String phone = "13700000094";
        MainActivity main = home(phone);
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.nick_name) != null && phone.equals(text(main.getWindow().getDecorView(), R.id.nick_name)));
        pause();
        main.findViewById(R.id.rela_person_info).performClick();
        PersonCenterActivity person = follow(main, PersonCenterActivity.class);
        pause();
        person.findViewById(R.id.address_manage).performClick();
        ContactListActivity list = follow(person, ContactListActivity.class);
        ListView rows = list.findViewById(R.id.swipeMenuLv);

        // the first address is added without the stored master data
        String verCheck = "c/resource/and/ver-check.do";
        // Removes the stored master data in three places: from storage, from CacheManager2's
        // memory and as a file. The first address is then saved without it. The assertion fails if
        // the file was not there to delete.
        String masterData = list.readStorageData(verCheck);
        CacheManager2.getInstance().put(verCheck, "");
        assertTrue(new File(list.getJsonCacheDir(verCheck)).delete());
        list.findViewById(R.id.addd_new_contact).performClick();
        AddNewContactActivity add = follow(list, AddNewContactActivity.class);
        ((EditText) add.findViewById(R.id.name_edit_save)).setText("张三");
        ((EditText) add.findViewById(R.id.phone_edit_save)).setText("1370000");
        // A seven-digit phone number is refused with the toast about the number of digits.
        add.findViewById(R.id.save_addr).performClick();
        assertEquals("请输入正确的手机号位数", ShadowToast.getTextOfLatestToast());
        // Idles the looper once, so whatever the refused save posted has run before saveAddress
        // uses the form again.
        waitFor(() -> true);
        saveAddress(add, "张三", phone, "文三路");
        // Puts the master data back in storage and in memory, so the second address and the later
        // steps run with it.
        list.writeStorageData(verCheck, masterData);
        CacheManager2.getInstance().put(verCheck, masterData);
        shadowOf(list).receiveResult(new Intent(list, AddNewContactActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        pause();
        list.findViewById(R.id.addd_new_contact).performClick();
        add = follow(list, AddNewContactActivity.class);
        saveAddress(add, "李四", "13700000095", "学院路");
        shadowOf(list).receiveResult(new Intent(list, AddNewContactActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> rows.getAdapter().getCount() == 2);
        screenshot(list, "cart-contacts");

        // Making row 1 the default moves that contact to the top of the list, where the edit below
        // finds it.
        onRow(rows, 1, R.id.swipe_set_default, true);
        waitFor(() -> "李四".equals(((Contact_Info) rows.getAdapter().getItem(0)).getContactName()));
        onRow(rows, 0, R.id.swipe_edit, false);
        AddNewContactActivity edit = follow(list, AddNewContactActivity.class);
        // The edit screen is filled from the chosen contact, including the fixed detail saved
        // earlier.
        assertEquals("8号楼", text(edit.getWindow().getDecorView(), R.id.addr_detail_edit_save));
        ((EditText) edit.findViewById(R.id.name_edit_save)).setText("李四四");
        edit.findViewById(R.id.save_addr).performClick();
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, AddNewContactActivity.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> "李四四".equals(((Contact_Info) rows.getAdapter().getItem(0)).getContactName()));
        // Deleting the row below the edited one leaves a single contact.
        onRow(rows, 1, R.id.swipe_delete, true);
        waitFor(() -> rows.getAdapter().getCount() == 1);

        // On the server, the one remaining contact carries the edited name, the default flag "1"
        // and city id 3301.
        List<Store.Contact> left = server.account(phone).contacts;
        assertEquals(1, left.size());
        assertEquals("李四四", left.get(0).contactName);
        assertEquals("1", left.get(0).isDefault);
        assertEquals(3301, left.get(0).cityId);
    }
}
