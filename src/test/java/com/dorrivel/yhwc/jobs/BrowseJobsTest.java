package com.dorrivel.yhwc.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.params.user.ProductId;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.address.SiteSelectActivity;
import com.dorrivel.yhwc.ui.activity.alleviationstore.AlleviationStoreActivity;
import com.dorrivel.yhwc.ui.activity.alleviationstore.MorePopularRecommendActivity;
import com.dorrivel.yhwc.ui.activity.browse.BrowseHistoryActivity;
import com.dorrivel.yhwc.ui.activity.collect.CollectActivity;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.search.SearchActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListNoFragemnt;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.DaoUtils;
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

import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Flowable;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, city site, alleviation stores, recommendations, search, product
 * lists, product detail (favourite, share, shop, cart, buy), shop page, web pages, favourites
 * and browsing history.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * The help page address: the home screen's help entry must open it, and the web page tests
     * load and fetch it.
     */
    private static final String HELP = "http://mall.example/index.php/_CLIENT/Help/index";

    private MallServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // a ButterKnife click re-enables clicks by a post that an earlier test may have left unrun
        debounce().setBoolean(null, true);
        // A server per test, stopped in tearDown, answers the app's requests.
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
        APIConstants.LOGIN_INFO = null;
        // The web root is static; it is reset to its default because tests compare loaded URLs
        // against fixed addresses.
        APIConstants.WEB_ROOT = APIConstants.DEFAULT_WEB_ROOT;
        BaseApplication.clearAllCookie();
        // The guest cart lives in the local database, which outlives a test; the guest test counts
        // its rows, and the logged-in test expects none.
        DaoUtils.getDaoInstance().getCartDao().deleteAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- helpers

    private static java.lang.reflect.Field debounce() throws Exception {
        // The flag is a non-public static field of ButterKnife's debouncing listener, so it is
        // reached by reflection; setBoolean gets a null receiver because the field is static.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        return f;
    }

    private void login() {
        AppHarness.loginAs("13800000000", "123456");
    }

    /** Runs one of the app's own requests to its end (set-up through the app's services). */
    private void call(Flowable<HttpResult<String>> request) {
        boolean[] done = new boolean[1];
        // Success and error both set done, so the outcome is ignored; only the request finishing
        // within 10 s is checked.
        request.compose(new HttpResultTransformer<>()).subscribe(s -> done[0] = true, e -> done[0] = true);
        assertTrue(AppHarness.pumpUntil(() -> done[0], 10000));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Unchecked cast to whatever activity type the caller assigns; a wrong type fails with
        // ClassCastException at the caller.
        return (T) AppHarness.launch(intent).get();
    }

    private static <T extends Activity> T start(Class<T> type, Intent extras) throws Exception {
        // Null extras means an empty intent; a given intent is changed in place to target type.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return open(intent);
    }

    private static Intent started(Class<?> type) {
        // Waits up to 5 s for the app to start something, fails unless it targets type, and
        // returns the intent for its extras or to open it.
        Intent next = AppHarness.nextStarted(5000);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The texts that a list shows on the screen. */
    private static String rows(RecyclerView list) {
        // A frame first, so rows the adapter just bound are laid out before their text is read.
        AppHarness.frame();
        return AppHarness.screenText(list);
    }

    private static View row(RecyclerView list, int position) {
        return AppHarness.row(list, position);
    }

    private static int count(RecyclerView list) {
        // A list without an adapter counts as empty, so polls can run before the screen has set
        // one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks the nearest clickable view around the text view showing text. */
    private static void clickText(View root, String text) {
        // The first text view with exactly that text is searched for depth-first. The climb stops
        // at the first clickable ancestor, or at the root if none is clickable, and the root is
        // then tapped anyway.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHarness.tap(v);
    }

    /** Pulls a list down from its top with a finger; true if that started a refresh. */
    private static boolean pullToRefresh(RecyclerView list) {
        AppHarness.frame();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The finger goes down halfway across and 10 px below the list's top, in window
        // coordinates, because the events go to the root view.
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        View root = list.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        // Offsets of each event from the down point: a short first move, then a drag held at 300
        // px until the finger lifts, with events 20 ms apart.
        float[] moved = {0, 60, 300, 300};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 20 * i, actions[i], x, y + moved[i], 0);
            // Dispatched at the root so parent views, the refresh layout among them, can intercept
            // as they would a real finger.
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // False unless the list's direct parent is a SmartRefreshLayout that is now refreshing.
        return list.getParent() instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout
                && ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent()).isRefreshing();
    }

    private static View find(View v, String text) {
        // Pre-order: the view itself is checked first, then its children in order, and the first
        // match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void search(EditText field, String text) {
        AppHarness.pump(1100); // outside the fast-click window
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The page in a web view navigates to url (its script's link back into the app). */
    private static void pageNavigates(X5WebView web, String url) {
        // Calls the client's override hook directly, the path a link followed in the page takes,
        // without loading any page.
        web.getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String loadedUrl(X5WebView web) {
        // The X5 view wraps a platform WebView here, so Robolectric's shadow records the last URL
        // passed to it, including javascript: calls.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** Fetches the page a web view was told to load, with its cookies, as the web view would. */
    private static int fetchAsWebView(X5WebView web) throws Exception {
        String url = loadedUrl(web);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Cookies for that URL come from the X5 cookie manager, so the request carries the app's
        // session as the web view's load would; only the response code is returned.
        String cookie = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    private static String addToCartLink(String id, String qty, String price, String name, String corp) {
        // Example: addToCartLink("4", "3", "19.90", name, "2") yields id=4&qty=3&price=19.90,
        // image images/goods/4.png, cor_2 and freight 0.00.
        return "app://goods/#add_to_cart#>id=" + id + "&qty=" + qty + "&price=" + price + "&pname=" + name
                + "&imgurl=images/goods/" + id + ".png&val_0&cor_" + corp + "&cor_name=店&attr_sku=&freight=0.00";
    }

    private DetailActivity detail(int productId) throws Exception {
        DetailActivity a = start(DetailActivity.class, new Intent().putExtra("product_id", productId));
        // The 800 ms pump gives the detail screen's first requests time to run before the caller
        // checks its state.
        AppHarness.pump(800);
        return a;
    }

    private static View shownTab(MainActivity main) {
        // The first visible fragment is the tab on screen; hidden tabs keep their views, so
        // findViewById on the activity could hit one of them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private MainActivity main() throws Exception {
        // The recommendation list filling within 10 s is the sign that the home data has arrived.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommend = a.findViewById(R.id.rvPopularRecommend);
        assertTrue(AppHarness.pumpUntil(() -> count(recommend) > 0, 10000));
        return a;
    }

    // ---------------------------------------------------------------- 9 home

    @Test
    public void homeShowsTheServersSectionsAndOpensAProduct() throws Exception {
        MainActivity a = main();
        // Home shows the default site and saves its URL in preferences.
        assertEquals("广州站", ((TextView) a.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("http://mall.example/", new SPUtils(context).getString("site_url", ""));
        String menu = rows(a.findViewById(R.id.rvHomeGoodsMenu));
        assertTrue(menu, menu.startsWith("推荐\n生鲜水果\n粮油副食\n特产零食"));
        RecyclerView navs = a.findViewById(R.id.rvHomeGoodsType);
        // Called only for its frame, so the navigation rows exist before clickText searches them.
        rows(navs);
        clickText(navs, "帮助中心");
        assertEquals(HELP, started(EventWebActivity.class).getStringExtra("event_url"));
        assertFalse(AppHarness.screenText(a.findViewById(R.id.tvSearch)).isEmpty());
        AppHarness.tap(a.findViewById(R.id.tvSearch));
        started(SearchActivity.class);
        assertFalse(AppHarness.screenText(a.findViewById(R.id.tvMoreEnterpriseProcurement)).isEmpty());
        AppHarness.tap(a.findViewById(R.id.tvMoreEnterpriseProcurement));
        started(MorePopularRecommendActivity.class);
        // The server supplies two alleviation stores.
        assertEquals(2, count(a.findViewById(R.id.rvAlleviationStore)));
        RecyclerView recommend = a.findViewById(R.id.rvPopularRecommend);
        assertTrue(rows(recommend).contains("昭通丑苹果 5斤装"));
        AppHarness.tap(row(recommend, 0));
        assertEquals(1, started(DetailActivity.class).getIntExtra("product_id", 0));

        // a category in the menu opens its product list
        AppHarness.tap(row(a.findViewById(R.id.rvHomeGoodsMenu), 1));
        // The category's list is opened to check its goods.
        Intent list = started(ProductListActivity.class);
        ProductListActivity products = open(list);
        RecyclerView rv = products.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(rv) > 0, 8000));
        String shown = rows(rv);
        // Two goods listed and a third absent show that the list is filtered by the tapped
        // category.
        assertTrue(shown, shown.contains("昭通丑苹果 5斤装") && shown.contains("高原红皮土豆 10斤") && !shown.contains("五常大米"));
    }

    // ---------------------------------------------------------------- 10 city site

    @Test
    public void choosingACitySiteSavesItAndReloadsHome() throws Exception {
        MainActivity home = main();
        AppHarness.tap(home.findViewById(R.id.tvLocation));
        SiteSelectActivity sites = open(started(SiteSelectActivity.class));
        assertEquals("当前城市 - 广州站", ((TextView) sites.findViewById(R.id.location_site)).getText().toString());
        assertTrue(rows(sites.findViewById(R.id.all_site_list)).contains("北京站"));
        RecyclerView hot = sites.findViewById(R.id.hot_site_list);
        assertTrue(AppHarness.pumpUntil(() -> count(hot) == 2, 8000));
        // Tapping the name in hot row 1 chooses that site: the picker saves its name, city and
        // history in preferences and closes with RESULT_OK.
        AppHarness.tap(row(hot, 1).findViewById(R.id.site_name));
        assertTrue(sites.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());
        SPUtils sp = new SPUtils(context);
        assertEquals("深圳站", sp.getString("site_name", ""));
        assertEquals("深圳市", sp.getString("local_city", ""));
        assertTrue(sp.getString("station_history", "").contains("深圳站"));

        // The result is delivered to home by hand through its shadow; home then shows the saved
        // site.
        shadowOf(home).receiveResult(new Intent(home, SiteSelectActivity.class), Activity.RESULT_OK, new Intent());
        TextView location = home.findViewById(R.id.tvLocation);
        assertTrue(AppHarness.pumpUntil(() -> "深圳站".equals(location.getText().toString()), 8000));
    }

    @Test
    public void siteSearchMatchesNameOrLetterAndShowsNoDataOtherwise() throws Exception {
        main();
        SiteSelectActivity sites = start(SiteSelectActivity.class, null);
        EditText field = sites.findViewById(R.id.site_search);
        // A single letter filters the results, which must include one site and exclude another.
        field.setText("s");
        assertEquals(View.VISIBLE, sites.findViewById(R.id.search_area).getVisibility());
        String found = rows(sites.findViewById(R.id.search_result_list));
        assertTrue(found, found.contains("深圳站") && !found.contains("北京站"));
        // A term with no match shows the no-data view and hides the result list.
        field.setText("杭州");
        View noData = sites.findViewById(R.id.search_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertFalse(AppHarness.screenText(noData).isEmpty());
        assertFalse(sites.findViewById(R.id.search_result_list).isShown());
        // Empty text brings back the full site list and hides the no-data view.
        field.setText("");
        assertTrue(sites.findViewById(R.id.all_site_list).isShown());
        assertFalse(noData.isShown());
    }

    @Test
    public void siteSearchTextWithASpaceShowsNoRows() throws Exception {
        main();
        SiteSelectActivity sites = start(SiteSelectActivity.class, null);
        EditText field = sites.findViewById(R.id.site_search);
        RecyclerView found = sites.findViewById(R.id.search_result_list);
        field.setText("s");
        assertTrue(rows(found).contains("深圳站"));
        // Adding a trailing space empties the result list, though "s" alone matched.
        field.setText("s ");
        assertEquals("", rows(found));
    }

    // ---------------------------------------------------------------- 11 alleviation stores

    @Test
    public void alleviationStoreListsGoodsAndIsFollowedAndUnfollowed() throws Exception {
        login();
        MainActivity home = main();
        AppHarness.tapTab(home.findViewById(R.id.tabLayout), 1);
        // the home tab, now hidden, has a list of the same id: the finger taps the shown tab's
        View tab = shownTab(home);
        RecyclerView banners = tab.findViewById(R.id.rvAlleviationStore);
        // The stores tab lists two stores; tapping row 1 starts the store screen with corporation
        // id "2".
        assertTrue(AppHarness.pumpUntil(() -> count(banners) == 2, 8000));
        AppHarness.tap(row(banners, 1));
        Intent intent = started(AlleviationStoreActivity.class);
        assertEquals("2", intent.getStringExtra("extra_corp_id"));
        AlleviationStoreActivity store = open(intent);
        RecyclerView goods = store.findViewById(R.id.rvAlleviationStoreGoods);
        TextView follow = store.findViewById(R.id.btCollection);
        TextView name = store.findViewById(R.id.tvStoreName);
        // The goods, the visible follow button and the store name are all awaited before anything
        // is read.
        assertTrue(AppHarness.pumpUntil(() -> count(goods) == 2 && follow.getVisibility() == View.VISIBLE
                && "大凉山扶贫馆".equals(name.getText().toString()), 8000));
        assertTrue(rows(goods).contains("大凉山土蜂蜜 500g"));
        assertEquals("关注收藏", follow.getText().toString());
        AppHarness.tap(follow);
        // The label flips once the server has accepted the follow.
        assertTrue(AppHarness.pumpUntil(() -> "取消收藏".equals(follow.getText().toString()), 8000));

        // the server keeps the follow: the store opens followed, and unfollowing turns it back
        AlleviationStoreActivity again = open(intent);
        TextView follow2 = again.findViewById(R.id.btCollection);
        assertTrue(AppHarness.pumpUntil(() -> "取消收藏".equals(follow2.getText().toString()), 8000));
        AppHarness.tap(follow2);
        assertTrue(AppHarness.pumpUntil(() -> "关注收藏".equals(follow2.getText().toString()), 8000));
        // goods still belongs to the first store screen; its first row opens product 4.
        AppHarness.tap(row(goods, 0));
        assertEquals(4, started(DetailActivity.class).getIntExtra("product_id", 0));
    }

    @Test
    public void storeSearchFiltersItsGoodsAndAGuestIsSentToLogInToFollow() throws Exception {
        AlleviationStoreActivity store = start(AlleviationStoreActivity.class, new Intent().putExtra("extra_corp_id", "1"));
        RecyclerView goods = store.findViewById(R.id.rvAlleviationStoreGoods);
        // Corporation 1 starts with three goods, and the search narrows them to one.
        assertTrue(AppHarness.pumpUntil(() -> count(goods) == 3, 8000));
        EditText field = store.findViewById(R.id.etSearch);
        field.setText("咖啡");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHarness.pumpUntil(() -> count(goods) == 1, 8000));
        assertTrue(rows(goods).contains("云南小粒咖啡 500g"));
        TextView follow = store.findViewById(R.id.btCollection);
        assertTrue(AppHarness.pumpUntil(() -> follow.getVisibility() == View.VISIBLE, 8000));
        // A guest's follow tap opens the login screen and leaves the label as it was.
        AppHarness.tap(follow);
        started(LoginActivity.class);
        assertEquals("关注收藏", follow.getText().toString());
        // A store screen opened without a corporation id closes at once.
        assertTrue(start(AlleviationStoreActivity.class, null).isFinishing());
    }

    // ---------------------------------------------------------------- 12 more recommendations

    @Test
    public void moreRecommendationsListTheBannersAndOpenTheirLinks() throws Exception {
        MorePopularRecommendActivity more = start(MorePopularRecommendActivity.class, null);
        RecyclerView list = more.findViewById(R.id.rvMoreEnterpriseProcurement);
        assertTrue(AppHarness.pumpUntil(() -> count(list) == 2, 8000));
        // The first banner links to a product and the second to a shop, so each opens a different
        // screen.
        AppHarness.tap(row(list, 0));
        assertEquals(2, started(DetailActivity.class).getIntExtra("product_id", 0));
        AppHarness.tap(row(list, 1));
        assertEquals("2", started(ShopInfoActivity.class).getStringExtra(ShopInfoActivity.EXTRA_CORPORATION_ID));
    }

    // ---------------------------------------------------------------- 13 search

    @Test
    public void searchByHotWordOrTypedWordKeepsAHistory() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        View hot = search.findViewById(R.id.ll_top_recommended_list);
        assertTrue(AppHarness.pumpUntil(() -> find(hot, "蜂蜜") != null, 8000));
        // A hot word opens the keyword list (search_type 1), closes the search screen and is kept
        // in history.
        clickText(hot, "苹果");
        Intent list = started(ProductListActivity.class);
        assertEquals("苹果", list.getStringExtra("search_key"));
        assertEquals(1, list.getIntExtra("search_type", 0));
        assertTrue(search.isFinishing());

        SearchActivity again = start(SearchActivity.class, null);
        assertTrue(rows(again.findViewById(R.id.history_list)).contains("苹果"));
        // A typed word joins the same history, saved in preferences under search_history.
        search(again.findViewById(R.id.search), "大米");
        assertEquals("大米", started(ProductListActivity.class).getStringExtra("search_key"));
        String saved = new SPUtils(context).getString("search_history", "");
        assertTrue(saved, saved.contains("苹果") && saved.contains("大米"));

        SearchActivity third = start(SearchActivity.class, null);
        // Clearing empties the history list and leaves an empty JSON array in preferences.
        AppHarness.tap(third.findViewById(R.id.his_clear));
        AppHarness.pump(100);
        assertEquals(0, count(third.findViewById(R.id.history_list)));
        assertEquals("[]", new SPUtils(context).getString("search_history", ""));
    }

    // ---------------------------------------------------------------- 14 product lists

    @Test
    public void keywordListSortsByPriceAndAnEmptySearchShowsNoResults() throws Exception {
        ProductListActivity a = start(ProductListActivity.class, new Intent()
                .putExtra("search_type", 1).putExtra("search_key", "大"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // At least three goods match the one-character keyword.
        assertTrue(AppHarness.pumpUntil(() -> count(rv) >= 3, 8000));
        assertEquals("大", ((EditText) a.findViewById(R.id.fp_search)).getText().toString());
        // The first price tap puts 大凉山苦荞茶 first and the second puts 东北五常大米 first, so each tap
        // reverses the order; the rows are read again until the order shows.
        AppHarness.tap(a.findViewById(R.id.f_price));
        assertTrue(AppHarness.pumpUntil(() -> count(rv) >= 3 && rows(rv).startsWith("大凉山苦荞茶"), 8000));
        AppHarness.tap(a.findViewById(R.id.f_price));
        assertTrue(AppHarness.pumpUntil(() -> count(rv) >= 3 && rows(rv).startsWith("东北五常大米"), 8000));

        // a new keyword with no goods swaps in the no-results screen
        search(a.findViewById(R.id.fp_search), "榴莲");
        // With no goods for the new keyword, the container's fragment becomes the no-results one.
        assertTrue(AppHarness.pumpUntil(() -> a.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof ProductListNoFragemnt, 8000));
    }

    @Test
    public void theNoResultsScreenSearchesAgainIntoAList() throws Exception {
        ProductListActivity a = start(ProductListActivity.class, new Intent()
                .putExtra("search_type", 1).putExtra("search_key", "榴莲"));
        assertTrue(AppHarness.pumpUntil(() -> a.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof ProductListNoFragemnt, 8000));
        // etSearch belongs to the no-results fragment; searching from it swaps the list back in
        // and copies the word into the top field fp_search.
        EditText field = a.findViewById(R.id.etSearch);
        field.setText("蜂蜜");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.pump(200);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(rv) >= 1, 8000));
        assertEquals("大凉山土蜂蜜 500g", rows(rv).split("\n")[0]);
        assertEquals("蜂蜜", ((EditText) a.findViewById(R.id.fp_search)).getText().toString());
    }

    // ---------------------------------------------------------------- 15 product detail

    @Test
    public void productDetailFavouritesSharesAndOpensTheShop() throws Exception {
        login();
        DetailActivity a = detail(1);
        X5WebView web = a.findViewById(R.id.detail_x5_web);
        // The web view loads the detail page with the product id and platform in its path.
        assertTrue(loadedUrl(web), loadedUrl(web).startsWith("http://mall.example/index.php/_CLIENT/Goods/detailapp/1/android/"));
        View fav = a.findViewById(R.id.detail_fav);
        assertFalse(fav.isSelected());
        AppHarness.tap(fav);
        // The favourite state is kept by the server: a new detail screen opens selected, and after
        // unfavouring, a fresh one opens unselected.
        assertTrue(AppHarness.pumpUntil(fav::isSelected, 8000));
        View favAgain = detail(1).findViewById(R.id.detail_fav);
        assertTrue(AppHarness.pumpUntil(favAgain::isSelected, 8000));
        AppHarness.tap(favAgain);
        assertTrue(AppHarness.pumpUntil(() -> !favAgain.isSelected(), 8000));
        assertFalse(detail(1).findViewById(R.id.detail_fav).isSelected());

        // share: the server records it, the page asks to share, the share panel is cancelled
        AppHarness.tap(a.findViewById(R.id.detail_share));
        // The share button first queries the page by script; the page's communal reply makes the
        // app record the share and then call share() in the page.
        assertEquals("javascript:is_shop_pro()", loadedUrl(web));
        pageNavigates(web, "app://goods/#communal#>id=1");
        assertTrue(AppHarness.pumpUntil(() -> "javascript:share()".equals(loadedUrl(web)), 8000));
        pageNavigates(web, "app://goods/#share_product#>name=昭通丑苹果@desc=脆甜@logo=images/goods/1.png"
                + "@url=http://mall.example/index.php/_CLIENT/goods/detail/1");
        assertFalse(a.isFinishing());

        // An enterCorporation link opens that shop with its corporation id.
        pageNavigates(web, "app://shop<#enterCorporation#>corporation_id=1");
        assertEquals("1", started(ShopInfoActivity.class).getStringExtra(ShopInfoActivity.EXTRA_CORPORATION_ID));
    }

    // ---------------------------------------------------------------- 16 cart / buy

    @Test
    public void loggedInAddToCartGoesToTheServerAndBuyNowOpensTheOrder() throws Exception {
        login();
        DetailActivity a = detail(4);
        TextView badge = a.findViewById(R.id.car_count);
        // When logged in, the badge starts from the server's cart count.
        assertTrue(AppHarness.pumpUntil(() -> "2".equals(badge.getText().toString()), 8000));
        AppHarness.tap(a.findViewById(R.id.add_cart));
        X5WebView web = a.findViewById(R.id.detail_x5_web);
        // Adding 3 from the page raises the badge from 2 to 5 and writes nothing to the local cart
        // table, so the item went to the server.
        pageNavigates(web, addToCartLink("4", "3", "19.90", "大凉山苦荞茶 300g", "2"));
        assertTrue(AppHarness.pumpUntil(() -> "5".equals(badge.getText().toString()), 8000));
        assertEquals(0, DaoUtils.getDaoInstance().getCartDao().loadAll().size());

        pageNavigates(web, "app://goods/#buy#>id=4&qty=1&pname=大凉山苦荞茶 300g&imgurl=images/goods/4.png"
                + "&price=19.90&val_0&cor_2&cor_name=大凉山扶贫馆&attr_sku=&freight=6.00");
        Intent order = started(OrderCreateActivity.class);
        // Buy now opens order creation with isbuy 2 and the product in buy_cart_list.
        assertEquals(2, order.getIntExtra("isbuy", 0));
        assertTrue(order.getStringExtra("buy_cart_list").contains("大凉山苦荞茶"));
    }

    @Test
    public void theCartIconShowsTheCartOnTheOneMainScreen() throws Exception {
        // Closes earlier screens so this MainActivity is the only one.
        ActivityManager.getInstance().AppExit();
        login();
        MainActivity main = (MainActivity) AppHarness.launch(new Intent(context, MainActivity.class)).get();
        DetailActivity a = detail(1);
        AppHarness.tap(a.findViewById(R.id.detail_cart));
        // The cart icon starts MainActivity again; launching that intent must return the existing
        // instance, not a second one.
        assertSame(main, AppHarness.launch(started(MainActivity.class)).get());
        AppHarness.frame();
        // The existing main screen now shows the cart, found by its checkout text, and the detail
        // screen has closed.
        assertTrue(AppHarness.screenText(main.findViewById(R.id.main_container)).contains("结算"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void guestCartStaysLocalAndMergesAndBuyNowAsksToLogIn() throws Exception {
        DetailActivity a = detail(1);
        TextView badge = a.findViewById(R.id.car_count);
        // A guest starts with no badge shown.
        assertEquals(View.GONE, badge.getVisibility());
        X5WebView web = a.findViewById(R.id.detail_x5_web);
        // Two adds of the same product, 2 and then 1, merge into one local row with quantity 3,
        // and the badge shows that sum.
        pageNavigates(web, addToCartLink("1", "2", "39.90", "昭通丑苹果 5斤装", "1"));
        pageNavigates(web, addToCartLink("1", "1", "39.90", "昭通丑苹果 5斤装", "1"));
        AppHarness.pump(300);
        assertEquals(1, DaoUtils.getDaoInstance().getCartDao().loadAll().size());
        assertEquals("3", DaoUtils.getDaoInstance().getCartDao().loadAll().get(0).quantity);
        assertEquals("3", badge.getText().toString());
        // Buy now as a guest opens login rather than an order.
        pageNavigates(web, "app://goods/#buy#>id=1&qty=1&pname=x&imgurl=y&price=1&val_0&cor_1&cor_name=z&attr_sku=&freight=0");
        started(LoginActivity.class);
    }

    // ---------------------------------------------------------------- 23 shop page

    @Test
    public void shopPageShowsItsGoodsAndIsFollowed() throws Exception {
        login();
        Intent intent = new Intent().putExtra(ShopInfoActivity.EXTRA_CORPORATION_ID, "2");
        ShopInfoActivity shop = start(ShopInfoActivity.class, intent);
        TextView name = shop.findViewById(R.id.tvName);
        RecyclerView goods = shop.findViewById(R.id.rvGoods);
        // The name and the goods are awaited together.
        assertTrue(AppHarness.pumpUntil(() -> "大凉山扶贫馆".equals(name.getText().toString()) && count(goods) > 0, 8000));
        String shown = rows(goods);
        // The shop page lists goods without the selection labels.
        assertTrue(shown, shown.contains("大凉山苦荞茶 300g") && !shown.contains("选货") && !shown.contains("已选"));
        TextView follow = shop.findViewById(R.id.tvFollow);
        assertEquals("关注", follow.getText().toString());
        AppHarness.tap(follow);
        assertTrue(AppHarness.pumpUntil(() -> "取消关注".equals(follow.getText().toString()), 8000));
        // A copy of the intent opens a second shop screen, which reads the follow state from the
        // server.
        ShopInfoActivity again = start(ShopInfoActivity.class, new Intent(intent));
        TextView follow2 = again.findViewById(R.id.tvFollow);
        assertTrue(AppHarness.pumpUntil(() -> "取消关注".equals(follow2.getText().toString()), 8000));
        AppHarness.tap(follow2);
        assertTrue(AppHarness.pumpUntil(() -> "关注".equals(follow2.getText().toString()), 8000));
    }

    // ---------------------------------------------------------------- 24 web pages

    @Test
    public void helpPageOpensInTheWebViewAndItsProductLinksOpenTheProduct() throws Exception {
        EventWebActivity page = start(EventWebActivity.class, new Intent()
                .putExtra("event_name", "帮助中心").putExtra("event_url", HELP));
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.event_name)).getText().toString());
        X5WebView web = page.findViewById(R.id.detail_x5_web);
        // The page loads HELP as given, and fetching it with the web view's cookies returns 200.
        assertEquals(HELP, loadedUrl(web));
        assertEquals(200, fetchAsWebView(web));
        // A goods detail link in the page opens the product screen with the id from the link's
        // last path segment.
        pageNavigates(web, "http://mall.example/index.php/_CLIENT/goods/detail/5");
        assertEquals(5, started(DetailActivity.class).getIntExtra("product_id", 0));
    }

    @Test
    public void h5PageAsksBeforeCallingTheServiceLine() throws Exception {
        H5Activity page = start(H5Activity.class, new Intent()
                .putExtra(H5Activity.TITLE, "帮助中心")
                .putExtra(H5Activity.WEB_URL, HELP));
        X5WebView web = page.findViewById(R.id.x5WebView);
        // A tel: link asks for confirmation in a dialog rather than dialling, and cancel closes
        // it.
        pageNavigates(web, "tel:400-800-0000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppHarness.screenText(dialog.getWindow().getDecorView()).contains("确定联系客服？"));
        AppHarness.tap(dialog.findViewById(R.id.pop_cancle));
        assertFalse(dialog.isShowing());
        // A plain http link stays in the web view and loads there.
        pageNavigates(web, "http://mall.example/index.php/_CLIENT/agreement/app_seragreement");
        assertEquals("http://mall.example/index.php/_CLIENT/agreement/app_seragreement", loadedUrl(web));
    }

    // ---------------------------------------------------------------- 25 favourites

    @Test
    public void favouriteGoodsAndShopsAreListedAndDeletedInEditMode() throws Exception {
        login();
        // The favourites are created through the app's services before the screen opens, so the
        // screen reads them from the server.
        call(RetrofitUtil.create(UserService.class).addFavourites(GsonUtil.toJson(new ProductId("5"))));
        call(RetrofitUtil.create(CorporationService.class).addCorporationFavourite(GsonUtil.toJson(new CorporationId("3"))));
        CollectActivity a = start(CollectActivity.class, null);
        // Fragment 0 is the goods tab and fragment 1 the shops tab.
        Fragment goodsTab = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView goods = goodsTab.getView().findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(goods) > 0 && rows(goods).contains("大凉山土蜂蜜 500g"), 8000));
        // The home view in the goods tab stays hidden while there are goods.
        assertFalse(goodsTab.getView().findViewById(R.id.home).isShown());
        TextView edit = a.findViewById(R.id.edit);
        // Edit mode relabels the button and shows a delete control in the rows.
        AppHarness.tap(edit);
        assertEquals("完成", edit.getText().toString());
        View delete = row(goods, 0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        AppHarness.tap(delete);
        View noData = goodsTab.getView().findViewById(R.id.no_data);
        assertTrue(AppHarness.pumpUntil(() -> noData.getVisibility() == View.VISIBLE, 8000));
        // The empty view must show text besides its 去逛逛 text.
        assertFalse(AppHarness.screenText(noData).replace("去逛逛", "").trim().isEmpty());

        AppHarness.tapTab(a.findViewById(R.id.tabLayout), 1);
        Fragment shopTab = a.getSupportFragmentManager().getFragments().get(1);
        RecyclerView shops = shopTab.getView().findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(shops) > 0 && rows(shops).contains("城市优选超市"), 8000));

        // A new favourites screen shows the goods tab empty, so the delete reached the server.
        CollectActivity again = start(CollectActivity.class, null);
        View none = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.no_data);
        assertTrue(AppHarness.pumpUntil(() -> none.getVisibility() == View.VISIBLE, 8000));
    }

    @Test
    public void aFollowedShopsRowOpensThatShop() throws Exception {
        login();
        call(RetrofitUtil.create(CorporationService.class).addCorporationFavourite(GsonUtil.toJson(new CorporationId("3"))));
        CollectActivity a = start(CollectActivity.class, null);
        AppHarness.tapTab(a.findViewById(R.id.tabLayout), 1);
        RecyclerView shops = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(shops) > 0, 8000));
        AppHarness.tap(row(shops, 0));
        assertEquals("3", started(ShopInfoActivity.class).getStringExtra(ShopInfoActivity.EXTRA_CORPORATION_ID));
    }

    // ---------------------------------------------------------------- 26 browsing history

    @Test
    public void browsingHistoryListsViewedGoodsAndIsCleared() throws Exception {
        login();
        // The detail page is fetched with the session cookie, as the web view would do, so the
        // server sees product 2 viewed; the 200 shows the page loaded.
        assertEquals(200, fetchAsWebView(detail(2).findViewById(R.id.detail_x5_web)));
        BrowseHistoryActivity a = start(BrowseHistoryActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> count(list) > 0 && rows(list).contains("云南小粒咖啡 500g"), 8000));
        // The pull must start a refresh, and the row must still be there after the refresh ends.
        assertTrue(pullToRefresh(list));
        // the reload ends before the list is cleared, so its answer can't bring the rows back
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent();
        assertTrue(AppHarness.pumpUntil(() -> !refresh.isRefreshing() && rows(list).contains("云南小粒咖啡 500g"), 8000));
        View clear = a.findViewById(R.id.clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing asks for confirmation first, and the dialog's submit button confirms it.
        AppHarness.tap(clear);
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_submit));
        View noData = a.findViewById(R.id.no_data);
        assertTrue(AppHarness.pumpUntil(() -> noData.getVisibility() == View.VISIBLE, 8000));
        assertFalse(AppHarness.screenText(noData).replace("去逛逛", "").trim().isEmpty());

        // A new history screen is empty too, so the clear reached the server.
        BrowseHistoryActivity again = start(BrowseHistoryActivity.class, null);
        View none = again.findViewById(R.id.no_data);
        assertTrue(AppHarness.pumpUntil(() -> none.getVisibility() == View.VISIBLE, 8000));
    }
}
