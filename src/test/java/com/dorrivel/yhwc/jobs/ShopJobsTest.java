/*
 * Drives the shop owner's screens under Robolectric against a local MallServer. They cover the
 * shop hub, opening a personal or enterprise shop, releasing and editing products, managing and
 * picking goods, sales orders, write-offs and their records, the supplier application and the
 * invite QR code. Tests switch between buyer and owner with login() and arrange data through the
 * app's own services with call(). They follow navigation with started() and follow(), which drain
 * the application's queue of started activities. setUp routes HTTPS to the server's port,
 * re-enables ButterKnife clicks and grants camera and storage permissions, and tearDown removes
 * the proxy settings.
 */
package com.dorrivel.yhwc.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.params.order.GetOrder;
import com.dorrivel.yhwc.data.model.params.order.OrderPay;
import com.dorrivel.yhwc.data.model.params.order.ShopOrderDetailParams;
import com.dorrivel.yhwc.data.model.params.shop.EditProduct;
import com.dorrivel.yhwc.data.model.params.shop.TribeShopProductListParam;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.corporation.CorporationInfo;
import com.dorrivel.yhwc.data.model.response.order.OrderCreateSuccess;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopMyProductInfo;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.model.verify.VerifyNumber;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.mine.InviteActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderDetailActivity;
import com.dorrivel.yhwc.ui.activity.search.ChoiceGoodsActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopManagerActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopMyProductActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopOpenActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopOpenStatusActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopOpenVerifyActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopReleaseProductActivity;
import com.dorrivel.yhwc.ui.activity.shop.WebActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierApplyActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierDoingActivity;
import com.dorrivel.yhwc.ui.activity.verification.QRCodeVerificationActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationRecordActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationServiceActivity;
import com.dorrivel.yhwc.ui.fragment.order.ShopOrderBuyAndSellsListFragment;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.KeyUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.jallatro.adapter.BaseCommonRvAdapter;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import mallserver.MallServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop owner's screens, run against the shop-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Owner of shop 1, the corporation id "1" used throughout, and a buyer with no open shop. Both
     * log in with 123456.
     */
    private static final String OWNER = "13900000000";
    private static final String BUYER = "13800000000";

    private MallServer server;
    private Context context;

    @Before
    public void setUp() {
        // The server has to be running before its port can be read for the proxy.
        server = AppHarness.startServer();
        // WeChat's pay API is https: send it to the replacement too, which refuses it, so no test leaves the machine
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        // Application context, used to build intents and look up strings.
        context = RuntimeEnvironment.getApplication();
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
        // ButterKnife drops clicks until a posted task re-enables them; a new test's looper never runs the last test's task
        try {
            // Sets the static enabled flag through reflection; a missing field fails setUp with an
            // AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Granted up front so that picture picking goes ahead without a permission prompt.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the properties keeps later tests in the same JVM from being routed to a stopped
        // port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    // ------------------------------------------------------------------ helpers

    private void login(String account) {
        // Cookies are cleared first so the new login does not mix with the previous account's
        // session.
        BaseApplication.clearAllCookie();
        AppHarness.loginAs(account, "123456");
    }

    /** Sends one request through the app's own service and returns its data. */
    @SuppressWarnings("unchecked")
    private <T> T call(Flowable<HttpResult<T>> request) {
        // The box takes either the value or the error, from whichever callback fires.
        // HttpResultTransformer turns the HttpResult into its data.
        Object[] box = new Object[1];
        request.compose(new HttpResultTransformer<>()).subscribe(v -> box[0] = v, e -> box[0] = e);
        // The looper is pumped for up to 10 s until the box is filled; an error is rethrown as an
        // AssertionError, so a failed request fails the test at this call.
        assertTrue(AppHarness.pumpUntil(() -> box[0] != null, 10000));
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        return (T) box[0];
    }

    private UserSimpleInfo me() {
        // Looks up the user by the id in LOGIN_INFO, so a login() must come first.
        return call(RetrofitUtil.create(UserService.class)
                .getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId))));
    }

    private List<EasyShopMyProductInfo> shopProducts(String type) {
        // Shop 1's products of one type, first page, up to 50 per page. Tests pass the types "0",
        // "1" and "2".
        TribeShopProductListParam p = new TribeShopProductListParam();
        p.corporationId = "1";
        p.isShowFx = "1";
        p.type = type;
        ListData<EasyShopMyProductInfo> page = call(RetrofitUtil.create(ShopService.class)
                .getTribeShopProductList(GsonUtil.toJson(p), "{\"currPage\":1,\"perPage\":50}"));
        return page.list;
    }

    /** The buyer orders one of a product of shop 1, and pays from cash when asked; gives the order id. */
    private OrderCreateSuccess buyerOrders(String productId, boolean pay) {
        OrderService orders = RetrofitUtil.create(OrderService.class);
        // The body is written by hand: address 1 and a single line of quantity 1.
        OrderCreateSuccess o = call(orders.createOrder("{\"address_id\":\"1\",\"order_item\":[{\"pid\":\""
                + productId + "\",\"qty\":\"1\"}]}"));
        if (pay) {
            // Same key formula as the order tests: user id, order id, order number and place time,
            // concatenated.
            String key = KeyUtil.creatKey(APIConstants.LOGIN_INFO.userId + o.id + o.orderSn + o.placeAt);
            call(orders.orderPay(GsonUtil.toJson(new OrderPay(String.valueOf(o.id), key, "123456", "2"))));
        }
        return o;
    }

    /** Waits until the app starts the given screen and returns that intent (others are passed over). */
    private Intent started(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        // Each poll drains the queue and drops intents for other screens and intents without a
        // component, so those are gone for any later check.
        AppHarness.pumpUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        // A timeout of 10 s fails with the screen's simple name.
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** Whether the app has started that screen (the queue of started screens is emptied). */
    private static boolean startedAny(Class<? extends Activity> type) {
        boolean found = false;
        // Reads the whole queue rather than stopping at the first match, so the queue is empty
        // afterwards either way.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // Launches through the harness and returns the running activity, cast to the type the
        // caller expects.
        return (T) AppHarness.launch(intent).get();
    }

    private <T extends Activity> T follow(Class<T> type) throws Exception {
        return open(started(type));
    }

    /** Clicks a view that opens the picture picker, and answers it with one small picture. */
    private void pickPicture(Activity activity, View trigger) throws Exception {
        click(trigger);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The trigger has to start an activity for result within 5 s.
        assertTrue(AppHarness.pumpUntil(() -> (request[0] = shadow.getNextStartedActivityForResult()) != null, 5000));
        // A 40×40 PNG goes into the cache dir under a nanoTime name, so repeated picks do not
        // clash.
        File file = new File(context.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answered as RESULT_OK with the file's URI, using the request's own request code.
        shadow.callOnActivityResult(request[0].requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Clicks as a user would: after the looper has run, so ButterKnife's click debounce has ended. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.tap(view);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // Only the view's own visibility counts here, not its parents', unlike isShown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks a button of the showing dialog that holds it. */
    private static void confirm(int buttonId) {
        // dialogWith waits up to 5 s for a showing dialog that holds the button.
        click(AppHarness.dialogWith(buttonId, 5000).findViewById(buttonId));
    }

    /** The view of one list row, once the list holds at least that many rows. */
    private static View row(RecyclerView list, int position) {
        return AppHarness.row(list, position);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int rowCount(RecyclerView list) {
        // Counts the adapter's data rather than laid-out rows; an adapter that is not a
        // BaseQuickAdapter throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String screen(Activity activity) {
        return AppHarness.screenText(activity.getWindow().getDecorView());
    }

    private static boolean toasted(String text) {
        // Polls the latest toast for up to 10 s and returns false on timeout, so callers wrap it
        // in assertTrue.
        return AppHarness.pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    // ------------------------------------------------------------------ 38 shop manager hub

    @Test
    public void hubFromMineShowsTheMenuOfAnOpenShopAndLeadsToItsOrders() throws Exception {
        login(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 holds the shop-manager entry.
        AppHarness.tapTab(main.findViewById(R.id.tabLayout), 3);
        assertTrue(AppHarness.pumpUntil(() -> main.findViewById(R.id.tvShopManager) != null, 5000));
        click(main.findViewById(R.id.tvShopManager));
        Intent hubIntent = started(ShopManagerActivity.class);
        // For the owner, the hub gets shop status "2" and shows the menu with the other two panels
        // hidden.
        assertEquals("2", hubIntent.getStringExtra(ShopManagerActivity.EXTRA_SHOP_STATUS));
        ShopManagerActivity hub = open(hubIntent);
        assertTrue(shown(hub, R.id.llMenu));
        assertFalse(shown(hub, R.id.llNotOpened));
        assertFalse(shown(hub, R.id.llInAudit));
        click(hub.findViewById(R.id.tvOrder));
        // The order entry passes corporation id "1".
        Intent orders = started(ShopOrderBuyAndSellsListActivity.class);
        assertEquals("1", orders.getStringExtra("corporation_id"));
    }

    @Test
    public void hubWithoutAStatusClosesAndOneNotOpenedOffersToOpen() throws Exception {
        login(BUYER);
        // Without the status extra, the hub finishes at once with a toast.
        ShopManagerActivity broken = open(new Intent(context, ShopManagerActivity.class));
        assertTrue(broken.isFinishing());
        assertEquals("店铺状态异常", ShadowToast.getTextOfLatestToast());
        // The buyer's own status from the server must show the not-opened panel; status "1" shows
        // the in-audit text.
        ShopManagerActivity hub = open(new Intent(context, ShopManagerActivity.class)
                .putExtra(ShopManagerActivity.EXTRA_SHOP_STATUS, me().corStatus));
        assertTrue(shown(hub, R.id.llNotOpened));
        assertFalse(shown(hub, R.id.llMenu));
        assertTrue(screen(hub).contains("还没有开店"));
        ShopManagerActivity inAudit = open(new Intent(context, ShopManagerActivity.class)
                .putExtra(ShopManagerActivity.EXTRA_SHOP_STATUS, "1"));
        assertTrue(screen(inAudit).contains("审核中"));
    }

    // ------------------------------------------------------------------ 39 open a shop

    @Test
    public void personalShopOpensAfterTheIdCheck() throws Exception {
        login(BUYER);
        ShopManagerActivity hub = open(new Intent(context, ShopManagerActivity.class)
                .putExtra(ShopManagerActivity.EXTRA_SHOP_STATUS, "0"));
        // Status "0" offers the open button.
        click(hub.findViewById(R.id.btOpenShop));
        ShopOpenActivity form = follow(ShopOpenActivity.class);
        AppHarness.pump(300);
        // A first application shows no toast.
        assertNull("a first application shows no error", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etBusiness, "高原水果");
        click(form.findViewById(R.id.btNext));
        ShopOpenVerifyActivity verify = follow(ShopOpenVerifyActivity.class);
        // The verify step refuses without the front ID picture. With both pictures and the
        // agreement ticked, it starts the status screen with "2", which the server then reports
        // for the buyer as well.
        click(verify.findViewById(R.id.btNext));
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast());
        pickPicture(verify, verify.findViewById(R.id.ivFront));
        pickPicture(verify, verify.findViewById(R.id.ivBlack));
        click(verify.findViewById(R.id.ivAgree));
        click(verify.findViewById(R.id.btNext));
        Intent statusIntent = started(ShopOpenStatusActivity.class);
        assertEquals("2", statusIntent.getStringExtra(ShopOpenStatusActivity.EXTRA_SHOP_STATUS));
        ShopOpenStatusActivity status = open(statusIntent);
        assertTrue(shown(status, R.id.llPass));
        assertTrue(screen(status).contains("店铺已开通"));
        assertEquals("2", me().corStatus);
        // The same status screen given "4" shows the submitted-for-review text instead.
        assertTrue(screen(open(new Intent(statusIntent).putExtra(ShopOpenStatusActivity.EXTRA_SHOP_STATUS, "4")))
                .contains("提交审核成功"));
    }

    @Test
    public void enterpriseApplicationWaitsUnpaidWithoutWeChat() throws Exception {
        login(BUYER);
        ShopOpenActivity form = open(new Intent(context, ShopOpenActivity.class));
        click(form.findViewById(R.id.tvTypeEnterprise));
        type(form, R.id.etShopName, "云岭果园 店");
        // A shop name containing a space is refused with a toast, and a complete form without the
        // agreement is refused too.
        click(form.findViewById(R.id.btSubmit));
        assertEquals("店铺名称只能是中文、数字、字母", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etShopName, "云岭果园");
        type(form, R.id.etContacts, "张三");
        type(form, R.id.etMobile, "13800000000");
        pickPicture(form, form.findViewById(R.id.ivBusinessLicense));
        type(form, R.id.etBusiness, "水果");
        type(form, R.id.etRequest, "线上销售");
        click(form.findViewById(R.id.btSubmit));
        assertEquals("请同意商家入驻协议", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.ivAgree));
        click(form.findViewById(R.id.btSubmit));
        CorporationService corporations = RetrofitUtil.create(CorporationService.class);
        // The server's corporation info has to become corType "0" and stay unpaid.
        assertTrue(AppHarness.pumpUntil(() -> "0".equals(call(corporations.corporationInfo()).corType), 10000));
        // The submit's remaining steps get a second before the form and the queue are checked: the
        // form stays open and no status screen is started.
        AppHarness.pump(1000);
        CorporationInfo info = call(corporations.corporationInfo());
        assertEquals("0", info.isPaied);
        assertFalse("no WeChat: the form stays open", form.isFinishing());
        assertFalse(startedAny(ShopOpenStatusActivity.class));
    }

    // ------------------------------------------------------------------ 40 release a product

    @Test
    public void releasedProductJoinsTheShopsGoods() throws Exception {
        login(OWNER);
        // Release mode for shop 1. Saving without a photo is refused; the first cell of the image
        // grid opens the picker.
        ShopReleaseProductActivity release = open(new Intent(context, ShopReleaseProductActivity.class)
                .setAction(ShopReleaseProductActivity.ACTION_RELEASE)
                .putExtra(ShopReleaseProductActivity.EXTRA_CORPORATION_ID, "1"));
        assertEquals("发布商品", text(release, R.id.tvToolbarTitle));
        click(release.findViewById(R.id.btRelease));
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        pickPicture(release, row(release.findViewById(R.id.engrvImg), 0));
        type(release, R.id.etTitle, "高原蓝莓 125g");
        type(release, R.id.etRetailPrice, "25.00");
        type(release, R.id.etStock, "50");
        click(release.findViewById(R.id.btRelease));
        // Confirming the dialog finishes the screen. The server's type "1" list then has the new
        // product first, with the entered price as vipPrice, stock 50 and on sale.
        confirm(R.id.tv_confirm);
        assertTrue(release.isFinishing());
        EasyShopMyProductInfo added = shopProducts("1").get(0);
        assertEquals("高原蓝莓 125g", added.name);
        assertEquals("25.00", added.vipPrice);
        assertEquals("50", added.stock);
        assertEquals("1", added.isOnSale);
    }

    @Test
    public void editLoadsOnlyTheShopsOwnProductAndSavesTheChange() throws Exception {
        login(OWNER);
        // Product 6 is not shop 1's, so edit mode toasts and leaves the title empty.
        ShopReleaseProductActivity foreign = open(new Intent(context, ShopReleaseProductActivity.class)
                .setAction(ShopReleaseProductActivity.ACTION_EDIT)
                .putExtra(ShopReleaseProductActivity.EXTRA_CORPORATION_ID, "1")
                .putExtra(ShopReleaseProductActivity.EXTRA_PRODUCT_ID, "6"));
        assertTrue(toasted("商品不存在"));
        assertEquals("", text(foreign, R.id.etTitle));

        ShopReleaseProductActivity edit = open(new Intent(context, ShopReleaseProductActivity.class)
                .setAction(ShopReleaseProductActivity.ACTION_EDIT)
                .putExtra(ShopReleaseProductActivity.EXTRA_CORPORATION_ID, "1")
                .putExtra(ShopReleaseProductActivity.EXTRA_PRODUCT_ID, "3"));
        // Product 3 loads its title and stock. The release button stays disabled until a field
        // changes.
        assertTrue(AppHarness.pumpUntil(() -> text(edit, R.id.etTitle).equals("高原红皮土豆 10斤"), 10000));
        assertEquals("150", text(edit, R.id.etStock));
        assertFalse("nothing changed yet", edit.findViewById(R.id.btRelease).isEnabled());
        type(edit, R.id.etRetailPrice, "27.00");
        click(edit.findViewById(R.id.btRelease));
        // Saving the new retail price toasts, finishes the screen and stores 27.00 as vipPrice.
        assertTrue(toasted("修改成功!"));
        assertTrue(edit.isFinishing());
        assertEquals("27.00", call(RetrofitUtil.create(ShopService.class)
                .getProductInfo(GsonUtil.toJson(new EditProduct("3")))).vipPrice);
    }

    // ------------------------------------------------------------------ 41 manage my products

    @Test
    public void ownerTakesAProductOffSaleThenDeletesIt() throws Exception {
        login(OWNER);
        ShopMyProductActivity products = open(new Intent(context, ShopMyProductActivity.class)
                .putExtra("corporation_id", "1"));
        RecyclerView list = products.findViewById(R.id.recyclerView);
        // The first row is the shop's own product before any tab is tapped.
        assertEquals("高原红皮土豆 10斤", rowText(list, 0, R.id.tvTitle));
        // the tabs show the distributed goods, then the shop's own
        View menu = products.findViewById(R.id.llMenu);
        assertTrue(AppHarness.pumpUntil(menu::isShown, 10000));
        click(products.findViewById(R.id.tvDistributionGoods));
        // The distribution tab holds one product with a discount price; the ordinary tab holds
        // three with an empty discount price.
        assertTrue(AppHarness.pumpUntil(() -> rowCount(list) == 1 && "大凉山苦荞茶 300g".equals(rowText(list, 0, R.id.tvTitle)), 10000));
        assertEquals("¥19.90", rowText(list, 0, R.id.tvDiscountPrice));
        click(products.findViewById(R.id.tvOrdinaryGoods));
        assertTrue(AppHarness.pumpUntil(() -> rowCount(list) == 3 && "高原红皮土豆 10斤".equals(rowText(list, 0, R.id.tvTitle)), 10000));
        assertEquals("", rowText(list, 0, R.id.tvDiscountPrice));
        // Deleting an on-sale product only toasts.
        click(row(list, 0).findViewById(R.id.tvDelete));
        assertEquals("商品还没下架，请下架再删除", ShadowToast.getTextOfLatestToast());
        // Taking it off sale changes its button label. A confirmed delete then removes it from the
        // list and from the server's type "0" list.
        click(row(list, 0).findViewById(R.id.tvUpDown));
        confirm(R.id.tv_positive);
        assertTrue(toasted("下架成功"));
        assertEquals("上架", rowText(list, 0, R.id.tvUpDown));
        click(row(list, 0).findViewById(R.id.tvDelete));
        confirm(R.id.tv_positive);
        assertTrue(AppHarness.pumpUntil(() -> !"高原红皮土豆 10斤".equals(rowText(list, 0, R.id.tvTitle)), 10000));
        for (EasyShopMyProductInfo p : shopProducts("0")) {
            assertFalse(p.id.equals("3"));
        }
    }

    // ------------------------------------------------------------------ 42 pick goods from the market

    @Test
    public void ownerPutsAMarketProductOnTheShelf() throws Exception {
        login(OWNER);
        ChoiceGoodsActivity market = open(new Intent(context, ChoiceGoodsActivity.class));
        RecyclerView list = market.findViewById(R.id.recyclerView);
        int honey = -1;
        // Row 0 is bound first so the adapter is filled; the rows are then scanned for a title
        // starting with the product name. -1 means not found.
        row(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount() && honey < 0; i++) {
            if (rowText(list, i, R.id.tvTitle).startsWith("大凉山土蜂蜜")) {
                honey = i;
            }
        }
        assertTrue(honey >= 0);
        View item = row(list, honey);
        assertTrue(item.findViewById(R.id.ivMenu).getVisibility() == View.VISIBLE);
        click(item.findViewById(R.id.ivMenu));
        PopupWindow[] popup = new PopupWindow[1];
        // The row menu opens a PopupWindow, taken as the latest one the application shadow
        // recorded.
        assertTrue(AppHarness.pumpUntil(() -> (popup[0] = shadowOf((Application) context).getLatestPopupWindow()) != null, 10000));
        click(popup[0].getContentView().findViewById(R.id.tvShelves));
        assertTrue(toasted("上架成功"));
        // The shelved row shows its check mark. The server's type "2" list must hold product 5
        // with isOnSale "1", compared as the string "5:1".
        assertTrue(row(list, honey).findViewById(R.id.ivCheck).getVisibility() == View.VISIBLE);
        List<String> picked = new ArrayList<>();
        for (EasyShopMyProductInfo p : shopProducts("2")) {
            picked.add(p.id + ":" + p.isOnSale);
        }
        assertTrue(picked.toString(), picked.contains("5:1"));
    }

    @Test
    public void marketProductPageOpensLinksToOtherSitesInTheBrowser() throws Exception {
        login(OWNER);
        ChoiceGoodsActivity market = open(new Intent(context, ChoiceGoodsActivity.class));
        // Tapping a market row starts WebActivity with a link; its web view is the first child of
        // llWebView.
        click(row(market.findViewById(R.id.recyclerView), 0));
        Intent detail = started(WebActivity.class);
        WebActivity page = open(detail);
        X5WebView web = (X5WebView) ((ViewGroup) page.findViewById(R.id.llWebView)).getChildAt(0);
        // The page's own link with a query added stays in the web view (false).
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, detail.getStringExtra(WebActivity.EXTRA_LINK) + "?tab=2"));
        String other = "http://other.example/page";
        // A link to another site is taken over (true) and handed to an ACTION_VIEW intent carrying
        // that URL.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, other));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }

    // ------------------------------------------------------------------ 43 shop sales orders

    private RecyclerView allOrders(ShopOrderBuyAndSellsListActivity activity) {
        // One list fragment is added per tab; this picks the one whose type tag equals the
        // all-orders string, and fails if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopOrderBuyAndSellsListFragment
                    && context.getString(R.string.shop_all_order).equals(((ShopOrderBuyAndSellsListFragment) f).getTypeTag())) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no all-orders tab");
    }

    @Test
    public void ownerCancelsAnUnpaidOrderAndShipsAPaidOne() throws Exception {
        login(BUYER);
        // An unpaid order for product 3, then a paid one for product 1. Row 1 of the owner's list,
        // the older order, is the unpaid one, and its right button cancels.
        OrderCreateSuccess unpaid = buyerOrders("3", false);
        OrderCreateSuccess paid = buyerOrders("1", true);
        login(OWNER);
        ShopOrderBuyAndSellsListActivity sales = open(new Intent(context, ShopOrderBuyAndSellsListActivity.class)
                .putExtra("business_type", R.string.shop_my_order_sells).putExtra("corporation_id", "1"));
        RecyclerView list = allOrders(sales);
        assertEquals("高原红皮土豆 10斤", rowText(list, 1, R.id.product_name));
        assertEquals(context.getString(R.string.easy_shop_cancel_order), rowText(list, 1, R.id.right_btn));
        click(row(list, 1).findViewById(R.id.right_btn));
        confirm(R.id.tv_positive);
        OrderService orders = RetrofitUtil.create(OrderService.class);
        // Polls the server until the cancelled order's status name reads as cancelled.
        assertTrue(AppHarness.pumpUntil(() -> "已取消".equals(call(orders.getShopOrderDetail(GsonUtil.toJson(
                new ShopOrderDetailParams(String.valueOf(unpaid.id))))).detailsInfo.getStatus_name()), 10000));

        // cancelling reloads the list: wait for both rows to come back before opening one
        assertTrue(AppHarness.pumpUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2, 10000));
        // Row 0 is the paid order. Its detail shows the ship button and no cancel button.
        click(row(list, 0));
        ShopOrderDetailActivity detail = follow(ShopOrderDetailActivity.class);
        TextView send = detail.findViewById(R.id.send_goods_btn);
        assertTrue(AppHarness.pumpUntil(() -> send.getVisibility() == View.VISIBLE, 10000));
        assertFalse(shown(detail, R.id.cancel_btn));
        click(send);
        confirm(R.id.tv_positive);
        // Shipping finishes the screen with RESULT_OK and leaves the order waiting for receipt.
        assertTrue(AppHarness.pumpUntil(detail::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("待收货", call(orders.getShopOrderDetail(GsonUtil.toJson(
                new ShopOrderDetailParams(String.valueOf(paid.id))))).detailsInfo.getStatus_name());
    }

    @Test
    public void eachSalesOrderOfSeveralGoodsShowsItsOwnGoods() throws Exception {
        login(BUYER);
        OrderService orders = RetrofitUtil.create(OrderService.class);
        // The first order has three lines, products 1, 2 and 3, and the second has two.
        call(orders.createOrder("{\"address_id\":\"1\",\"order_item\":[{\"pid\":\"1\",\"qty\":\"1\"},"
                + "{\"pid\":\"2\",\"qty\":\"1\"},{\"pid\":\"3\",\"qty\":\"1\"}]}"));
        call(orders.createOrder("{\"address_id\":\"1\",\"order_item\":[{\"pid\":\"1\",\"qty\":\"1\"},"
                + "{\"pid\":\"2\",\"qty\":\"1\"}]}"));
        login(OWNER);
        ShopOrderBuyAndSellsListActivity sales = open(new Intent(context, ShopOrderBuyAndSellsListActivity.class)
                .putExtra("business_type", R.string.shop_my_order_sells).putExtra("corporation_id", "1"));
        RecyclerView list = allOrders(sales);
        // The list shows newest first, so row 0's image list has 2 items and row 1's has 3.
        RecyclerView newest = row(list, 0).findViewById(R.id.item_image_list);
        RecyclerView older = row(list, 1).findViewById(R.id.item_image_list);
        assertEquals(2, newest.getAdapter().getItemCount());
        assertEquals(3, older.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ 44 write off orders

    @Test
    public void ownerWritesOffAnOrderByItsCodeAndSeesTheRecord() throws Exception {
        login(BUYER);
        OrderCreateSuccess order = buyerOrders("2", true);
        // The verify code is read as the buyer; the owner then enters it on the screen reached
        // through row 1 of the service menu.
        String code = call(RetrofitUtil.create(OrderService.class).getOrderDetail(GsonUtil.toJson(
                new GetOrder(String.valueOf(order.id), "")))).orderInfo.verifyCode;
        login(OWNER);
        VerificationServiceActivity service = open(new Intent(context, VerificationServiceActivity.class));
        RecyclerView menu = service.findViewById(R.id.recyclerview);
        click(row(menu, 1));
        QRCodeVerificationActivity input = follow(QRCodeVerificationActivity.class);
        type(input, R.id.code_input, code);
        click(input.findViewById(R.id.submit));
        // A valid code starts the order detail. The write-off button enables once the detail loads
        // and disables again after the write-off is confirmed.
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        TextView confirmButton = detail.findViewById(R.id.btn_hexiao_confirm);
        assertTrue(AppHarness.pumpUntil(confirmButton::isEnabled, 10000));
        click(confirmButton);
        confirm(R.id.pop_submit);
        assertTrue(toasted("核销成功"));
        assertTrue(AppHarness.pumpUntil(() -> !confirmButton.isEnabled(), 10000));

        // Row 2 opens the records: one write-off, with the total formatted to two decimals from
        // totalPrice, e.g. 19.9 gives "19.90".
        click(row(menu, 2));
        VerificationRecordActivity records = follow(VerificationRecordActivity.class);
        assertTrue(AppHarness.pumpUntil(() -> "1".equals(text(records, R.id.verify_times)), 10000));
        assertEquals(String.format("%.2f", order.totalPrice), text(records, R.id.total));
    }

    @Test
    public void recordsOfADayLoadTheirNextPage() throws Exception {
        login(BUYER);
        OrderService orders = RetrofitUtil.create(OrderService.class);
        List<String> codes = new ArrayList<>();
        // Eleven paid orders, each written off by its code as the owner, so the count label must
        // read 11.
        for (int i = 0; i < 11; i++) {
            OrderCreateSuccess o = buyerOrders("3", true);
            codes.add(call(orders.getOrderDetail(GsonUtil.toJson(new GetOrder(String.valueOf(o.id), ""))))
                    .orderInfo.verifyCode);
        }
        login(OWNER);
        for (String code : codes) {
            call(orders.verifyOrder(GsonUtil.toJson(new VerifyNumber(code))));
        }
        VerificationRecordActivity records = open(new Intent(context, VerificationRecordActivity.class));
        assertTrue(AppHarness.pumpUntil(() -> "11".equals(text(records, R.id.verify_times)), 10000));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // After scrolling to the end, the adapter's data must reach 11 rows. A second scroll must
        // then show the end-of-list text.
        AppHarness.scrollToEnd(list);
        assertTrue("the second page never came", AppHarness.pumpUntil(
                () -> ((BaseCommonRvAdapter<?>) list.getAdapter()).getData().size() == 11, 10000));
        AppHarness.scrollToEnd(list);
        assertTrue(AppHarness.screenText(list).contains("没有更多了"));
    }

    @Test
    public void aShortFirstPageOfRecordsEndsWithoutLoading() throws Exception {
        login(BUYER);
        OrderService orders = RetrofitUtil.create(OrderService.class);
        OrderCreateSuccess o = buyerOrders("3", true);
        String code = call(orders.getOrderDetail(GsonUtil.toJson(new GetOrder(String.valueOf(o.id), "")))).orderInfo.verifyCode;
        login(OWNER);
        call(orders.verifyOrder(GsonUtil.toJson(new VerifyNumber(code))));
        VerificationRecordActivity records = open(new Intent(context, VerificationRecordActivity.class));
        assertTrue(AppHarness.pumpUntil(() -> "1".equals(text(records, R.id.verify_times)), 10000));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // With only one record, after 500 ms and a frame, the list must not show the loading
        // footer.
        AppHarness.pump(500);
        AppHarness.frame();
        assertFalse(AppHarness.screenText(list).contains("加载中"));
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() throws Exception {
        login(OWNER);
        QRCodeVerificationActivity input = open(new Intent(context, QRCodeVerificationActivity.class));
        // An empty code only toasts. An unknown code toasts after the server answers, and no
        // detail screen is started.
        click(input.findViewById(R.id.submit));
        assertEquals("请输入核销编号", ShadowToast.getTextOfLatestToast());
        type(input, R.id.code_input, "00000000");
        click(input.findViewById(R.id.submit));
        assertTrue(toasted("核销码不存在"));
        assertFalse(startedAny(OrderDetailActivity.class));
    }

    // ------------------------------------------------------------------ 45 become a supplier

    @Test
    public void supplierApplicationIsUnderReview() throws Exception {
        login(OWNER);
        ShopManagerActivity hub = open(new Intent(context, ShopManagerActivity.class)
                .putExtra(ShopManagerActivity.EXTRA_SHOP_STATUS, "2"));
        click(hub.findViewById(R.id.tvSupplier));
        // The supplier application refuses without a license picture, then without the agreement.
        // Once complete, it starts the under-review screen and finishes.
        SupplierApplyActivity apply = follow(SupplierApplyActivity.class);
        click(apply.findViewById(R.id.btNext));
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        pickPicture(apply, apply.findViewById(R.id.ivImg));
        click(apply.findViewById(R.id.btNext));
        assertEquals("请同意供货商协议", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.ivAgree));
        click(apply.findViewById(R.id.btNext));
        assertTrue(screen(open(started(SupplierDoingActivity.class))).contains("审核中"));
        assertTrue(apply.isFinishing());
        // Tapping the hub's supplier entry again now goes straight to the under-review screen.
        click(hub.findViewById(R.id.tvSupplier));
        started(SupplierDoingActivity.class);
    }

    // ------------------------------------------------------------------ 47 promotion QR code

    @Test
    public void inviteShowsTheShopsQrCode() throws Exception {
        login(OWNER);
        InviteActivity invite = open(new Intent(context, InviteActivity.class));
        // The shop name appearing means the page has loaded.
        assertTrue(AppHarness.pumpUntil(() -> "小李的互助店铺".equals(text(invite, R.id.tv_name)), 10000));
        String waiting = "二维码正在生成, 请稍等";
        // Each poll resets the toasts and taps share. Once a tap no longer toasts the
        // still-generating message, the code has been drawn.
        assertTrue("the code is never drawn", AppHarness.pumpUntil(() -> {
            ShadowToast.reset();
            click(invite.findViewById(R.id.iv_share));
            return !waiting.equals(ShadowToast.getTextOfLatestToast());
        }, 10000));
    }

    @Test
    public void leavingTheInvitePageWhileItsLogoLoadsIsNoCrash() throws Exception {
        login(OWNER);
        TestScheduler logoLoad = new TestScheduler();
        // RxJava 1 io() work runs on a TestScheduler, so the logo load runs only when it is
        // triggered.
        RxJavaHooks.setOnIOScheduler(io -> logoLoad);
        Throwable[] crash = new Throwable[1];
        // Any exception that reaches this thread's uncaught handler is recorded instead of ending
        // the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ActivityController<InviteActivity> page = AppHarness.launch(new Intent(context, InviteActivity.class));
            assertTrue(AppHarness.pumpUntil(() -> "小李的互助店铺".equals(text(page.get(), R.id.tv_name)), 10000));
            // The page is destroyed first; the pending load is then released and given time to
            // finish.
            page.pause().stop().destroy();
            logoLoad.triggerActions();
            AppHarness.pump(300);
        } finally {
            // The hook and the handler are reset even on failure, so later tests get the normal io
            // scheduler.
            RxJavaHooks.setOnIOScheduler(null);
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }
}
