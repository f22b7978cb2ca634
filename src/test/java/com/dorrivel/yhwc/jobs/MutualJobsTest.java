/*
 * Robolectric tests of the mutual-shop screens, run as the shop owner against a local mall server
 * and checked both on screen and through the same Retrofit services the app uses. Accounts, the
 * password and several view helpers are shared from MineJobsTest. buyThroughTheShop creates the
 * sales that the income, commission, distribution and member screens report; it switches the login
 * between buyer and owner and ends logged in as the owner. start checks an intent's target and
 * launches it, open builds an activity straight from crafted extras, and both pump briefly before
 * pumpUntil waits for each asynchronous result.
 */
package com.dorrivel.yhwc.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.order.CreateOrder;
import com.dorrivel.yhwc.data.model.params.order.OrderConfirm;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.params.order.OrderPay;
import com.dorrivel.yhwc.data.model.params.shop.StatusParams;
import com.dorrivel.yhwc.data.model.response.order.OrderCreateSuccess;
import com.dorrivel.yhwc.data.model.response.shop.Article;
import com.dorrivel.yhwc.data.model.response.shop.ShopProduct;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.mutual.MArticleDetailActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MDistributionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MPopularizeActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MProductManageActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MProductManageStep2Activity;
import com.dorrivel.yhwc.ui.activity.mutual.MRankActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MRankCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShareArticleActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopCenterActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopInfoEditActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.view.X5WebView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import mallserver.MallFixture;
import mallserver.MallServer;

import static com.dorrivel.yhwc.AppHarness.await;
import static com.dorrivel.yhwc.AppHarness.pumpUntil;
import static com.dorrivel.yhwc.jobs.MineJobsTest.BUYER;
import static com.dorrivel.yhwc.jobs.MineJobsTest.OWNER;
import static com.dorrivel.yhwc.jobs.MineJobsTest.PWD;
import static com.dorrivel.yhwc.jobs.MineJobsTest.click;
import static com.dorrivel.yhwc.jobs.MineJobsTest.root;
import static com.dorrivel.yhwc.jobs.MineJobsTest.shows;
import static com.dorrivel.yhwc.jobs.MineJobsTest.started;
import static com.dorrivel.yhwc.jobs.MineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mutual shop of a shop owner. */
@RunWith(RobolectricTestRunner.class)
public class MutualJobsTest {

    private MallServer server;
    /**
     * Service proxies used for setup and for reading the server's state after a screen has acted.
     */
    private final ShopService shops = RetrofitUtil.create(ShopService.class);
    private final OrderService orders = RetrofitUtil.create(OrderService.class);

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void loginAs(String account) {
        // Cookies are cleared before every login, so switching between buyer and owner never runs
        // on the previous account's cookies.
        BaseApplication.clearAllCookie();
        AppHarness.loginAs(account, PWD);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent, Class<T> expected) throws Exception {
        // The target is checked first, so a wrong screen fails with a readable assertion instead
        // of a ClassCastException from the unchecked cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T a = (T) AppHarness.launch(intent).get();
        // The pump gives the new screen a moment to lay out and start its first requests before
        // the test reads it.
        AppHarness.pump(300);
        return a;
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setup creates, starts and resumes the activity without the harness; this is used for
        // screens opened with crafted extras instead of a started intent.
        T a = Robolectric.buildActivity(type, extras).setup().get();
        AppHarness.pump(300);
        return a;
    }

    private static String rows(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // A screen with no rv_list yields an empty string, so contains checks fail cleanly rather
        // than throw.
        return rv == null ? "" : AppHarness.screenText(rv);
    }

    /** The medal that the ranking row at a position shows. */
    private static int medal(View root, int position) {
        View row = AppHarness.row(root.findViewById(R.id.rv_list), position);
        // The medal is identified by the resource its background was created from, so a test can
        // compare it with R.mipmap.top_1.
        return shadowOf(row.findViewById(R.id.iv_top_three).getBackground()).getCreatedFromResId();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text null, so the value can be both
        // compared and printed in a failure message.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static View fragmentView(FragmentActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Page indexes follow the tab order, and the fragment comes from the pager's own adapter;
        // its view is then read for assertions.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView();
    }

    /** The buyer orders the tea through the owner's shop (fx 1); received also pays, ships and takes delivery. */
    private OrderCreateSuccess buyThroughTheShop(boolean received) {
        loginAs(BUYER);
        // One order line for product 4: quantity 1, val_id 0.
        HashMap<String, Object> line = new HashMap<>();
        line.put("pid", "4");
        line.put("qty", "1");
        line.put("val_id", "0");
        List<HashMap<String, Object>> lines = new ArrayList<>();
        lines.add(line);
        // The order ships to the buyer's first saved address, so the buyer fixture needs at least
        // one address.
        String address = await(RetrofitUtil.create(UserService.class).getAddress()).list.get(0).id;
        OrderCreateSuccess o = await(orders.createOrder(GsonUtil.toJson(new CreateOrder(lines, 1, "", address, "1"))));
        if (received) {
            // The pay key is built from the buyer's user id, the order id, the order sn and the
            // place time joined in that order; it must be made while the buyer is still logged in.
            String key = KeyUtil.creatKey(APIConstants.LOGIN_INFO.userId + o.id + o.orderSn + o.placeAt);
            await(orders.orderPay(GsonUtil.toJson(new OrderPay(String.valueOf(o.id), key, PWD, "1"))));
            // The fixture is changed before the owner logs in to ship, so shopSendGoods runs
            // against it.
            MallFixture.giveCorporation(server, "2", "2");
            loginAs(OWNER);
            // Each step runs as the account it belongs to: the owner ships, then the buyer
            // confirms receipt with the pay password.
            await(orders.shopSendGoods(GsonUtil.toJson(new OrderId(String.valueOf(o.id), "2"))));
            loginAs(BUYER);
            await(orders.orderConfirm(GsonUtil.toJson(new OrderConfirm(String.valueOf(o.id), PWD))));
        }
        // Ending as the owner is what lets callers go straight on to the owner's screens.
        loginAs(OWNER);
        return o;
    }

    private static void clickRow(View root, String label) {
        RecyclerView rv = root.findViewById(R.id.shop_options);
        // Only bound rows are searched and the first whose text contains the label is tapped on
        // its ll_item; the failure message lists the text of every row.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (AppHarness.screenText(row).contains(label)) {
                AppHarness.tap(row.findViewById(R.id.ll_item));
                return;
            }
        }
        throw new AssertionError("no row " + label + " in\n" + AppHarness.screenText(rv));
    }

    // ---------------------------------------------------------------- 49 shop centre and name

    private MShopCenterActivity centre() {
        MShopCenterActivity c = open(MShopCenterActivity.class, new Intent());
        // Waits for the shop name to arrive, so callers can read loaded values right away.
        assertTrue(pumpUntil(() -> !text(root(c), R.id.tv_name).isEmpty(), 8000));
        return c;
    }

    @Test
    public void shopCentreShowsTheShopAndRenamesIt() throws Exception {
        // One completed sale gives the 2.99 that shows as both total and today's income.
        buyThroughTheShop(true);
        MShopCenterActivity c = centre();
        View v = root(c);
        assertEquals("我的互助店", text(v, R.id.toolbar_title));
        assertEquals("小李的互助店铺", text(v, R.id.tv_name));
        assertEquals("2.99", text(v, R.id.tv_all_income));
        assertEquals("2.99", text(v, R.id.tv_today_income));

        click(v, R.id.iv_shop_image);
        Intent edit = started(MShopInfoEditActivity.class);
        assertEquals("小李的互助店铺", edit.getStringExtra("name"));
        MShopInfoEditActivity e = start(edit, MShopInfoEditActivity.class);
        EditText name = e.findViewById(R.id.et_shop_name);
        name.setText("小李优选");
        // The keyboard send action submits the name; there is no button to tap.
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(pumpUntil(() -> "店铺名修改成功".equals(toast()), 8000));

        // The editor's result is passed back as RESULT_CANCELED, yet the centre still shows the
        // new name, so its refresh does not depend on RESULT_OK.
        shadowOf(c).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertTrue(pumpUntil(() -> "小李优选".equals(text(v, R.id.tv_name)), 8000));
    }

    @Test
    public void shopNameMustBeChangedNonEmptyAndShort() throws Exception {
        loginAs(OWNER);
        MShopInfoEditActivity e = open(MShopInfoEditActivity.class, new Intent().putExtra("name", "小李的互助店铺"));
        EditText name = e.findViewById(R.id.et_shop_name);
        // A single space counts as empty, the unchanged name is refused, and the last name has 21
        // characters, one over the 1 to 20 limit.
        String[][] cases = {{" ", "店铺名不能为空"}, {"小李的互助店铺", "请先修改店铺名"},
                {"一二三四五六七八九十一二三四五六七八九十一", "店铺名称为1-20个字"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            name.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // On failure the message shows the expected toast and the latest one.
            assertTrue(c[1] + " / " + toast(), pumpUntil(() -> c[1].equals(toast()), 8000));
        }
        // The server still holds the original name, showing that none of the three rejected names
        // was sent.
        assertEquals("小李的互助店铺", await(shops.getShopCenterInfo()).name);
    }

    // ---------------------------------------------------------------- 46 share articles

    @Test
    public void articlesAreSearchedReadAndShared() throws Exception {
        loginAs(OWNER);
        MShopCenterActivity c = centre();
        clickRow(root(c), "分享文章");
        MShareArticleActivity list = start(started(MShareArticleActivity.class), MShareArticleActivity.class);
        View v = root(list);
        // Both fixture articles must load before searching, so the search is seen to narrow the
        // list.
        assertTrue(rows(v), pumpUntil(() -> rows(v).contains("大凉山的苦荞茶") && rows(v).contains("丑苹果"), 8000));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("苦荞");
        // The search runs from the keyboard search action with the typed keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(pumpUntil(() -> !rows(v).contains("丑苹果"), 8000));
        assertTrue(rows(v).contains("阅读12次"));

        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The first row after the search is article 2, which the article id extra confirms.
        AppHarness.tap(rv.getChildAt(0).findViewById(R.id.rl_article));
        Intent read = started(MArticleDetailActivity.class);
        assertEquals("2", read.getStringExtra(MArticleDetailActivity.ARTICLE_ID));
        MArticleDetailActivity detail = start(read, MArticleDetailActivity.class);
        X5WebView web = detail.findViewById(R.id.detail_x5_web);
        // The detail page loads exactly the link its caller passed in the extras.
        assertEquals(read.getStringExtra(MArticleDetailActivity.LINK), loadedUrl(web));

        click(root(detail), R.id.iv_share);
        assertTrue(pumpUntil(() -> "javascript:share()".equals(loadedUrl(web)), 8000));
        web.getWebViewClient().shouldOverrideUrlLoading(web, "app://article#share_article#>name=大凉山的苦荞茶"
                + "@logo=images/article/2.png@desc=苦荞@url=" + read.getStringExtra(MArticleDetailActivity.LINK));
        // Handling the share link leaves the detail screen open.
        assertFalse(detail.isFinishing());

        Article shown = null;
        // Article 2 is found on the first page of 20 with no keyword; if it were missing, shown
        // would stay null and the next line would throw.
        for (Article a : await(shops.getArticleList("", GsonUtil.toJson(new ListParams(1, 20, "")))).list) {
            if ("2".equals(a.getId())) {
                shown = a;
            }
        }
        assertEquals("2", shown.getShare_times());
        // The read count rose from the 12 shown in the list to 13 after the detail was opened.
        assertEquals("13", shown.getRead_times());
        assertEquals(1, shown.getStatus());
    }

    private static String loadedUrl(X5WebView web) {
        // The X5 view wraps a platform WebView here, and its shadow keeps the last URL loaded,
        // javascript: calls included.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    // ---------------------------------------------------------------- 48 commission

    @Test
    public void myCommissionShowsPendingAndReceivedCash() throws Exception {
        buyThroughTheShop(true);
        // One received and one unreceived sale, each worth 2.99: pending and completed both show
        // 2.99, but the total counts only the completed 2.99.
        buyThroughTheShop(false);
        MShopCenterActivity c = centre();
        clickRow(root(c), "我的佣金");
        Intent mine = started(MCommissionActivity.class);
        MCommissionActivity a = start(mine, MCommissionActivity.class);
        // Tab 1 holds the cash commission; page 0 holds the other kind, whose total stays at 0.00
        // with its own unit.
        AppHarness.tapTab(a.findViewById(R.id.tabLayout), 1);
        View cash = fragmentView(a, 1);
        assertTrue(pumpUntil(() -> "2.99元".equals(text(cash, R.id.tv_all)), 8000));
        assertEquals("2.99", text(cash, R.id.unreceived_goods_amount));
        assertEquals("2.99", text(cash, R.id.completed_amount));
        assertTrue(pumpUntil(() -> AppHarness.screenText(cash.findViewById(R.id.completed_list)).contains("大凉山苦荞茶"), 8000));
        assertTrue(AppHarness.screenText(cash.findViewById(R.id.unreceived_goods_list)).contains("大凉山苦荞茶"));
        View m = fragmentView(a, 0);
        assertTrue(pumpUntil(() -> "0.00提货权".equals(text(m, R.id.tv_all)), 8000));
    }

    // ---------------------------------------------------------------- 50 rankings and income

    @Test
    public void incomeStatisticsAndRankings() throws Exception {
        buyThroughTheShop(true);
        MShopCenterActivity c = centre();
        // The total-income panel opens MRankActivity, and the title is how the test tells which
        // listing it shows.
        click(root(c), R.id.rl_all);
        Intent total = started(MRankActivity.class);
        MRankActivity income = start(total, MRankActivity.class);
        View v = root(income);
        assertEquals("累计收入", text(v, R.id.toolbar_title));
        // After one received sale, received income is 2.99 and the list has a matching + 2.99 row.
        assertTrue(pumpUntil(() -> "已收入: 2.99".equals(text(v, R.id.tv_today_income_total)), 8000));
        assertTrue(rows(v), rows(v).contains("+ 2.99"));
        // The yesterday tab reloads the same screen: the title changes, income drops to 0.00 and
        // the no-data view shows.
        click(v, R.id.tv_yesterday);
        assertTrue(pumpUntil(() -> "已收入: 0.00".equals(text(v, R.id.tv_today_income_total)), 8000));
        assertEquals("昨日收入", text(v, R.id.toolbar_title));
        assertTrue(shows(v, R.id.tv_no_data));

        // The centre is still alive under the income screen, so its option row can be tapped again
        // to open the ranking hub.
        clickRow(root(c), "分享排行");
        MRankCommissionActivity ranks = start(started(MRankCommissionActivity.class), MRankCommissionActivity.class);
        click(root(ranks), R.id.tv_income);
        MRankActivity byIncome = start(started(MRankActivity.class), MRankActivity.class);
        assertEquals("收益排行榜", text(root(byIncome), R.id.toolbar_title));
        // The all-time period has to be chosen before the 2.99 income ranking appears.
        click(root(byIncome), R.id.tv_all);
        assertTrue(pumpUntil(() -> rows(root(byIncome)).contains("2.99"), 8000));
        // In each ranking, row position 1 carries the top_1 medal.
        assertEquals(R.mipmap.top_1, medal(root(byIncome), 1));
        click(root(ranks), R.id.tv_xiaxian);
        MRankActivity downline = start(started(MRankActivity.class), MRankActivity.class);
        assertTrue(pumpUntil(() -> rows(root(downline)).contains("店主小李"), 8000));
        assertEquals(R.mipmap.top_1, medal(root(downline), 1));
        click(root(ranks), R.id.tv_share);
        MRankActivity sharers = start(started(MRankActivity.class), MRankActivity.class);
        assertEquals(R.mipmap.top_1, medal(root(sharers), 1));
    }

    @Test
    public void cashCommissionIsPaidByWeChatAndOnlyVipsArePaidMembers() throws Exception {
        buyThroughTheShop(true);
        Context app = RuntimeEnvironment.getApplication();
        // Opened directly with RANK_TYPE instead of through the centre, to check the payment
        // method on today's income rows.
        MRankActivity income = start(new Intent(app, MRankActivity.class)
                .putExtra(MRankActivity.RANK_TYPE, MRankActivity.TODAY_INCOME), MRankActivity.class);
        assertTrue(pumpUntil(() -> rows(root(income)).contains("+ 2.99"), 8000));
        assertTrue(rows(root(income)), rows(root(income)).contains("微信支付"));
        MRankActivity readers = start(new Intent(app, MRankActivity.class)
                .putExtra(MRankActivity.RANK_TYPE, MRankActivity.SHARE_STATISTICS), MRankActivity.class);
        // The share statistics list the buyer with a masked phone number and its member kind.
        assertTrue(pumpUntil(() -> rows(root(readers)).contains("138****0000"), 8000));
        assertTrue(rows(root(readers)), rows(root(readers)).contains("消费会员"));
    }

    // ---------------------------------------------------------------- 51 distribution orders

    @Test
    public void distributionOrdersListTheOrdersPlacedThroughTheShop() throws Exception {
        buyThroughTheShop(true);
        buyThroughTheShop(false);
        MShopCenterActivity c = centre();
        clickRow(root(c), "我的分销");
        MDistributionActivity a = start(started(MDistributionActivity.class), MDistributionActivity.class);
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab titles end with their counts in parentheses: both orders fall under the first tab,
        // and one each under tabs 1 and 3.
        assertTrue(pumpUntil(() -> String.valueOf(tabs.getTabAt(0).getText()).endsWith("(2)"), 8000));
        assertTrue(String.valueOf(tabs.getTabAt(1).getText()).endsWith("(1)"));
        assertTrue(String.valueOf(tabs.getTabAt(3).getText()).endsWith("(1)"));
        View all = fragmentView(a, 0);
        assertTrue(rows(all).contains("大凉山苦荞茶"));
        // The amount panel of the first page reads 39.80 for these orders.
        assertEquals("39.80", text(all, R.id.tv_m_amount));

        click(root(a), R.id.tv_stair_shop);
        // The pump lets the pager replace the page before its view is fetched again for the stair
        // shop level, which has no orders.
        AppHarness.pump(500);
        View stair = fragmentView(a, 0);
        assertTrue(pumpUntil(() -> shows(stair, R.id.tv_no_order), 8000));
    }

    // ---------------------------------------------------------------- 52 promotion list

    @Test
    public void promotionListsTheShopsMembersByKind() throws Exception {
        loginAs(OWNER);
        MPopularizeActivity a = open(MPopularizeActivity.class, new Intent());
        View v = root(a);
        // Counts appear inside the tab labels, with the read tab putting its count on a second
        // line; with no reads yet, the default list shows no data.
        assertTrue(pumpUntil(() -> text(v, R.id.tv_has_register).contains("(1)"), 8000));
        assertEquals("已读\n(0)", text(v, R.id.tv_has_read));
        assertTrue(shows(v, R.id.tv_no_data));
        click(v, R.id.tv_has_register);
        // Registered members are listed with masked phone numbers.
        assertTrue(pumpUntil(() -> rows(v).contains("138****0000"), 8000));
        click(v, R.id.tv_shopkeeper);
        assertTrue(pumpUntil(() -> shows(v, R.id.tv_no_data), 8000));

        // After a purchase through the shop, a freshly opened screen counts one consuming member.
        buyThroughTheShop(true);
        MPopularizeActivity b = open(MPopularizeActivity.class, new Intent());
        assertTrue(pumpUntil(() -> text(root(b), R.id.tv_has_consume).contains("(1)"), 8000));
    }

    // ---------------------------------------------------------------- 53 choose and edit products

    private List<ShopProduct> shopProducts(String status) {
        // Reads the first page of 20 of the shop's products for the given status; the tests use 0
        // and 1.
        return await(shops.getShopProductList(GsonUtil.toJson(new StatusParams(status)),
                GsonUtil.toJson(new ListParams(1, 20, "")))).list;
    }

    @Test
    public void chooseProductsIntoTheShopAndEditThem() throws Exception {
        loginAs(OWNER);
        MProductManageActivity a = open(MProductManageActivity.class, new Intent());
        View unpublished = fragmentView(a, 0);
        // Page 0 lists the honey but not the tea, while page 1 lists the tea.
        assertTrue(pumpUntil(() -> rows(unpublished).contains("大凉山土蜂蜜"), 8000));
        assertFalse(rows(unpublished).contains("苦荞茶"));
        assertTrue(pumpUntil(() -> rows(fragmentView(a, 1)).contains("大凉山苦荞茶"), 8000));

        click(unpublished, R.id.tv_add_goods);
        // Adding goods opens the product search flagged as picking for the mutual shop.
        assertTrue(started(ProductListActivity.class).getBooleanExtra("is_mutual_shop", false));

        click(unpublished, R.id.tv_edit_unpublish);
        Intent edit = started(MProductManageStep2Activity.class);
        // Editing the first page starts step two in mode 101.
        assertEquals(101, edit.getIntExtra("show_type", -1));
        MProductManageStep2Activity e = start(edit, MProductManageStep2Activity.class);
        RecyclerView rv = e.findViewById(R.id.rv_list);
        assertTrue(AppHarness.screenText(rv).contains("大凉山土蜂蜜"));
        // Tapping a row selects it, and choose then moves it, so status 0 empties, status 1 holds
        // both products and the list shows no data.
        AppHarness.tap(rv.getChildAt(0));
        click(root(e), R.id.tv_choose);
        assertTrue(pumpUntil(() -> "操作成功".equals(toast()), 8000));
        assertTrue(pumpUntil(() -> shows(root(e), R.id.tv_no_data), 8000));
        assertTrue(shopProducts("0").isEmpty());
        assertEquals(2, shopProducts("1").size());

        // the shop preview shows the chosen product, whose link opens it
        AppHarness.tapTab(a.findViewById(R.id.tabLayout), 1);
        click(root(a), R.id.tv_shop);
        MShopActivity shop = start(started(MShopActivity.class), MShopActivity.class);
        X5WebView web = shop.findViewById(R.id.detail_x5_web);
        // Waits for the shop info page, matched by the end of its URL, since the page address is
        // built from the web root.
        assertTrue(pumpUntil(() -> String.valueOf(loadedUrl(web)).endsWith("_CLIENT/Shop/info"), 8000));
        // The page is fetched separately with the web view's cookies, because the shadow only
        // records URLs, not page bodies.
        assertTrue(page(loadedUrl(web)).contains("app://shop/product_id#>?id=5"));
        web.getWebViewClient().shouldOverrideUrlLoading(web, "app://shop/product_id#>?id=5");
        // Handling the product link starts the product page with the int id 5 taken from the link.
        assertEquals(5, started(DetailActivity.class).getIntExtra("product_id", 0));
        click(root(shop), R.id.iv_share);
        // As on the article page, the share icon only asks the page to run share().
        assertEquals("javascript:share()", loadedUrl(web));
        web.getWebViewClient().shouldOverrideUrlLoading(web, "app://shop#share_shop#>name=小李的互助店铺@desc=小李的互助店铺@url="
                + APIConstants.WEB_ROOT + "index.php/_CLIENT/Shop/info");
        assertFalse(shop.isFinishing());
    }

    /** The page a web view loads, fetched with the web view's cookies. */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", String.valueOf(com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(url)));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void editingNeedsASelectionThenTakesOutOrDeletesTheChosenProducts() throws Exception {
        loginAs(OWNER);
        // Mode 102 with status 1 is opened directly, with the current products serialized as the
        // data extra.
        MProductManageStep2Activity e = open(MProductManageStep2Activity.class, new Intent()
                .putExtra("show_type", 102).putExtra("status", "1").putExtra("data", GsonUtil.toJson(shopProducts("1"))));
        // The delete button is hidden in this mode, so only take-out is offered.
        assertFalse(shows(root(e), R.id.tv_delete));
        click(root(e), R.id.tv_delete_choose);
        // With nothing selected, take-out shows a dialog instead of calling the server, which
        // still holds its one product.
        assertEquals("亲，请选择商品！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(1, shopProducts("1").size());

        AppHarness.tap(((RecyclerView) e.findViewById(R.id.rv_list)).getChildAt(0));
        click(root(e), R.id.tv_delete_choose);
        assertTrue(pumpUntil(() -> "操作成功".equals(toast()), 8000));
        // Once a row is selected, take-out moves it, so status 1 empties and status 0 holds 2
        // products.
        assertTrue(shopProducts("1").isEmpty());
        assertEquals(2, shopProducts("0").size());

        MProductManageStep2Activity d = open(MProductManageStep2Activity.class, new Intent()
                .putExtra("show_type", 101).putExtra("status", "0").putExtra("data", GsonUtil.toJson(shopProducts("0"))));
        RecyclerView rv = d.findViewById(R.id.rv_list);
        // Mode 101 with status 0 must bind both products before the second one can be tapped.
        assertTrue(AppHarness.screenText(rv), pumpUntil(() -> rv.getChildCount() == 2, 3000));
        AppHarness.tap(rv.getChildAt(1));
        click(root(d), R.id.tv_delete);
        // Deleting the selected second product brings status 0 down from 2 to 1.
        assertTrue(pumpUntil(() -> shopProducts("0").size() == 1, 8000));
    }
}
