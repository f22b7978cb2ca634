/*
 * Robolectric tests that open one screen with the extras its caller would send, act on a view,
 * then check the next started intent and its extras and what the opened screen shows. Each test
 * runs against a fresh local mall server, with the saved login and cookies cleared first, so a
 * test that skips loginAs runs as a guest. The helper open launches an intent and returns its
 * activity, and started takes the next started intent and checks its target class, so most tests
 * chain started into open to follow one screen into the next.
 */
package com.dorrivel.yhwc.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.params.user.GetCodeParams;
import com.dorrivel.yhwc.data.model.params.user.RegisterParams;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.address.MapActivity;
import com.dorrivel.yhwc.ui.activity.branch.BranchOredrsListActivity;
import com.dorrivel.yhwc.ui.activity.image.PreviewImageActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.order.SettlementCenterActivity;
import com.dorrivel.yhwc.ui.activity.pay.PayActivity;
import com.dorrivel.yhwc.ui.activity.scan.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.scan.ScanCodePayActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopReleaseProductActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationServiceActivity;
import com.dorrivel.yhwc.ui.fragment.common.LoadingDialogFragment;
import com.dorrivel.yhwc.ui.fragment.order.NoPayPasswordFragment;
import com.dorrivel.yhwc.ui.view.LoadingDialog;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.jzxiang.pickerview.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens and dialogs written this session, each opened from the screen that starts it. */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    /**
     * Password used both to log in the fixture accounts and to register the new account in the
     * pay-password test.
     */
    private static final String PWD = "123456";

    private MallServer server;
    private Context context;

    @Before
    public void setUp() {
        // Stopped again in tearDown after every test, so each test talks to its own server.
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
        // Clearing both the login info and the cookies keeps the session of an earlier test from
        // leaking in; the loading-dialog and map tests rely on running without a login.
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast is unchecked: T comes from the caller's assignment, so a launched activity of
     * another class fails with ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) AppHarness.launch(intent).get();
    }

    private static Intent started(Class<?> expected) {
        // Waits for the next started intent with a limit of 5000 and fails if none came; the
        // target is compared by component class name, so a test names the class it expects, not an
        // instance.
        Intent intent = AppHarness.nextStarted(5000);
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        // The id must name a TextView or a subclass such as EditText; an id missing from the tree
        // throws NullPointerException instead of failing an assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        // Lookups start at the decor view, so toolbar views outside the content layout are found
        // too.
        return activity.getWindow().getDecorView();
    }

    private static ScanCodePayActivity scanPay(String corporationId, String productId, String name) throws Exception {
        // The extras CodeScanActivity puts from a scanned pay link.
        return open(new Intent(RuntimeEnvironment.getApplication(), ScanCodePayActivity.class)
                .putExtra(ScanCodePayActivity.CORPORATION_ID, corporationId)
                .putExtra(ScanCodePayActivity.PRODUCT_ID, productId)
                .putExtra(ScanCodePayActivity.CORPORATION_NAME, name));
    }

    @Test
    public void scanRowOfTheWriteOffMenuOpensTheScannerWhichAsksForTheCamera() throws Exception {
        AppHarness.loginAs("13900000000", PWD);
        VerificationServiceActivity service = open(new Intent(context, VerificationServiceActivity.class));
        RecyclerView menu = service.findViewById(R.id.recyclerview);
        // Only children already laid out are searched; if several rows carried the scan label, the
        // last one would win.
        View scanRow = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (context.getString(R.string.scan_qrcode_verification).equals(text(menu.getChildAt(i), R.id.item))) {
                scanRow = menu.getChildAt(i);
            }
        }
        assertNotNull("no scan row", scanRow);
        AppHarness.tap(scanRow);
        Intent scan = started(CodeScanActivity.class);
        // The write-off menu asks the scanner to accept any code type, passed as the literal all.
        assertEquals("all", scan.getStringExtra(CodeScanActivity.SCAN_TYPE));

        CodeScanActivity scanner = open(scan);
        assertEquals("扫一扫", text(root(scanner), R.id.tvToolbarTitle));
        // The camera request is made as the scanner starts; its request code is read back so the
        // denial below answers that same request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        scanner.onRequestPermissionsResult(shadowOf(scanner).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied camera both shows a toast and finishes the scanner, rather than leaving it open
        // with no camera.
        assertEquals("请允许访问相机后再扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedPayCodeShowsTheShopAndLeadsToSettlement() throws Exception {
        AppHarness.loginAs("13800000000", PWD);
        // The name passed in the extras is not what the screen ends up showing: once shop 1 loads,
        // the server's shop name replaces it, which is why the wait checks for that name.
        ScanCodePayActivity pay = scanPay("1", "3", "扫到的店");
        View v = root(pay);
        assertTrue(AppHarness.pumpUntil(() -> "云岭农品旗舰店".equals(text(v, R.id.face_pay_seller_name)), 10000));
        assertEquals("云岭农品旗舰店", text(v, R.id.title));
        ((EditText) v.findViewById(R.id.price_input)).setText("12.5");
        // Submitting hands settlement the amount as the typed string 12.5, together with the
        // scanned product and shop ids and a parcelable pay account.
        AppHarness.tap(v.findViewById(R.id.submit));
        Intent settle = started(SettlementCenterActivity.class);
        assertEquals("3", settle.getStringExtra(SettlementCenterActivity.EXTRA_PRODUCT_ID));
        assertEquals("1", settle.getStringExtra(SettlementCenterActivity.EXTRA_CORPORATION_ID));
        assertEquals("12.5", settle.getStringExtra(SettlementCenterActivity.EXTRA_TOTAL_PRICE));
        assertNotNull(settle.getParcelableExtra(SettlementCenterActivity.EXTRA_PAY_ACCOUNT));
    }

    @Test
    public void loadingDialogShowsWhileARequestRunsAndClosesOnItsError() throws Exception {
        // Shop 99 is unknown to the server, so the lookup ends in an error toast; the empty
        // product id and name are passed just as the extras would carry them.
        ScanCodePayActivity pay = scanPay("99", "", "");
        assertTrue(AppHarness.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        Dialog loading = null;
        // getShownDialogs still lists dialogs that have been dismissed, which is how the loading
        // dialog is found after its request has already failed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                loading = d;
            }
        }
        assertNotNull("no loading dialog was shown", loading);
        assertFalse(loading.isShowing());
        assertNull(pay.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName()));
        // The seller name stays empty because the error path never fills it.
        assertEquals("", text(root(pay), R.id.face_pay_seller_name));
    }

    @Test
    public void locationLinkOfAProductPageOpensTheMap() throws Exception {
        // The product id goes in as an int extra here, unlike the string ids the other screens
        // take.
        DetailActivity detail = open(new Intent(context, DetailActivity.class).putExtra("product_id", 1));
        X5WebView web = detail.findViewById(R.id.detail_x5_web);
        // The location link goes straight to the web view client, as a tapped page link would; the
        // latitude, longitude and address after the #> marker become the map's extras.
        web.getWebViewClient().shouldOverrideUrlLoading(web,
                "app://goods/#latlogitude#>latitude=25.040609&longitude=102.712251&address=云南省昆明市五华区人民中路1号");
        Intent map = started(MapActivity.class);
        // With a default of 0 and a tolerance of 1e-9, a missing extra fails, and the latitude
        // must arrive as the parsed double 25.040609.
        assertEquals(25.040609, map.getDoubleExtra("product_latitude", 0), 1e-9);

        MapActivity screen = open(map);
        View v = root(screen);
        assertEquals("位置", text(v, R.id.tvToolbarTitle));
        assertEquals("云南省昆明市五华区人民中路1号", text(v, R.id.tvAddress));
        // Both coordinates are shown exactly as received, six decimals each, separated by two
        // spaces.
        assertEquals("纬度: 25.040609  经度: 102.712251", text(v, R.id.tvLatLng));
    }

    @Test
    public void pictureOfAProductBeingEditedOpensThePreview() throws Exception {
        AppHarness.loginAs("13900000000", PWD);
        ShopReleaseProductActivity edit = open(new Intent(context, ShopReleaseProductActivity.class)
                .setAction(ShopReleaseProductActivity.ACTION_EDIT)
                .putExtra(ShopReleaseProductActivity.EXTRA_CORPORATION_ID, "1")
                .putExtra(ShopReleaseProductActivity.EXTRA_PRODUCT_ID, "3"));
        RecyclerView grid = edit.findViewById(R.id.engrvImg);
        // Waits until the product's saved pictures have been bound, since tapping child 0 needs
        // that cell to hold a picture.
        assertTrue(AppHarness.pumpUntil(() -> grid.getChildCount() > 1, 10000));
        AppHarness.tap(grid.getChildAt(0));
        Intent preview = started(PreviewImageActivity.class);
        // Edit mode reaches the preview as the string resource id image_list_edit passed as an
        // int; that mode is what makes the delete view visible below.
        assertEquals(R.string.image_list_edit, preview.getIntExtra("type", 0));
        ArrayList<String> images = preview.getStringArrayListExtra("photo_preview_list");
        assertTrue(images.get(0).endsWith(".png"));

        PreviewImageActivity screen = open(preview);
        // The title is position over count, so the first of n pictures reads 1/n.
        assertEquals("1/" + images.size(), text(root(screen), R.id.tvToolbarTitle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDelete).getVisibility());
    }

    @Test
    public void buyingMWithoutAPayPasswordOffersToSetOne() throws Exception {
        String mobile = "13700000077";
        UserService users = RetrofitUtil.create(UserService.class);
        // A newly registered number has no pay password yet; getCode has to run first because
        // registration takes the SMS code the server issued for that number.
        AppHarness.await(users.getCode(GsonUtil.toJson(new GetCodeParams(mobile, "0"))));
        AppHarness.await(users.register(GsonUtil.toJson(new RegisterParams(mobile, PWD, "", mobile, mobile, "1",
                server.smsCode(mobile)))));
        AppHarness.loginAs(mobile, PWD);

        // Built directly rather than through the harness; it waits for the bind label to get text
        // as the sign that the wealth data has loaded.
        MyWealthActivity wealth = Robolectric.buildActivity(MyWealthActivity.class).setup().get();
        assertTrue(AppHarness.pumpUntil(() -> !text(root(wealth), R.id.tv_bind).isEmpty(), 10000));
        AppHarness.tap(root(wealth).findViewById(R.id.m_buy));
        PayActivity buy = open(started(PayActivity.class));
        ((EditText) buy.findViewById(R.id.quantity)).setText("10");
        AppHarness.tap(buy.findViewById(R.id.enter));
        // A short pump lets the dialog fragment commit before it is looked up by its tag.
        AppHarness.pump(200);
        DialogFragment ask = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("设置支付密码");
        assertTrue(ask instanceof NoPayPasswordFragment);
        assertEquals("您还没有设置支付密码,请先设置", text(ask.getView(), R.id.tv_message));
        AppHarness.tap(ask.getView().findViewById(R.id.tv_positive));
        Intent set = started(ForgotPwActivity.class);
        // The set-password screen is told through type_pay that it should handle the pay password
        // rather than the login password.
        assertEquals("type_pay", set.getStringExtra("type"));

        ForgotPwActivity screen = open(set);
        assertTrue(AppHarness.screenText(root(screen)).contains(context.getString(R.string.tab_modify_pay_pw)));
    }

    @Test
    public void dateOfBranchOrdersOpensThePickerBeforeTheBranchIsKnown() throws Exception {
        AppHarness.loginAs("13800000000", PWD);
        // The date is tapped right after opening, with no wait, so the picker has to open before
        // the branch data arrives.
        BranchOredrsListActivity branch = open(new Intent(context, BranchOredrsListActivity.class)
                .putExtra("branch_id", "1"));
        AppHarness.tap(branch.findViewById(R.id.branch_start_time));
        DialogFragment picker = (DialogFragment) branch.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(picker instanceof TimePickerDialog);
        assertTrue(picker.getDialog().isShowing());
    }
}
