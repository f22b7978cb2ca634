/*
 * Drives the buyer's order flows under Robolectric against a local MallServer that is started
 * fresh for each test. The flows cover cart edits, placing and paying orders, the order lists, the
 * order detail actions, comments and address management. setUp logs the buyer in. Each test then
 * taps through real activities and fragments, or arranges server state through the app's own
 * Retrofit services with placeOrder, pay, writtenOff and received. Results are checked on screen
 * and again on the server. Navigation is followed by reading the harness's queue of started
 * intents with started() and launching them with start().
 */
package com.dorrivel.yhwc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.params.order.CreateOrder;
import com.dorrivel.yhwc.data.model.params.order.GetOrder;
import com.dorrivel.yhwc.data.model.params.order.OrderConfirm;
import com.dorrivel.yhwc.data.model.params.order.OrderPay;
import com.dorrivel.yhwc.data.model.params.user.AddressParams;
import com.dorrivel.yhwc.data.model.verify.VerifyNumber;
import com.dorrivel.yhwc.data.model.response.order.OrderCreateSuccess;
import com.dorrivel.yhwc.data.model.response.order.OrderDetail;
import com.dorrivel.yhwc.data.model.response.user.Address;
import com.dorrivel.yhwc.data.model.response.user.AddressId;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.address.AddressManagerActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.order.CommentActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.ui.activity.order.SettlementCenterActivity;
import com.dorrivel.yhwc.ui.activity.pay.PaySuccessActivity;
import com.dorrivel.yhwc.ui.fragment.main.ShopCarFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.KeyUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mallserver.MallServer;

import static com.dorrivel.yhwc.AppHarness.await;
import static com.dorrivel.yhwc.AppHarness.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, placing, paying, listing, handling and commenting orders; addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Buyer account and its password. PWD also serves as the pay password in pay(), in receipt
     * confirmation and in the wallet test, and writtenOff logs the owner in with it.
     */
    static final String BUYER = "13800000000";
    static final String PWD = "123456";

    /**
     * A new server for each test; its seeded data is the starting state the assertions count on,
     * such as one saved address and one cart line of quantity 2.
     */
    private MallServer server;
    /**
     * Only openCart sets this; tearDown destroys it when a test opened the main screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Service proxies used to arrange and check server state without the UI; they are built with
     * the test instance, before setUp logs in.
     */
    private final OrderService orders = RetrofitUtil.create(OrderService.class);
    private final UserService users = RetrofitUtil.create(UserService.class);

    @Before
    public void setUp() {
        // Stored login info and cookies are cleared before logging in, so the previous test's
        // session cannot carry over.
        server = AppHarness.startServer();
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
        AppHarness.loginAs(BUYER, PWD);
    }

    @After
    public void tearDown() {
        if (main != null) {
            // the cart tab is one shared instance: let it leave this activity
            main.pause().stop().destroy();
        }
        // The server stops last, after the main activity has gone through its teardown.
        server.stop();
    }

    // ------------------------------------------------------------------ steps

    static View find(View root, int id) {
        // A null root gives null instead of throwing, so pumpUntil conditions can poll views that
        // do not exist yet.
        return root == null ? null : root.findViewById(id);
    }

    /**
     * A missing view counts as not shown, the same as a hidden one; isShown also needs every
     * ancestor to be visible.
     */
    static boolean shows(View root, int id) {
        View v = find(root, id);
        return v != null && v.isShown();
    }

    /**
     * Fails with the id when the view is absent, then pumps 100 ms so that work posted by the
     * click runs before the next step.
     */
    static void click(View root, int id) {
        View v = find(root, id);
        assertNotNull("no view " + id, v);
        AppHarness.tap(v);
        AppHarness.pump(100);
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so assertEquals fails with a
        // readable message instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static boolean toastIs(String text) {
        // Comparing from the expected side keeps a missing toast a plain false, so this works as a
        // pumpUntil condition.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static View dialogView(FragmentActivity activity, String tag) {
        // Null until a fragment with that tag is added, and while it has no view.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /** The next screen the app starts; the system's permission prompts are passed over. */
    static Intent started(long ms) {
        Intent i;
        // An intent without a component is dropped and the wait starts again. Null means nothing
        // with a component arrived within ms, which tests use to assert that no screen opened.
        do {
            i = AppHarness.nextStarted(ms);
        } while (i != null && i.getComponent() == null);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent, Class<T> expected) throws Exception {
        assertNotNull("nothing was started", intent);
        // The class name is checked before launching, so a wrong navigation fails on the name
        // rather than on the cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) AppHarness.launch(intent).get();
    }

    /** The row of a list at a position, scrolled into view. */
    static View row(Activity a, int position) {
        // Scrolls and idles the main looper so the RecyclerView lays out that row. Without this an
        // off-screen position has no view holder, and the last line throws.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a list shows when the user scrolls it from top to bottom. */
    static String listText(RecyclerView list) {
        // Rows are bound one at a time by scrolling to each and idling, because a RecyclerView
        // only keeps views for rows near the screen. A row still without a holder is skipped, and
        // a list without an adapter gives an empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                out.append(AppHarness.screenText(row.itemView));
            }
        }
        return out.toString();
    }

    /** The view of a tab page, by its position in the pager. */
    static View page(FragmentActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Takes the view of the fragment the adapter returns for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** In the open region picker, takes the first entry of each of the three levels and submits. */
    static void pickFirstRegions(FragmentActivity a) {
        // The picker is looked up under the empty tag.
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull("region picker", picker);
        ViewPager pager = picker.getView().findViewById(R.id.viewPager);
        for (int level = 0; level < 3; level++) {
            // Copy of level that the lambda can capture, since level changes in the loop.
            int page = level;
            // One-element array so the lambda can hand back the list it found.
            ViewGroup[] list = new ViewGroup[1];
            assertTrue("regions of level " + level, pumpUntil(() -> {
                // Waits until the pager itself is on this level's page and that page's list has
                // rows; only then is the first row tapped.
                if (pager.getCurrentItem() != page || pager.getAdapter().getCount() <= page) {
                    return false;
                }
                Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
                list[0] = (ViewGroup) find(shown.getView(), R.id.region_list);
                return list[0] != null && list[0].getChildCount() > 0;
            }, 10000));
            AppHarness.tap(list[0].getChildAt(0));
            AppHarness.pump(200);
        }
        // Submit comes only after all three levels have been picked.
        click(picker.getView(), R.id.submit);
    }

    /** Opens the cart tab of the main screen and waits for the cart rows. */
    private View openCart() {
        // setup() takes the activity through create, start and resume. Tab 2 is the cart, whose
        // fragment is the single instance returned by getInstance.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHarness.tapTab(main.get().findViewById(R.id.tabLayout), 2);
        // select_shop exists only once the cart rows have loaded from the server.
        assertTrue("cart rows", pumpUntil(() -> find(ShopCarFragment.getInstance().getView(), R.id.select_shop) != null, 10000));
        return ShopCarFragment.getInstance().getView();
    }

    /** Cart → settle → the order form, once it shows the first address. */
    private OrderCreateActivity orderForm() throws Exception {
        View cart = openCart();
        click(cart, R.id.select_shop);
        // Selecting the shop and settling must start OrderCreateActivity within 3 s. The form is
        // ready once its address line shows the first saved address.
        click(cart, R.id.car_submit);
        OrderCreateActivity form = start(started(3000), OrderCreateActivity.class);
        assertTrue(pumpUntil(() -> text(form.getWindow().getDecorView(), R.id.order_address).contains("张三"), 10000));
        return form;
    }

    /** On the order form, opens the address list and picks the second address. */
    private void pickSecondAddress(OrderCreateActivity form, String pick) {
        click(form.getWindow().getDecorView(), R.id.order_address);
        // Row 1 is the second address. Checking its text before tapping makes a wrong list order
        // fail here rather than later.
        View picked = AppHarness.row(form.findViewById(R.id.recyclerView), 1);
        assertTrue(AppHarness.screenText(picked).contains(pick));
        AppHarness.tap(picked);
        assertTrue(pumpUntil(() -> text(form.getWindow().getDecorView(), R.id.order_address).contains(pick), 5000));
    }

    /** Cart → settle → order form (→ pick another address) → submit; returns what the form starts. */
    private Intent orderFromCart(String remark, String pick) throws Exception {
        OrderCreateActivity form = orderForm();
        // A null pick keeps the address the form chose.
        if (pick != null) {
            pickSecondAddress(form, pick);
        }
        ((EditText) form.findViewById(R.id.remark)).setText(remark);
        click(form.getWindow().getDecorView(), R.id.pay_submit);
        // Gives whatever the submit starts within 10 s, or null if nothing starts.
        return started(10000);
    }

    /** An order placed through the app's order service, as OrderCreateFragment sends it. */
    private OrderCreateSuccess placeOrder(String pid, int qty) {
        // One order line, with the quantity as a string and val_id "0". The order goes to the
        // first saved address.
        HashMap<String, Object> line = new HashMap<>();
        line.put("pid", pid);
        line.put("qty", String.valueOf(qty));
        line.put("val_id", "0");
        List<HashMap<String, Object>> lines = new ArrayList<>();
        lines.add(line);
        String addressId = await(users.getAddress()).list.get(0).id;
        return await(orders.createOrder(GsonUtil.toJson(new CreateOrder(lines, 1, "", addressId, ""))));
    }

    private void pay(OrderCreateSuccess o) {
        // The pay key is made from the user id, order id, order number and place time,
        // concatenated in that order.
        String key = KeyUtil.creatKey(APIConstants.LOGIN_INFO.userId + o.id + o.orderSn + o.placeAt);
        await(orders.orderPay(GsonUtil.toJson(new OrderPay(String.valueOf(o.id), key, PWD, "1"))));
    }

    /** The shop owner writes the paid order off at the counter, so it waits for receipt. */
    private void writtenOff(OrderCreateSuccess o) {
        // The verify code has to be read while the buyer is logged in. The owner account then
        // writes the order off with it, and the buyer is logged back in so the caller's later
        // calls run as the buyer.
        String code = detail(String.valueOf(o.id)).orderInfo.verifyCode;
        BaseApplication.clearAllCookie();
        AppHarness.loginAs("13900000000", PWD);
        await(orders.verifyOrder(GsonUtil.toJson(new VerifyNumber(code))));
        BaseApplication.clearAllCookie();
        AppHarness.loginAs(BUYER, PWD);
    }

    private OrderDetail detail(String id) {
        return await(orders.getOrderDetail(GsonUtil.toJson(new GetOrder(id, ""))));
    }

    private Intent detailIntent(OrderCreateSuccess o) {
        // The order id goes into the order_id extra as a string.
        return new Intent().setClassName("com.dorrivel.yhwc", OrderDetailActivity.class.getName())
                .putExtra("order_id", String.valueOf(o.id));
    }

    // ------------------------------------------------------------------ 17 cart

    @Test
    public void cartChangesQuantityTotalsAndDeletes() {
        View cart = openCart();
        click(cart, R.id.select_shop);
        // With the one cart line selected, the total reads 2 items for 79.80, so one unit is
        // 39.90.
        assertTrue(text(cart, R.id.car_total), text(cart, R.id.car_total).contains("2件 总计: 79.80"));

        click(cart, R.id.count_up);
        // One tap up gives 3 × 39.90 = 119.70, and the server's cart line must hold 3 as well.
        assertTrue(pumpUntil(() -> text(cart, R.id.car_total).contains("3件 总计: 119.70"), 5000));
        assertEquals("3", await(users.getCart()).listDate.get(0).quantity);

        // Deleting the only line hides the bottom bar, shows the empty-cart text and empties the
        // server cart.
        click(cart, R.id.car_delete);
        assertTrue(pumpUntil(() -> toastIs("商品删除成功"), 5000));
        assertFalse(shows(cart, R.id.bottom_bar));
        assertTrue(pumpUntil(() -> AppHarness.screenText(cart).contains("购物车还是空的\n去逛逛"), 5000));
        assertTrue(await(users.getCart()).listDate.isEmpty());
    }

    @Test
    public void cartRefusesAQuantityBelowOneAndCheckoutWithNothingSelected() {
        View cart = openCart();
        // With nothing selected, checkout only toasts; started(200) returning null shows that no
        // screen opened.
        click(cart, R.id.car_submit);
        assertEquals("请选择商品", toast());
        assertEquals(null, started(200));

        // The line starts at 2. One tap down reaches 1; a second tap is refused with a toast, and
        // the server keeps 1.
        click(cart, R.id.count_down);
        assertTrue(pumpUntil(() -> "1".equals(text(cart, R.id.car_count)), 5000));
        click(cart, R.id.count_down);
        assertEquals("商品数量不能小于1", toast());
        assertEquals("1", await(users.getCart()).listDate.get(0).quantity);
    }

    @Test
    public void typingACartQuantityKeepsIt() {
        View cart = openCart();
        ((EditText) find(cart, R.id.car_count)).setText("3");
        AppHarness.pump(100);
        assertEquals("3", text(cart, R.id.car_count));
    }

    // ------------------------------------------------------------------ 18 place an order

    @Test
    public void placeOrderWithAddressAndRemark() throws Exception {
        // A second address is added so that the form has one to switch to.
        await(users.addAddress(GsonUtil.toJson(new AddressParams("", "李四", "2", "3", "5", "人民路8号", "13700000001", "", "510000"))));
        Intent settle = orderFromCart("请下午送", "李四");
        assertNotNull(settle);
        assertEquals(SettlementCenterActivity.class.getName(), settle.getComponent().getClassName());
        String orderId = settle.getStringExtra(SettlementCenterActivity.EXTRA_ORDER_ID);
        // The settle intent carries the new order id and the total 87.8 as a string.
        assertEquals("87.8", settle.getStringExtra(SettlementCenterActivity.EXTRA_TOTAL_PRICE));

        // The server's detail must show the remark, status 2, the picked street and an emptied
        // cart.
        OrderDetail d = detail(orderId);
        assertEquals("请下午送", d.orderInfo.customerRemark);
        assertEquals("2", d.orderInfo.statusid);
        assertTrue(d.orderDelivery.fulladdress.contains("人民路8号"));
        assertTrue("the ordered line leaves the cart", await(users.getCart()).listDate.isEmpty());
    }

    @Test
    public void orderFormWithoutAddressAsksForOne() throws Exception {
        Address only = await(users.getAddress()).list.get(0);
        // Deleting the only seeded address leaves the form showing its no-address prompt.
        await(users.deleteAddress(GsonUtil.toJson(new AddressId(only.id))));
        View cart = openCart();
        click(cart, R.id.select_shop);
        click(cart, R.id.car_submit);
        OrderCreateActivity form = start(started(3000), OrderCreateActivity.class);
        View root = form.getWindow().getDecorView();
        assertTrue(pumpUntil(() -> text(root, R.id.order_address).contains("您还没有创建收货地址"), 10000));
        // Submitting without an address toasts, and nothing starts within 300 ms.
        click(root, R.id.pay_submit);
        assertEquals("请选择地址", toast());
        assertEquals(null, started(300));
    }

    @Test
    public void deletingThePickedAddressUnpicksIt() throws Exception {
        await(users.addAddress(GsonUtil.toJson(new AddressParams("", "李四", "2", "3", "5", "人民路8号", "13700000001", "", "510000"))));
        OrderCreateActivity form = orderForm();
        pickSecondAddress(form, "李四");
        click(form.getWindow().getDecorView(), R.id.order_address);
        // Deletes the picked address from the address list inside the form's own activity.
        AppHarness.tap(AppHarness.row(form.findViewById(R.id.recyclerView), 1).findViewById(R.id.del));
        assertTrue(pumpUntil(() -> !listText(form.findViewById(R.id.recyclerView)).contains("李四"), 5000));
        // Back returns to the form, which must fall back to the remaining first address.
        form.onBackPressed();
        assertTrue(pumpUntil(() -> text(form.getWindow().getDecorView(), R.id.order_address).contains("张三"), 5000));
    }

    // ------------------------------------------------------------------ 19 pay from the wallet

    @Test
    public void payOrderFromWalletWithPayPassword() throws Exception {
        SettlementCenterActivity settle = start(orderFromCart("", null), SettlementCenterActivity.class);
        View root = settle.getWindow().getDecorView();
        EditText pw = settle.findViewById(R.id.pay_password_edit);

        // A wrong pay password toasts and leaves MCredit at 200.00.
        pw.setText("654321");
        click(root, R.id.determine_pay);
        assertTrue(pumpUntil(() -> toastIs("支付密码错误"), 5000));
        assertEquals("200.00", await(users.getUserCreditInfo()).MCredit);

        // The right password starts PaySuccessActivity showing 87.80, and the wallet goes from
        // 200.00 to 200.00 − 87.80 = 112.20 while cash stays at 500.00.
        pw.setText(PWD);
        click(root, R.id.determine_pay);
        Intent done = started(5000);
        PaySuccessActivity success = start(done, PaySuccessActivity.class);
        AppHarness.pump(300);
        assertTrue(AppHarness.screenText(success.getWindow().getDecorView()).contains("87.80"));
        Wealth w = await(users.getUserCreditInfo());
        assertEquals("112.20", w.MCredit);
        assertEquals("500.00", w.cash);
    }

    // ------------------------------------------------------------------ 20 my orders

    @Test
    public void ordersListedByStatusAndCancelled() throws Exception {
        // One unpaid order for product 2 and one paid order for product 3. The list opens with
        // index 1, and page 1 must show only the unpaid order's product while page 2 shows the
        // paid one.
        OrderCreateSuccess unpaid = placeOrder("2", 1);
        pay(placeOrder("3", 1));
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        View toPay = page(list, 1);
        View toShip = page(list, 2);
        // Waits for both pages' rows: the cancel button on the unpaid row and the status on the
        // paid row.
        assertTrue(pumpUntil(() -> find(toPay, R.id.order_other_edit) != null
                && find(toShip, R.id.order_status) != null, 10000));
        assertTrue(AppHarness.screenText(toPay).contains("云南小粒咖啡"));
        assertFalse(AppHarness.screenText(toPay).contains("高原红皮土豆"));
        assertTrue(AppHarness.screenText(toShip).contains("高原红皮土豆"));

        // The cancel is confirmed in a dialog. The row's cancel button then disappears, and the
        // server reports status 10 for that order.
        click(toPay, R.id.order_other_edit);
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_submit));
        assertTrue(pumpUntil(() -> find(toPay, R.id.order_other_edit) == null, 5000));
        assertEquals("10", detail(String.valueOf(unpaid.id)).orderInfo.statusid);
    }

    // ------------------------------------------------------------------ 21 order detail

    @Test
    public void orderDetailPaysCancelsShowsCodeAndConfirmsReceipt() throws Exception {
        OrderCreateSuccess unpaid = placeOrder("2", 1);
        OrderDetailActivity a = start(detailIntent(unpaid), OrderDetailActivity.class);
        View root = a.getWindow().getDecorView();
        // On an unpaid order, the pay button starts the settlement screen with this order's id and
        // a pay account.
        assertTrue(pumpUntil(() -> shows(root, R.id.payment_btn) && "去支付".equals(text(root, R.id.payment_btn)), 10000));
        click(root, R.id.payment_btn);
        Intent settle = started(2000);
        assertEquals(SettlementCenterActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(String.valueOf(unpaid.id), settle.getStringExtra(SettlementCenterActivity.EXTRA_ORDER_ID));
        assertNotNull(settle.getParcelableExtra(SettlementCenterActivity.EXTRA_PAY_ACCOUNT));
        // The white button, once confirmed in its dialog, cancels the order and closes the screen,
        // leaving status 10.
        click(root, R.id.white_btn);
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_submit));
        assertTrue(pumpUntil(a::isFinishing, 5000));
        assertEquals("10", detail(String.valueOf(unpaid.id)).orderInfo.statusid);

        OrderCreateSuccess paid = placeOrder("3", 1);
        pay(paid);
        String code = detail(String.valueOf(paid.id)).orderInfo.verifyCode;
        OrderDetailActivity b = start(detailIntent(paid), OrderDetailActivity.class);
        View rootB = b.getWindow().getDecorView();
        // After payment, the QR row enables once the detail loads, and its dialog shows the same
        // verify code the server gave.
        assertTrue(pumpUntil(() -> find(rootB, R.id.rl_order_qrcode).isEnabled(), 10000));
        click(rootB, R.id.rl_order_qrcode);
        View codeView = dialogView(b, "核销二维码");
        assertNotNull(codeView);
        assertTrue(text(codeView, R.id.verify_code).contains(code));

        // After the write-off, a new detail screen offers receipt. Confirming with the pay
        // password starts CommentActivity and moves the order to status 7.
        writtenOff(paid);
        OrderDetailActivity c = start(detailIntent(paid), OrderDetailActivity.class);
        View rootC = c.getWindow().getDecorView();
        assertTrue(pumpUntil(() -> "确认收货".equals(text(rootC, R.id.payment_btn)), 10000));
        click(rootC, R.id.payment_btn);
        View pwDialog = dialogView(c, "输入支付密码");
        ((EditText) find(pwDialog, R.id.pay_pw)).setText(PWD);
        click(pwDialog, R.id.pop_submit);
        Intent comment = started(5000);
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("7", detail(String.valueOf(paid.id)).orderInfo.statusid);
    }

    @Test
    public void orderWrittenOffWhileOpenOffersReceiptOnReturn() throws Exception {
        OrderCreateSuccess paid = placeOrder("3", 1);
        pay(paid);
        // Launched through a controller so that the test can pause and resume it. The pay button
        // stays hidden until the write-off, and a resume alone must then reload the order and show
        // the receipt button.
        ActivityController<OrderDetailActivity> c = AppHarness.launch(detailIntent(paid));
        View root = c.get().getWindow().getDecorView();
        assertTrue(pumpUntil(() -> find(root, R.id.rl_order_qrcode).isEnabled(), 10000));
        assertFalse(shows(root, R.id.payment_btn));
        writtenOff(paid);
        c.pause().resume();
        assertTrue(pumpUntil(() -> shows(root, R.id.payment_btn) && "确认收货".equals(text(root, R.id.payment_btn)), 10000));
    }

    @Test
    public void wrongPayPasswordOnReceiptOffersRecoveryAndKeepsTheOrder() throws Exception {
        OrderCreateSuccess paid = placeOrder("3", 1);
        pay(paid);
        writtenOff(paid);
        OrderDetailActivity c = start(detailIntent(paid), OrderDetailActivity.class);
        View root = c.getWindow().getDecorView();
        assertTrue(pumpUntil(() -> "确认收货".equals(text(root, R.id.payment_btn)), 10000));
        click(root, R.id.payment_btn);
        View pwDialog = dialogView(c, "输入支付密码");
        ((EditText) find(pwDialog, R.id.pay_pw)).setText("000000");
        click(pwDialog, R.id.pop_submit);
        // The error dialog sits under the empty tag and shows the app's error_pay_pw text. The
        // order stays at status 6, the status it has after a write-off.
        assertTrue(pumpUntil(() -> dialogView(c, "") != null, 5000));
        assertTrue(AppHarness.screenText(dialogView(c, "")).contains(c.getString(R.string.error_pay_pw)));
        assertEquals("6", detail(String.valueOf(paid.id)).orderInfo.statusid);
    }

    // ------------------------------------------------------------------ 22 comment

    private OrderCreateSuccess received() {
        // Brings an order to the received state through the services: place, pay, write off, then
        // confirm receipt with the pay password.
        OrderCreateSuccess o = placeOrder("3", 1);
        pay(o);
        writtenOff(o);
        await(orders.orderConfirm(GsonUtil.toJson(new OrderConfirm(String.valueOf(o.id), PWD))));
        return o;
    }

    private CommentActivity commentScreen(OrderCreateSuccess o) throws Exception {
        CommentActivity a = start(new Intent().setClassName("com.dorrivel.yhwc", CommentActivity.class.getName())
                .putExtra("order_id", String.valueOf(o.id)).putExtra("is_order_list", true), CommentActivity.class);
        // The screen is ready once the product score bar exists.
        assertTrue(pumpUntil(() -> a.findViewById(R.id.product_score) != null, 10000));
        return a;
    }

    @Test
    public void commentOnAnOrder() throws Exception {
        // A five-star rating and a text are submitted. This toasts success, starts
        // OrderDetailActivity and moves the order from status 7 to 8.
        OrderCreateSuccess o = received();
        CommentActivity a = commentScreen(o);
        ((RatingBar) a.findViewById(R.id.product_score)).setRating(5f);
        ((EditText) a.findViewById(R.id.product_comment)).setText("土豆很新鲜");
        click(a.getWindow().getDecorView(), R.id.comment_submit);
        Intent next = started(5000);
        assertEquals("评论成功", toast());
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", detail(String.valueOf(o.id)).orderInfo.statusid);
    }

    @Test
    public void commentWithoutAScoreIsNotSent() throws Exception {
        OrderCreateSuccess o = received();
        CommentActivity a = commentScreen(o);
        // Submitting without a rating toasts a refusal, keeps the screen open and leaves status 7.
        click(a.getWindow().getDecorView(), R.id.comment_submit);
        assertEquals("请评价所有商品", toast());
        assertFalse(a.isFinishing());
        assertEquals("7", detail(String.valueOf(o.id)).orderInfo.statusid);
    }

    // ------------------------------------------------------------------ 35 addresses

    @Test
    public void addEditDefaultAndDeleteAddresses() throws Exception {
        AddressManagerActivity a = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The list is loaded once it shows the seeded address.
        assertTrue(pumpUntil(() -> AppHarness.screenText(root).contains("张三"), 10000));

        // add: form, region picker (three levels), save
        click(root, R.id.add_address);
        // The add form shows in the same activity; address_save appearing means it is open.
        assertTrue(pumpUntil(() -> find(root, R.id.address_save) != null, 3000));
        ((EditText) a.findViewById(R.id.ae_name)).setText("李四");
        ((EditText) a.findViewById(R.id.ae_phone)).setText("13700000001");
        ((EditText) a.findViewById(R.id.ae_address)).setText("人民路8号");
        click(root, R.id.area);
        // The area has to be filled through the three-level picker before saving.
        pickFirstRegions(a);
        click(root, R.id.address_save);
        assertTrue(pumpUntil(() -> toastIs("成功添加新地址"), 5000));
        // The server then holds two addresses, and the list shows the new one.
        assertEquals(2, await(users.getAddress()).list.size());
        assertTrue(pumpUntil(() -> listText(a.findViewById(R.id.recyclerView)).contains("李四"), 5000));

        // edit the first one
        AppHarness.tap(row(a, 0).findViewById(R.id.edit));
        // Editing reuses the same form; only the name changes.
        assertTrue(pumpUntil(() -> find(root, R.id.address_save) != null, 3000));
        ((EditText) a.findViewById(R.id.ae_name)).setText("张三丰");
        click(root, R.id.address_save);
        assertTrue(pumpUntil(() -> toastIs("地址修改成功"), 5000));
        assertTrue(pumpUntil(() -> listText(a.findViewById(R.id.recyclerView)).contains("张三丰"), 5000));

        // make the second one the default
        AppHarness.tap(row(a, 1).findViewById(R.id.default_address));
        // Ticking the default box on row 1 must clear the one on row 0. On the server, only the
        // added address has isDefault "1" and every other address has "0".
        assertTrue(pumpUntil(() -> !((CheckBox) row(a, 0).findViewById(R.id.default_address)).isChecked(), 5000));
        for (Address x : await(users.getAddress()).list) {
            assertEquals(x.consignee, "李四".equals(x.consignee) ? "1" : "0", x.isDefault);
        }

        // delete the first
        AppHarness.tap(row(a, 0).findViewById(R.id.del));
        // Deleting row 0 removes the edited address from the list and leaves one address on the
        // server.
        assertTrue(pumpUntil(() -> !listText(a.findViewById(R.id.recyclerView)).contains("张三丰"), 5000));
        assertEquals(1, await(users.getAddress()).list.size());
    }
}
