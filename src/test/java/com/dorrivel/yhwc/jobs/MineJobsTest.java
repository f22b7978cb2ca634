/*
 * Robolectric tests that start a local MallServer for each test, drive the app's real activities,
 * and check which screens get started and what the "Mine" tab shows. Before each test, login info
 * and cookies are cleared and a one-item version list is stored in SPUtils, so every test starts
 * logged out; tests log in through AppHarness when they need an account. Small helpers read, tap
 * and drag views on an activity's decor view, and collect started intents from the shadow
 * application, in the order they were started, so each test can check the target class and extras.
 */
package com.dorrivel.yhwc.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.params.order.CreateOrder;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.ui.activity.guide.OpenActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopCenterActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopManagerActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopMyProductActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mallserver.MallServer;

import static com.dorrivel.yhwc.AppHarness.await;
import static com.dorrivel.yhwc.AppHarness.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening from a push notice, and the "Mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Accounts on the local server; the tests show OWNER has an opened shop with corporation id
     * "1" and BUYER has none.
     */
    static final String BUYER = "13800000000";
    static final String OWNER = "13900000000";
    static final String PWD = "123456";

    private MallServer server;
    private Application app;

    @Before
    public void setUp() {
        // A fresh server is started here and stopped in tearDown, so every test talks to its own
        // instance.
        server = AppHarness.startServer();
        app = RuntimeEnvironment.getApplication();
        // Login state lives in APIConstants.LOGIN_INFO and the cookies; the logged-out test
        // depends on both being cleared here.
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
        new SPUtils(app).putString("tip_version_list", "[\"1.4.2\"]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * False both when the id is absent from this view tree and when the view or any ancestor is
     * not visible.
     */
    static boolean shows(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        // Fails with the id in the message instead of a NullPointerException; the 100 ms pump lets
        // the click's posted work run.
        assertNotNull("no view " + id, v);
        AppHarness.tap(v);
        AppHarness.pump(100);
    }

    /** Pulls the page down from a view's place on the screen, as a finger would. */
    static void pullDown(View root, int id) {
        // A layout pass is needed first, or the location and size read below would still be zero.
        AppHarness.frame();
        View from = root.findViewById(id);
        int[] at = new int[2];
        from.getLocationInWindow(at);
        // The gesture starts at the view's centre; five moves go 60 px further down each, 16 ms
        // apart, and the finger lifts 300 px below the start at 100 ms.
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    static Intent started(Class<?> expected) {
        // Waits up to 3000 ms, then checks the started activity by class name.
        Intent i = AppHarness.nextStarted(3000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Starts the app from a push notice and returns every screen it opens. */
    private List<Intent> push(String action, String userId) {
        // OpenActivity reads the push action and user id from these extras when it is set up.
        Robolectric.buildActivity(OpenActivity.class, new Intent().putExtra("appActionType", action)
                .putExtra("appUserId", userId)).setup();
        List<Intent> out = new ArrayList<>();
        // The first screen may depend on server calls, hence the long 15 s wait; the loop below
        // only drains what is already queued, without waiting.
        Intent first = AppHarness.nextStarted(15000);
        assertNotNull("the push opened nothing", first);
        out.add(first);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(i);
        }
        return out;
    }

    private static Intent of(List<Intent> intents, Class<?> type) {
        for (Intent i : intents) {
            // Intents with no component are skipped; the first match wins and null means none was
            // started.
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private MainActivity mineTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the Mine tab; the intents drained below would otherwise be taken by the
        // test's later started() checks.
        AppHarness.tapTab(a.findViewById(R.id.tabLayout), 3);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the location permission request of the main screen
        }
        return a;
    }

    // ---------------------------------------------------------------- 2 push notices

    @Test
    public void shopPushForTheOwnerOpensTheMineTabUnderTheMutualShopCentre() throws Exception {
        // Logging in only yields the owner's user id; clearing LOGIN_INFO afterwards makes the
        // push arrive with no local login info.
        String uid = AppHarness.loginAs(OWNER, PWD).userSimpleInfo.userId;
        APIConstants.LOGIN_INFO = null;
        List<Intent> opened = push("4", uid);
        // An action "4" push for the shop's own user opens exactly two screens, and the main
        // screen is told to show tab 3.
        assertEquals(2, opened.size());
        assertNotNull(of(opened, MShopCenterActivity.class));
        Intent main = of(opened, MainActivity.class);
        assertEquals(3, main.getIntExtra(MainActivity.EXTRA_POSITION, -1));

        MainActivity a = (MainActivity) AppHarness.launch(main).get();
        assertEquals(3, ((TabLayout) a.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View v = root(a);
        // The profile loads from the server, so this polls for up to 8 s until the owner's name
        // and shop status both appear.
        assertTrue(pumpUntil(() -> "店主小李".equals(text(v, R.id.tvName)) && shows(v, R.id.tvShopStatus), 8000));
    }

    @Test
    public void pushesStackTheSalesOrdersOrProductsOnlyForTheUserTheyName() {
        String uid = AppHarness.loginAs(OWNER, PWD).userSimpleInfo.userId;
        // Here the login is kept, so action "2" opens the sales list and action "3" the product
        // list for corporation "1".
        List<Intent> orders = push("2", uid);
        Intent sells = of(orders, ShopOrderBuyAndSellsListActivity.class);
        // business_type carries a string resource id, not text.
        assertEquals(R.string.shop_my_order_sells, sells.getIntExtra("business_type", 0));
        assertEquals("1", sells.getStringExtra("corporation_id"));
        assertEquals("1", of(push("3", uid), ShopMyProductActivity.class).getStringExtra("corporation_id"));

        // A push naming another user id opens only the main screen on tab 3.
        List<Intent> other = push("4", "1");
        assertEquals(1, other.size());
        assertEquals(3, of(other, MainActivity.class).getIntExtra(MainActivity.EXTRA_POSITION, -1));
    }

    // ---------------------------------------------------------------- 27 mine tab

    @Test
    public void mineTabShowsProfileAndOrderCountsAndOpensHelpAndService() throws Exception {
        AppHarness.loginAs(BUYER, PWD);
        View v = root(mineTab());
        // The first profile load must finish before checking that no pending-payment count is
        // shown.
        AppHarness.pump(1000);
        assertFalse(shows(v, R.id.tvDFKOrderNum));
        // One line of product 1, quantity 1, val_id "0", sent to the first saved address, creates
        // an order straight through the services, bypassing the UI.
        HashMap<String, Object> line = new HashMap<>();
        line.put("pid", "1");
        line.put("qty", "1");
        line.put("val_id", "0");
        List<HashMap<String, Object>> lines = new ArrayList<>();
        lines.add(line);
        String address = await(RetrofitUtil.create(UserService.class).getAddress()).list.get(0).id;
        await(RetrofitUtil.create(OrderService.class).createOrder(GsonUtil.toJson(new CreateOrder(lines, 1, "", address, ""))));

        // The new order only shows after a pull-to-refresh, which reloads the order counts.
        pullDown(v, R.id.tvName);
        assertTrue(pumpUntil(() -> shows(v, R.id.tvDFKOrderNum), 8000));
        assertEquals("1", text(v, R.id.tvDFKOrderNum));
        // Only the pending-payment count is visible, and the buyer has no shop status.
        assertFalse(shows(v, R.id.tvDFHOrderNum));
        assertFalse(shows(v, R.id.tvShopStatus));
        assertEquals(BUYER, text(v, R.id.tvName));
        assertFalse("the internal version shows before a tap of the version", shows(v, R.id.tvInternalVersion));
        // The internal version stays hidden until the version text is tapped.
        click(v, R.id.tvVersion);
        assertTrue(shows(v, R.id.tvInternalVersion));

        click(v, R.id.tvDFKOrder);
        // The pending-payment entry opens the order list at tab index 1.
        assertEquals(1, started(OrderActivity.class).getIntExtra("index", -1));

        click(v, R.id.llHelpCenter);
        Intent help = started(H5Activity.class);
        assertEquals("帮助中心", help.getStringExtra(H5Activity.TITLE));
        assertEquals(APIConstants.WEB_ROOT + "index.php/_CLIENT/Help/index", help.getStringExtra(H5Activity.WEB_URL));

        // With the permission granted and an activity registered for this exact call intent, the
        // package manager resolves it, so the dial can be started.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(call, dialer);
        click(v, R.id.llContactService);
        // Contacting service first shows a confirm dialog; the call starts only after its submit
        // button is tapped.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定联系客服？", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        AppHarness.tap(ask.findViewById(R.id.pop_submit));
        Intent dial = AppHarness.nextStarted(3000);
        assertNotNull("no call was placed", dial);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }

    @Test
    public void loggedOutMineTabAsksToLogInAndShopOwnerSeesShopStatus() throws Exception {
        View guest = root(mineTab());
        assertEquals("注册/登录", text(guest, R.id.tvName));
        assertFalse(shows(guest, R.id.tvDFKOrderNum));
        click(guest, R.id.tvAllOrder);
        started(LoginActivity.class);
        // A logged-out tap on all orders opens only the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        AppHarness.loginAs(OWNER, PWD);
        // After logging in, a new MainActivity is built so the tab loads with the owner's account.
        View v = root(mineTab());
        assertTrue(pumpUntil(() -> shows(v, R.id.tvShopStatus), 8000));
        assertEquals("店铺已开通", text(v, R.id.tvShopStatus));
        click(v, R.id.tvShopManager);
        Intent shop = AppHarness.nextStarted(8000);
        assertEquals(ShopManagerActivity.class.getName(), shop.getComponent().getClassName());
        // The shop manager screen gets the shop status as the string "2" alongside the "shop
        // opened" text shown on the tab.
        assertEquals("2", shop.getStringExtra("extra_shop_status"));
    }
}
