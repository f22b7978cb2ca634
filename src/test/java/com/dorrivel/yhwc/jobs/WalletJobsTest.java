/*
 * Exercises the wallet screens under Robolectric against a local MallServer with the buyer account
 * logged in: balances, recharge, buying M with cash, withdrawing, binding a bank card and the
 * transaction records. Most tests act through the UI and then read the server's figures back with
 * wealth(), which calls the user service directly, so a check passes only if the server changed or
 * kept the balance. cardBound and direct ChargeService calls set up server state without any
 * screen. The click, text, toast and launch helpers come from OrderJobsTest.
 */
package com.dorrivel.yhwc.jobs;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.params.charge.PurchaseM;
import com.dorrivel.yhwc.data.model.params.user.bindCreditCardParams;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.bind.BindCreditCardActivity;
import com.dorrivel.yhwc.ui.activity.browse.TradeDetailActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.pay.PayActivity;
import com.dorrivel.yhwc.ui.activity.pay.WithDrawActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

import static com.dorrivel.yhwc.AppHarness.await;
import static com.dorrivel.yhwc.AppHarness.pumpUntil;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.BUYER;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.PWD;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.click;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.dialogView;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.find;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.shows;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.start;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.started;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.text;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.toast;
import static com.dorrivel.yhwc.jobs.OrderJobsTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Assets, recharge, buying M, withdrawing, binding a bank card, transaction records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private MallServer server;
    /**
     * JUnit creates a new test instance for each test, so this service is built per test; wealth
     * and cardBound use it to reach the server without a screen.
     */
    private final UserService users = RetrofitUtil.create(UserService.class);

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
        // Every test runs as the buyer, whose starting figures the assertions rely on: 500.00
        // cash, 200.00 M and 100.00 credit.
        AppHarness.loginAs(BUYER, PWD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MyWealthActivity wealthScreen() {
        MyWealthActivity a = Robolectric.buildActivity(MyWealthActivity.class).setup().get();
        // The bind label stays empty until the asset data arrives, so a non-empty label marks the
        // screen as loaded; the test fails if that does not happen within the limit.
        assertTrue(pumpUntil(() -> !text(assets(a), R.id.tv_bind).isEmpty(), 10000));
        return a;
    }

    /** The assets fragment (the screen's own layout repeats some of its ids for an older copy). */
    private static View assets(MyWealthActivity a) {
        return a.findViewById(R.id.container);
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    private Wealth wealth() {
        // Returns what the server has recorded for the account, independent of anything a screen
        // shows.
        return await(users.getUserCreditInfo());
    }

    private void cardBound() {
        // Binds the card through the service directly, so any wealth or withdraw screen opened
        // afterwards sees a bound card.
        await(users.bindCreditCard(GsonUtil.toJson(new bindCreditCardParams("张三", "6222020200112233445",
                "530102199001011234", "云南省昆明市五华区", "工商银行五华支行"))));
    }

    // ------------------------------------------------------------------ 28 assets

    @Test
    public void viewMyAssets() {
        MyWealthActivity a = wealthScreen();
        View v = assets(a);
        assertEquals("500.00", text(v, R.id.cash_balance));
        assertEquals("200.00", text(v, R.id.m_balance));
        assertEquals("100.00", text(v, R.id.credit));
        // The total is the sum of the three wallets: 500.00 + 200.00 + 100.00 = 800.00.
        assertEquals("800.00", text(v, R.id.wealth_balance));
        assertEquals("未绑定", text(v, R.id.tv_bind));
        String shown = AppHarness.screenText(v);
        assertTrue(shown, shown.contains("总资产\n800.00") && shown.contains("现金钱包\n500.00")
                && shown.contains("提货权钱包\n200.00") && shown.contains("预授提货权钱包\n100.00"));
        click(root(a), R.id.wealth_detail);
        Intent records = started(1000);
        assertEquals(TradeDetailActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void withdrawFromAssetsNeedsABoundCard() {
        MyWealthActivity a = wealthScreen();
        click(assets(a), R.id.cash_withdraw);
        assertEquals("请先绑定银行卡", toast());
        assertEquals(BindCreditCardActivity.class.getName(), started(1000).getComponent().getClassName());

        cardBound();
        // A second screen is needed because the first one loaded its data before the card was
        // bound.
        MyWealthActivity b = wealthScreen();
        assertEquals("已绑定", text(assets(b), R.id.tv_bind));
        click(assets(b), R.id.cash_withdraw);
        Intent withdraw = started(1000);
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the cash balance as its available amount.
        assertEquals("500.00", withdraw.getStringExtra("avail"));
    }

    // ------------------------------------------------------------------ 29 recharge

    @Test
    public void rechargeCashStandInsLeaveItUnpaid() throws Exception {
        PayActivity a = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("title", "现金充值")).setup().get();
        View v = root(a);
        // Enter stays disabled until an amount is typed; with the preselected method it then only
        // produces the toast.
        assertFalse(find(v, R.id.enter).isEnabled());
        ((EditText) find(v, R.id.recharge)).setText("50");
        assertTrue(find(v, R.id.enter).isEnabled());

        click(v, R.id.enter);
        assertEquals("请安装微信5.0以上的版本再尝试支付", toast());

        // the method row opens the choice at the preselected WeChat; each method shows once
        click(v, R.id.ll_recharge_mode);
        // The choice list is read from the latest dialog to check which position is marked, and
        // counting exact screen lines catches a method row shown twice.
        ListView methods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, methods.getCheckedItemPosition());
        assertEquals(1, lines(AppHarness.screenText(v), "银联支付"));
        // The preselected box's colour is taken as the chosen colour, and the other box must
        // differ until it is picked.
        int chosen = boxColour(v, R.id.wechat_payment_box);
        assertNotEquals(chosen, boxColour(v, R.id.unionpay_payment_box));
        ShadowDialog.getLatestDialog().dismiss();

        click(v, R.id.relat_unionpay);
        assertEquals(chosen, boxColour(v, R.id.unionpay_payment_box));
        click(v, R.id.enter);
        AppHarness.pump(500);
        // Entering with the second method must start no screen, and the server's cash stays at
        // 500.00, so nothing was charged.
        assertNull("UnionPay does not start", started(200));
        assertEquals("500.00", wealth().cash);
    }

    /** The colour a recharge method's box shows. */
    private static int boxColour(View root, int id) {
        // The background's current drawable follows the view's state; it must be a
        // GradientDrawable, whose colour list's default is returned, and any other drawable type
        // throws ClassCastException.
        return ((GradientDrawable) find(root, id).getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** How many shown lines are exactly this text. */
    private static long lines(String shown, String line) {
        // Counts whole-line matches only: with line "x", the text "x\nxy\nx" gives 2, because "xy"
        // does not count.
        return java.util.Arrays.stream(shown.split("\n")).filter(line::equals).count();
    }

    // ------------------------------------------------------------------ 30 buy M

    private PayActivity buyMScreen() throws Exception {
        MyWealthActivity w = wealthScreen();
        click(assets(w), R.id.m_buy);
        Intent buy = started(1000);
        assertEquals("购买提货权", buy.getStringExtra("title"));
        // pw_exist must be true for the buyer, who has the payment password PWD that buy later
        // types.
        assertTrue(buy.getBooleanExtra("pw_exist", false));
        return start(buy, PayActivity.class);
    }

    private void buy(PayActivity a, String amount, String pw) {
        ((EditText) a.findViewById(R.id.quantity)).setText(amount);
        click(root(a), R.id.enter);
        // The password dialog is found by its title text, and the test fails here if Enter did not
        // open it.
        View pwDialog = dialogView(a, "输入支付密码");
        assertNotNull(pwDialog);
        ((EditText) find(pwDialog, R.id.pay_pw)).setText(pw);
        click(pwDialog, R.id.pop_submit);
    }

    @Test
    public void buyMWithTheCashBalance() throws Exception {
        PayActivity a = buyMScreen();
        assertTrue(AppHarness.screenText(root(a)).contains("购买方式\n现金余额"));
        buy(a, "50", PWD);
        assertTrue(pumpUntil(() -> shows(root(a), R.id.finish_message), 5000));
        assertEquals("你已成功购买50.00提货权", text(root(a), R.id.finish_message));
        Wealth w = wealth();
        // Cash drops and M rises by the amount: 500.00 - 50 = 450.00 and 200.00 + 50 = 250.00.
        assertEquals("450.00", w.cash);
        assertEquals("250.00", w.MCredit);
    }

    @Test
    public void buyingMWithAWrongPasswordOrTooLittleCashOpensTheMatchingNotice() throws Exception {
        PayActivity a = buyMScreen();
        buy(a, "50", "000000");
        // The notice is a fragment added under the empty tag, and the test waits up to the limit
        // for it to appear.
        assertTrue(pumpUntil(() -> a.getSupportFragmentManager().findFragmentByTag("") != null, 5000));
        assertTrue(AppHarness.screenText(a.getSupportFragmentManager().findFragmentByTag("").getView())
                .contains(a.getString(R.string.error_pay_pw)));
        // The first notice is removed synchronously so that the next wait must find a new one;
        // otherwise the old fragment would satisfy it at once.
        a.getSupportFragmentManager().beginTransaction().remove(a.getSupportFragmentManager().findFragmentByTag("")).commitNow();

        // 600 is more than the 500.00 cash, so even with the right password the notice must carry
        // the not-enough-cash message.
        buy(a, "600", PWD);
        assertTrue(pumpUntil(() -> a.getSupportFragmentManager().findFragmentByTag("") != null, 5000));
        assertTrue(AppHarness.screenText(a.getSupportFragmentManager().findFragmentByTag("").getView())
                .contains(a.getString(R.string.error_cash_no_enough)));
        Wealth w = wealth();
        assertEquals("500.00", w.cash);
        assertEquals("200.00", w.MCredit);
    }

    @Test
    public void aZeroAmountOfMLeavesEnterDisabled() throws Exception {
        PayActivity a = buyMScreen();
        ((EditText) a.findViewById(R.id.quantity)).setText("0");
        View enter = a.findViewById(R.id.enter);
        assertFalse(enter.isClickable());
        // An alpha of exactly 0.5, compared with no tolerance, is the disabled look Enter gets for
        // a zero amount.
        assertEquals(0.5f, enter.getAlpha(), 0f);
    }

    // ------------------------------------------------------------------ 31 withdraw

    private WithDrawActivity withdrawScreen() {
        // Passes the same 500.00 available amount the assets screen sends, and the local amount
        // checks compare against it.
        return Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("avail", "500.00")).setup().get();
    }

    @Test
    public void withdrawCash() {
        cardBound();
        WithDrawActivity a = withdrawScreen();
        ((EditText) a.findViewById(R.id.et_amount)).setText("100");
        // The first confirm checks the amount and shows it as 100.00; the second confirm, after
        // the password is typed, submits the withdrawal.
        click(root(a), R.id.btn_confirm);
        assertTrue(text(root(a), R.id.tv_amount).contains("100.00"));
        ((EditText) a.findViewById(R.id.et_pwd)).setText(PWD);
        click(root(a), R.id.btn_confirm);
        // The screen finishes once the withdrawal is accepted, and cash then reads 500.00 - 100.00
        // = 400.00.
        assertTrue(pumpUntil(a::isFinishing, 5000));
        assertEquals("已提交审核", toast());
        assertEquals("400.00", wealth().cash);
    }

    @Test
    public void withdrawalChecksAmountLocallyAndPasswordOnTheServer() {
        cardBound();
        WithDrawActivity a = withdrawScreen();
        EditText amount = a.findViewById(R.id.et_amount);
        amount.setText("600");
        click(root(a), R.id.btn_confirm);
        // 600 is above the 500.00 available, and the toast is checked at once, without waiting for
        // the server.
        assertEquals("超出可以提现的金额, 请重新输入", toast());
        amount.setText("9.5");
        click(root(a), R.id.btn_confirm);
        // 9.5 is below the 10.00 minimum and is also refused at once.
        assertEquals("提现金额不能少于10.00元", toast());

        amount.setText("20");
        click(root(a), R.id.btn_confirm);
        ((EditText) a.findViewById(R.id.et_pwd)).setText("000000");
        click(root(a), R.id.btn_confirm);
        // 20 passes both local checks, so only the server can refuse the wrong password; the toast
        // is awaited because that reply arrives asynchronously.
        assertTrue(pumpUntil(() -> toastIs("支付密码错误"), 5000));
        assertFalse(a.isFinishing());
        assertEquals("500.00", wealth().cash);
    }

    // ------------------------------------------------------------------ 32 bind a card

    @Test
    public void bindABankCard() {
        BindCreditCardActivity a = Robolectric.buildActivity(BindCreditCardActivity.class).setup().get();
        View v = root(a);
        // Pumping first lets the screen finish building, so the line count sees its settled
        // layout.
        AppHarness.pump(500);
        assertEquals("one card form", 1, lines(AppHarness.screenText(v), "绑定"));
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_identity_card)).setText("530102199001011234");
        ((EditText) a.findViewById(R.id.et_credit_num)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_subbranch)).setText("工商银行五华支行");
        click(v, R.id.tv_choose_address);
        // The region picker helper from the order tests fills the address, which must leave the
        // address label non-empty.
        OrderJobsTest.pickFirstRegions(a);
        assertFalse(text(v, R.id.tv_choose_address).isEmpty());
        click(v, R.id.btn_bind);
        // A successful bind disables the form and hides the bind button.
        assertTrue(pumpUntil(() -> !find(v, R.id.et_name).isEnabled(), 5000));
        assertFalse(shows(v, R.id.btn_bind));
        assertEquals("审核通过", wealth().status);
    }

    @Test
    public void bindingChecksTheFormThenShowsTheServersRefusal() {
        BindCreditCardActivity a = Robolectric.buildActivity(BindCreditCardActivity.class).setup().get();
        View v = root(a);
        AppHarness.pump(500);
        click(v, R.id.btn_bind);
        // With every field empty, the name is the first field reported.
        assertEquals("请填写姓名", toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_identity_card)).setText("12345");
        ((EditText) a.findViewById(R.id.et_credit_num)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_subbranch)).setText("工商银行五华支行");
        ((android.widget.TextView) a.findViewById(R.id.tv_choose_address)).setText("云南省昆明市五华区");
        click(v, R.id.btn_bind);
        assertTrue(pumpUntil(() -> toastIs("身份证号码格式不正确"), 5000));
        assertEquals("未绑定", wealth().status);
    }

    // ------------------------------------------------------------------ 33 records

    @Test
    public void transactionRecordsPerWallet() {
        // Buys 50.00 M through the service first, so the wallet pages have a matching record to
        // show.
        await(RetrofitUtil.create(ChargeService.class).purchaseM(GsonUtil.toJson(new PurchaseM("50.00", "1", PWD))));
        TradeDetailActivity a = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        // Pages 0, 1 and 2 hold the M, cash and credit record lists, matching what each is
        // asserted to contain.
        View m = OrderJobsTest.page(a, 0);
        View cash = OrderJobsTest.page(a, 1);
        View credit = OrderJobsTest.page(a, 2);
        // Waits until all three lists show at least one amount row.
        assertTrue(pumpUntil(() -> find(m, R.id.tv_money) != null && find(cash, R.id.tv_money) != null
                && find(credit, R.id.tv_money) != null, 10000));
        String mText = AppHarness.screenText(m);
        assertTrue(mText, mText.contains("购买提货权\n") && mText.contains("+50.00") && mText.contains("+200.00"));
        String cashText = AppHarness.screenText(cash);
        // The cash list shows the 50.00 paid out for the M purchase, together with its order
        // number.
        assertTrue(cashText, cashText.contains("-50.00") && cashText.contains("单号：CZ2020050100001"));
        assertTrue(AppHarness.screenText(credit).contains("注册赠送易贝"));

        // pulling the list down reloads it
        await(RetrofitUtil.create(ChargeService.class).purchaseM(GsonUtil.toJson(new PurchaseM("30.00", "1", PWD))));
        // The second purchase of 30.00 can appear only after the pull-down refresh, which shows
        // the list was reloaded from the server.
        pullDown(find(m, R.id.refresh));
        assertTrue(pumpUntil(() -> AppHarness.screenText(m).contains("+30.00"), 5000));
    }

    /** A finger dragging down from the top of a view. */
    private static void pullDown(View v) {
        // Every event shares one down time t, and the finger travels from y 10 to y 410 down the
        // view's horizontal middle.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i puts the finger at 10 + 40 * i, so y runs 50, 90 … 410 over ten moves at t +
            // 10 to t + 100 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 10 + 40 * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 410, 0));
    }
}
