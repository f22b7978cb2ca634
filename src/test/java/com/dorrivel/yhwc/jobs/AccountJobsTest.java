/*
 * Drives the account screens end to end under Robolectric against a local mall server: password,
 * one-key and WeChat login, registration, SMS resets of the login and pay passwords, the settings
 * screen, password changes and WeChat binding. Each test types into a screen's fields and taps. It
 * then polls with AppHarness.pumpUntil for the static login info, a toast, a started screen or the
 * SMS code the server recorded. Server-side effects are confirmed afterwards through the app's own
 * services, by logging in or paying again. setUp resets the static login, cookies and tracked
 * activities so each test starts logged out.
 */
package com.dorrivel.yhwc.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.data.model.params.charge.PurchaseM;
import com.dorrivel.yhwc.data.model.params.user.BindByOther;
import com.dorrivel.yhwc.data.model.params.user.GetCodeParams;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.account.RegisterActivity;
import com.dorrivel.yhwc.ui.activity.bind.BindActivity;
import com.dorrivel.yhwc.ui.activity.bind.CheckBindActivity;
import com.dorrivel.yhwc.ui.activity.guide.SafeOptionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.ModifyPasswordActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallFixture;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, one-key and WeChat login, register, reset, settings, passwords, WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The account most tests log in as, with password 123456 through loginBuyer; several tests
     * change that password and then check old and new ones against the server.
     */
    private static final String BUYER = "13800000000";

    private MallServer server;
    private Context context;

    @Before
    public void setUp() {
        // A server is started before every test and stopped in tearDown, so the app's requests
        // during a test reach it.
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
        // LOGIN_INFO is static and outlives a test; the login tests poll for it to become
        // non-null, so a leftover value would let them pass before any request.
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
        // Closes screens the app's activity manager still tracks from an earlier test.
        ActivityManager.getInstance().AppExit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A field that tells what goes in it and, for a password, hides what is typed. */
    private static void readable(Activity activity, int id, boolean password) {
        EditText field = activity.findViewById(id);
        assertFalse("no hint in " + field.getResources().getResourceEntryName(id), TextUtils.isEmpty(field.getHint()));
        // A password field must use PasswordTransformationMethod and a plain one must not; a field
        // with any other transformation counts as plain.
        assertEquals(password, field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void click(Activity activity, int id) {
        AppHarness.tap(activity.findViewById(id));
        // The 50 ms pump lets the click's posted work and immediate UI changes run before the
        // caller asserts.
        AppHarness.pump(50);
    }

    private static boolean toastUntil(String text, long ms) {
        // Only the most recent toast is compared, so if another toast replaces the expected one
        // before a poll sees it, this returns false.
        return AppHarness.pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), ms);
    }

    private LoginInfo login(String account, String pwd) {
        // One-element arrays let the lambdas write back. Null is returned when the login fails or
        // gives no answer within 10 s, so assertNull on the result means the credentials were
        // refused.
        LoginInfo[] info = new LoginInfo[1];
        boolean[] failed = new boolean[1];
        LoginUtil.login(account, pwd).subscribe(result -> info[0] = result, e -> failed[0] = true);
        AppHarness.pumpUntil(() -> info[0] != null || failed[0], 10000);
        return info[0];
    }

    private void loginBuyer() {
        AppHarness.loginAs(BUYER, "123456");
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() runs create, start and resume, so the views exist when the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity startNext(Class<? extends Activity> expected) throws Exception {
        // Waits up to 5 s for the next intent the app started, fails unless it targets expected,
        // then launches it as a running activity.
        Intent next = AppHarness.nextStarted(5000);
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHarness.launch(next).get();
    }

    private LoginActivity openLogin() {
        return (LoginActivity) start(LoginActivity.class, new Intent(context, LoginActivity.class));
    }

    /** Asks for the SMS code on the code screen and types it with the password. */
    private void enterCodeAndPassword(Activity activity, String mobile, String pwd) {
        // The password field must be masked and the code field plain before either is used.
        readable(activity, R.id.password, true);
        readable(activity, R.id.code, false);
        click(activity, R.id.get_auth_code);
        // The server records the code it sends for each mobile; waiting for it confirms the
        // request went out, and that value is what gets typed, so the code is right unless the
        // caller overwrites it.
        assertTrue(AppHarness.pumpUntil(() -> server.smsCode(mobile) != null, 5000));
        type(activity, R.id.password, pwd);
        type(activity, R.id.code, server.smsCode(mobile));
    }

    /**
     * The settings row whose clickable part holds that title, scrolling the list down as a user
     * would to reach it.
     */
    private View settingsRow(Activity activity, int titleRes) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String title = activity.getString(titleRes);
        // Checks the visible rows, then scrolls by one list height, three times over: rows within
        // two screens' scroll are found, and anything further fails with an AssertionError.
        for (int tries = 0; tries < 3; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The title is looked for inside the row's set_item part, the part the tests tap.
                TextView label = row.findViewById(R.id.set_item).findViewById(R.id.title);
                if (label != null && title.equals(label.getText().toString())) {
                    return row;
                }
            }
            list.scrollBy(0, list.getHeight());
        }
        throw new AssertionError("no settings row " + title);
    }

    private static View dialogButton(FragmentActivity activity, String tag, int id) {
        // Dialogs are looked up by the fragment tag the screen showed them under; the assert fails
        // if that dialog was never shown.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag + " not shown", dialog);
        return dialog.getDialog().findViewById(id);
    }

    private static String dialogTitle(FragmentActivity activity, String tag) {
        return ((TextView) dialogButton(activity, tag, R.id.tv_title)).getText().toString();
    }

    // ------------------------------------------------------------------ password login

    @Test
    public void passwordLoginSavesTheTokenAndCloses() {
        LoginActivity activity = openLogin();
        readable(activity, R.id.l_account, false);
        readable(activity, R.id.l_password, true);
        type(activity, R.id.l_account, BUYER);
        type(activity, R.id.l_password, "123456");
        click(activity, R.id.l_submit);
        // Success is seen first in the static login info, then in the saved login flag and
        // account, and in the login screen closing.
        assertTrue(AppHarness.pumpUntil(() -> APIConstants.LOGIN_INFO != null, 10000));
        assertEquals(BUYER, APIConstants.LOGIN_INFO.mobile);
        assertTrue(UserInfoHelper.isLogin(context));
        assertEquals(BUYER, UserInfoHelper.getAccount(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity activity = openLogin();
        type(activity, R.id.l_account, BUYER);
        // Submit stays unclickable until both fields hold text; here only the account is filled.
        assertFalse("submit is on without a password", activity.findViewById(R.id.l_submit).isClickable());
        type(activity, R.id.l_password, "999999");
        assertTrue(activity.findViewById(R.id.l_submit).isClickable());
        click(activity, R.id.l_submit);
        assertTrue(toastUntil("账号或密码错误", 10000));
        assertNull(APIConstants.LOGIN_INFO);
        assertFalse(UserInfoHelper.isLogin(context));
        // After a refused login the password field is emptied while the account is kept for a
        // retry.
        assertEquals("", ((EditText) activity.findViewById(R.id.l_password)).getText().toString());
        assertEquals(BUYER, ((EditText) activity.findViewById(R.id.l_account)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    // ------------------------------------------------------------------ one-key login

    @Test
    public void oneKeyLoginUnavailableLeavesThePasswordLogin() {
        LoginActivity activity = openLogin();
        // The one-key authorization page can't be brought up in the test runtime, so the app must
        // fall back with a toast and dismiss the loading dialog it showed first.
        click(activity, R.id.btOneKeyLogin);
        assertTrue(toastUntil("唤起授权页失败，建议使用其他登录方式", 5000));
        assertFalse("the loading dialog stays up", ShadowDialog.getLatestDialog().isShowing());
        assertNull(APIConstants.LOGIN_INFO);
        assertFalse(activity.isFinishing());
        // the password form is still there and still logs in
        type(activity, R.id.l_account, BUYER);
        type(activity, R.id.l_password, "123456");
        click(activity, R.id.l_submit);
        assertTrue(AppHarness.pumpUntil(() -> APIConstants.LOGIN_INFO != null, 10000));
    }

    // ------------------------------------------------------------------ WeChat login

    @Test
    public void weChatLoginWithoutWeChatAsksToInstallIt() {
        LoginActivity activity = openLogin();
        // No WeChat client is installed in the test runtime; nextStarted(300) returning null shows
        // that no screen was opened in its place.
        click(activity, R.id.wx_login);
        assertTrue(toastUntil("请安装最新版本的微信客户端", 3000));
        assertNull(APIConstants.LOGIN_INFO);
        assertNull(AppHarness.nextStarted(300));
        assertFalse(activity.isFinishing());
    }

    // ------------------------------------------------------------------ register

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() throws Exception {
        // A number other than the buyer's, so the registration creates a new account.
        String mobile = "13700000001";
        click(openLogin(), R.id.tv_register);
        Activity register = startNext(RegisterActivity.class);
        readable(register, R.id.phone, false);
        type(register, R.id.phone, mobile);
        click(register, R.id.next);
        // Next keeps the same activity and swaps the phone step for the code step; the code button
        // appearing marks that switch.
        assertTrue(AppHarness.pumpUntil(() -> register.findViewById(R.id.get_auth_code) != null, 5000));
        enterCodeAndPassword(register, mobile, "abc12345");
        click(register, R.id.submit);
        assertTrue(AppHarness.pumpUntil(() -> APIConstants.LOGIN_INFO != null, 10000));
        assertEquals(mobile, APIConstants.LOGIN_INFO.mobile);
        assertEquals(mobile, UserInfoHelper.getAccount(context));
        // Logging in again with the chosen password proves the server stored the account, beyond
        // the app saving a session.
        assertNotNull(login(mobile, "abc12345"));
    }

    @Test
    public void registerRefusesAKnownNumberAndAWrongCode() {
        Activity register = start(RegisterActivity.class, new Intent(context, RegisterActivity.class));
        type(register, R.id.phone, BUYER);
        click(register, R.id.next);
        // A known number is refused with a toast, and the screen stays on the phone step with no
        // code button.
        assertTrue(toastUntil("手机号已注册", 5000));
        assertNull(register.findViewById(R.id.get_auth_code));

        String mobile = "13700000002";
        type(register, R.id.phone, mobile);
        click(register, R.id.next);
        assertTrue(AppHarness.pumpUntil(() -> register.findViewById(R.id.get_auth_code) != null, 5000));
        enterCodeAndPassword(register, mobile, "abc12345");
        // Picks a code that can't match the one sent: if the server sent 000000 the test types
        // 111111, and for any other code it types 000000.
        type(register, R.id.code, "000000".equals(server.smsCode(mobile)) ? "111111" : "000000");
        click(register, R.id.submit);
        assertTrue(toastUntil("验证码错误", 5000));
        assertNull(APIConstants.LOGIN_INFO);
        // Submit stays usable for a retry, and since the account was never created, its password
        // doesn't log in.
        assertTrue(register.findViewById(R.id.submit).isClickable());
        assertNull(login(mobile, "abc12345"));
    }

    // ------------------------------------------------------------------ forgotten passwords

    @Test
    public void forgottenLoginPasswordIsResetBySms() throws Exception {
        click(openLogin(), R.id.forgot_pw);
        Activity forgot = startNext(ForgotPwActivity.class);
        type(forgot, R.id.phone, BUYER);
        click(forgot, R.id.next);
        assertTrue(AppHarness.pumpUntil(() -> forgot.findViewById(R.id.get_auth_code) != null, 5000));
        enterCodeAndPassword(forgot, BUYER, "newpass1");
        click(forgot, R.id.submit);
        assertTrue(toastUntil("登录密码修改成功", 10000));
        // A successful reset of the login password sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(3000).getComponent().getClassName());
        // The old password must now fail and the new one work.
        assertNull(login(BUYER, "123456"));
        assertNotNull(login(BUYER, "newpass1"));
    }

    @Test
    public void forgottenPayPasswordIsResetForTheLoggedInUser() {
        loginBuyer();
        // With the type_pay extra there is no phone step: the code and password fields show at
        // once for the logged-in user's number.
        Activity forgot = start(ForgotPwActivity.class,
                new Intent(context, ForgotPwActivity.class).putExtra("type", "type_pay"));
        enterCodeAndPassword(forgot, BUYER, "654321");
        click(forgot, R.id.submit);
        assertTrue(toastUntil("支付密码修改成功", 10000));
        assertTrue(forgot.isFinishing());
        // The server's refusal for the old pay password and an empty answer for the new one show
        // the change took effect.
        assertEquals("支付密码错误", payWith("123456"));
        assertEquals("", payWith("654321"));
    }

    /** Buys one "M" with the pay password through the app's service: "" when paid, else the server's message. */
    private String payWith(String payPassword) {
        String[] answer = new String[1];
        // Needs a logged-in user, since the request carries APIConstants.LOGIN_INFO.userId.
        // BaseSubscriber splits the outcome into success and error, and the 5 s wait fails if
        // neither arrives.
        RetrofitUtil.create(ChargeService.class)
                .purchaseM(GsonUtil.toJson(new PurchaseM("1", APIConstants.LOGIN_INFO.userId, payPassword)))
                .compose(new HttpResultTransformer<>())
                .subscribe(new BaseSubscriber<String>(context) {
                    @Override
                    public void success(String s) {
                        answer[0] = "";
                    }

                    @Override
                    public void error(RequestResultException e) {
                        answer[0] = e.getErrorMessage();
                    }
                });
        assertTrue(AppHarness.pumpUntil(() -> answer[0] != null, 5000));
        return answer[0];
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsCheckVersionClearCacheAndLogOut() throws Exception {
        loginBuyer();
        // A 4096-byte file in the image disk cache gives the clear-cache row a non-zero size to
        // show and something to remove.
        File cached = new File(context.getExternalCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SafeOptionActivity activity = (SafeOptionActivity) start(SafeOptionActivity.class,
                new Intent(context, SafeOptionActivity.class));
        // Gives the settings list time to lay out and its first requests time to run.
        AppHarness.pump(300);

        View version = settingsRow(activity, R.string.check_version);
        assertEquals("当前版本号: v1.4.2", ((TextView) version.findViewById(R.id.text)).getText().toString());
        View versionItem = version.findViewById(R.id.set_item);
        // Waits up to 5 s for the version row to accept taps before tapping it.
        assertTrue(AppHarness.pumpUntil(versionItem::isClickable, 5000));
        AppHarness.tap(versionItem);
        AppHarness.pump(200);
        // With no newer version published, the dialog tagged 版本检测 has this title; its positive
        // button closes it.
        assertEquals("已是最新版本", dialogTitle(activity, "版本检测"));
        AppHarness.tap(dialogButton(activity, "版本检测", R.id.tv_positive));
        AppHarness.pump(200);

        View cache = settingsRow(activity, R.string.clear_cache);
        TextView size = cache.findViewById(R.id.text);
        // The size text before clearing; clearing counts as done only when the file is gone and
        // that text has changed.
        String before = size.getText().toString();
        AppHarness.tap(cache.findViewById(R.id.set_item));
        AppHarness.pump(200);
        AppHarness.tap(dialogButton(activity, "清理缓存", R.id.tv_positive));
        assertTrue(AppHarness.pumpUntil(() -> !cached.exists() && !before.equals(size.getText().toString()), 5000));

        click(activity, R.id.logout);
        AppHarness.pump(200);
        // Confirming logout must open the login screen, clear the login flag and API token, and
        // close settings.
        assertEquals("是否退出登录?", dialogTitle(activity, "退出登录"));
        AppHarness.tap(dialogButton(activity, "退出登录", R.id.tv_positive));
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(3000).getComponent().getClassName());
        assertFalse(UserInfoHelper.isLogin(context));
        assertEquals("", UserInfoHelper.getApiToken(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsCheckVersionFindsANewerServerVersion() {
        // Publishing 2.0 on the server makes it newer than the app's v1.4.2, so both the row text
        // and the dialog title name it; no login is needed for the check.
        MallFixture.publishVersion(server, "2.0");
        SafeOptionActivity activity = (SafeOptionActivity) start(SafeOptionActivity.class,
                new Intent(context, SafeOptionActivity.class));
        View version = settingsRow(activity, R.string.check_version);
        TextView text = version.findViewById(R.id.text);
        assertTrue(AppHarness.pumpUntil(() -> "检测到新版本号: v2.0".equals(text.getText().toString()), 5000));
        AppHarness.tap(version.findViewById(R.id.set_item));
        AppHarness.pump(200);
        assertEquals("发现新版本2.0", dialogTitle(activity, "版本检测"));
    }

    // ------------------------------------------------------------------ change passwords

    @Test
    public void changeLoginPasswordFromSettings() throws Exception {
        loginBuyer();
        SafeOptionActivity settings = (SafeOptionActivity) start(SafeOptionActivity.class,
                new Intent(context, SafeOptionActivity.class));
        AppHarness.pump(300);
        // The modify-login-password row opens ModifyPasswordActivity for the logged-in number.
        AppHarness.tap(settingsRow(settings, R.string.modify_login_password).findViewById(R.id.set_item));
        Activity modify = startNext(ModifyPasswordActivity.class);
        enterCodeAndPassword(modify, BUYER, "changed1");
        click(modify, R.id.submit);
        assertTrue(toastUntil("修改成功", 10000));
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(3000).getComponent().getClassName());
        assertNull(login(BUYER, "123456"));
        assertNotNull(login(BUYER, "changed1"));
    }

    @Test
    public void changePasswordNeedsTheCodeThatWasSent() {
        loginBuyer();
        Activity modify = start(ModifyPasswordActivity.class, new Intent(context, ModifyPasswordActivity.class)
                .putExtra("modify_type", "modify_login_password"));
        // Input that is too short keeps submit off: a 5-character password with a 1-character
        // code.
        type(modify, R.id.password, "12345");
        type(modify, R.id.code, "1");
        assertFalse("submit is on with a 5-character password", modify.findViewById(R.id.submit).isClickable());
        enterCodeAndPassword(modify, BUYER, "changed1");
        // Same choice as in registration: any code except the one the server sent.
        String wrong = "000000".equals(server.smsCode(BUYER)) ? "111111" : "000000";
        type(modify, R.id.code, wrong);
        click(modify, R.id.submit);
        assertTrue(toastUntil("验证码错误", 10000));
        assertFalse(modify.isFinishing());
        // The failed change leaves the original password working.
        assertNotNull(login(BUYER, "123456"));
    }

    // ------------------------------------------------------------------ WeChat binding

    /** Binds a WeChat id to the buyer on the server, as a bind on another phone would have. */
    private void boundElsewhere() {
        // Asks for an SMS code first so the server holds one for the buyer, then binds through
        // bindByOther with that code and the nickname the unbind test later expects on screen.
        UserService users = RetrofitUtil.create(UserService.class);
        boolean[] done = new boolean[1];
        users.getCode(GsonUtil.toJson(new GetCodeParams(BUYER, "5"))).compose(new HttpResultTransformer<>())
                .subscribe(s -> done[0] = true);
        // Only success sets done, so a failed code request shows up as a 5 s timeout.
        assertTrue(AppHarness.pumpUntil(() -> done[0], 5000));
        // The flag is reused for the bind request.
        done[0] = false;
        users.bindByOther(GsonUtil.toJson(new BindByOther(server.smsCode(BUYER), "mobile", BUYER, "wechat",
                "union-1", "微信用户", ""))).compose(new HttpResultTransformer<>())
                .subscribe(new BaseSubscriber<String>(context) {
                    @Override
                    public void success(String s) {
                        done[0] = true;
                    }

                    @Override
                    public void error(RequestResultException e) {
                        throw new AssertionError(e.getErrorMessage());
                    }
                });
        assertTrue(AppHarness.pumpUntil(() -> done[0], 5000));
    }

    @Test
    public void unbindWeChatWithSmsCode() throws Exception {
        loginBuyer();
        // The buyer must already be bound so the check screen shows the bound state and leads to
        // unbinding.
        boundElsewhere();
        Activity check = start(CheckBindActivity.class, new Intent(context, CheckBindActivity.class));
        TextView state = check.findViewById(R.id.wechat_bind_state);
        assertTrue(AppHarness.pumpUntil(() -> "已绑定".equals(state.getText().toString()), 5000));
        click(check, R.id.wechat_bind);
        Activity bind = startNext(BindActivity.class);
        assertEquals("解绑微信号", ((TextView) bind.findViewById(R.id.title)).getText().toString());
        // The bind screen names the nickname given in boundElsewhere.
        assertTrue(((TextView) bind.findViewById(R.id.bind_state_txt)).getText().toString().contains("微信用户"));
        click(bind, R.id.next_step);
        // Next step swaps in the mobile confirmation step inside the same activity.
        assertTrue(AppHarness.pumpUntil(() -> bind.findViewById(R.id.bind_mobile) != null, 3000));
        click(bind, R.id.get_auth_code);
        assertTrue(AppHarness.pumpUntil(() -> server.smsCode(BUYER) != null, 5000));
        type(bind, R.id.code, server.smsCode(BUYER));
        click(bind, R.id.next_step);
        // hang_round appears only on the result step, after the server accepted the code.
        assertTrue(AppHarness.pumpUntil(() -> bind.findViewById(R.id.hang_round) != null, 5000));
        assertEquals("手机号" + BUYER + "已解除绑定微信号",
                ((TextView) bind.findViewById(R.id.bind_state_txt)).getText().toString());
        // A fresh check screen reloads the binding from the server, so the unbound state shows
        // that the change persisted.
        Activity again = start(CheckBindActivity.class, new Intent(context, CheckBindActivity.class));
        TextView stateAgain = again.findViewById(R.id.wechat_bind_state);
        assertTrue(AppHarness.pumpUntil(() -> "未绑定".equals(stateAgain.getText().toString()), 5000));
    }

    @Test
    public void bindWeChatWithoutWeChatGoesNoFurther() throws Exception {
        loginBuyer();
        Activity check = start(CheckBindActivity.class, new Intent(context, CheckBindActivity.class));
        TextView state = check.findViewById(R.id.wechat_bind_state);
        assertTrue(AppHarness.pumpUntil(() -> "未绑定".equals(state.getText().toString()), 5000));
        assertEquals("微信\n未绑定\n", AppHarness.screenText(check.findViewById(R.id.wechat_bind)));
        click(check, R.id.wechat_bind);
        Activity bind = startNext(BindActivity.class);
        assertEquals("绑定微信号", ((TextView) bind.findViewById(R.id.title)).getText().toString());
        assertEquals("当前未绑定微信号,可绑定微信号快捷登录",
                ((TextView) bind.findViewById(R.id.bind_state_txt)).getText().toString());
        click(bind, R.id.next_step);
        // Without WeChat the bind step stops at a toast: nothing is started and the mobile step
        // never appears.
        assertTrue(toastUntil("正在打开微信", 3000));
        assertNull(AppHarness.nextStarted(300));
        assertNull(bind.findViewById(R.id.bind_mobile));
    }
}
