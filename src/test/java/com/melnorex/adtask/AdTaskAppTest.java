/*
 * Drives the adtask app's web container under Robolectric against a GameApiServer that each test
 * starts as a proxy and stops afterwards. Tests open a DelegateActivity through launch and reach
 * its pages through the fragment tree. They send page events by calling event on the object
 * registered as the page's XCROSS JavaScript interface, the same entry a page script uses.
 * Asynchronous server work is awaited with waitFor, which advances the main looper's clock while
 * real time passes, and idle runs only what is already queued.
 */
package com.melnorex.adtask;

import com.dorrivel.yhwc.AppHarness;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.app.App;
import com.zenvotix.xcross.app.DelegateActivity;
import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.conf.RequestCodes;
import com.zenvotix.xcross.delegate.bottom.BottomDelegateImpl;
import com.zenvotix.xcross.delegate.web.WebDelegate;
import com.zenvotix.xcross.delegate.web.WebDelegateImpl;
import com.zenvotix.xcross.util.storage.PreferencesUtil;
import com.zenvotix.xcross.widget.qrcode.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import xcrossserver.GameApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adtask app on the xcross web container, against the game-server stand-in reached through
 * the JVM proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdTaskApp.class)
public class AdTaskAppTest {
    /**
     * The base of every page and image link the tests expect to see loaded, started or logged.
     */
    private static final String HOST = "http://game.example/";
    private GameApiServer server;

    @Before
    public void setUp() {
        server = GameApiServer.startAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsIndexPageUnderItsBottomBar() {
        DelegateActivity activity = launch(null, "u1");
        // The running Robolectric application must be the instance App.getApp returns.
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
        // Waits until the server has recorded a sync for token u1 before the screen is checked.
        waitFor(() -> server.isSynced("u1"));

        assertEquals("任务大厅", title(activity));
        Fragment bottom = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(bottom instanceof BottomDelegateImpl);
        // The bottom-bar fragment's first child is the page for the first item, loaded with the
        // task index URL.
        WebDelegate index = (WebDelegate) bottom.getChildFragmentManager().getFragments().get(0);
        assertEquals(HOST + "pages/games/game-index.html", url(index));
        TextView task = findText(bottom.getView(), "任务");
        // The selected item's label is #3F51B5 and the others are #757575, and the item-click test
        // checks the same colours swapped.
        assertEquals(Color.parseColor("#3F51B5"), task.getCurrentTextColor());
        assertEquals(Color.parseColor("#757575"), findText(bottom.getView(), "我的").getCurrentTextColor());
    }

    @Test
    public void recreatedActivityShowsOnePageUnderItsBottomBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class).putExtra("TOKEN", "u1");
        ActivityController<DelegateActivity> controller = Robolectric.buildActivity(DelegateActivity.class, intent).setup();

        // Recreating must restore the fragments rather than add new ones, so afterwards exactly
        // one top fragment and one child page may exist.
        controller.recreate();
        idle();

        DelegateActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Fragment bottom = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, bottom.getChildFragmentManager().getFragments().size());
        assertNotNull(findText(bottom.getView(), "我的"));
    }

    @Test
    public void bottomItemClickShowsItsPage() {
        DelegateActivity activity = launch(null, "u1");
        Fragment bottom = activity.getSupportFragmentManager().getFragments().get(0);
        TextView user = findText(bottom.getView(), "我的");

        AppHarness.tap(((View) user.getParent()));
        idle();

        // The page shown by the tap is added as the second child, at index 1, and the toolbar
        // title follows the chosen item.
        WebDelegate page = (WebDelegate) bottom.getChildFragmentManager().getFragments().get(1);
        assertEquals(HOST + "pages/user/index.html", url(page));
        assertEquals("我的", title(activity));
        assertEquals(Color.parseColor("#3F51B5"), user.getCurrentTextColor());
        assertEquals(Color.parseColor("#757575"), findText(bottom.getView(), "任务").getCurrentTextColor());
    }

    @Test
    public void pageEventOpensTheLinkInANewDelegateActivity() {
        DelegateActivity activity = launch(null, "u1");
        Fragment bottom = activity.getSupportFragmentManager().getFragments().get(0);
        WebDelegate index = (WebDelegate) bottom.getChildFragmentManager().getFragments().get(0);

        // A page action with an href must make the container start a new DelegateActivity for that
        // link.
        js(index).event("{\"action\":\"page\",\"href\":\"" + HOST + "pages/games/puzzle_begin.html\"}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DelegateActivity.class.getName(), next.getComponent().getClassName());
        // Building the started intent shows that the new activity's first fragment is a plain
        // WebDelegateImpl on the href, not a bottom bar.
        DelegateActivity page = Robolectric.buildActivity(DelegateActivity.class, next).setup().get();
        idle();
        Fragment delegate = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(delegate instanceof WebDelegateImpl);
        assertEquals(HOST + "pages/games/puzzle_begin.html", url((WebDelegate) delegate));
    }

    @Test
    public void uploadEventAfterAPageLoadSetsTheCroppedPhotoAsAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DelegateActivity activity = launch(HOST + "pages/user/edit-profile.html", "u1");
        // Waits until the cookie preference holds a value before the page is used.
        waitFor(() -> !PreferencesUtil.getCustomAppProfile("cookie").isEmpty());
        WebDelegate profile = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);
        // The page finishes loading, as every page does.
        shadowOf(profile.getWebView()).getWebViewClient().onPageFinished(profile.getWebView(), url(profile));
        // The reload count before the upload; the later wait looks for it to rise, which marks the
        // avatar result as handled.
        int reloads = shadowOf(profile.getWebView()).getReloadInvocations();

        js(profile).event("{\"action\":\"upload\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.photodialog_btn_take));

        // The crop screen hands back the cropped photo.
        File cropped = new File(activity.getCacheDir(), "cropped");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // A 16x16 PNG written to the cache folder is the cropped image that the result below
            // points to.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the crop request's result, with the file URI in EXTRA_OUTPUT, to the page's
        // delegate.
        profile.onActivityResult(RequestCodes.CROP_PHOTO.getCode(), Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));

        waitFor(() -> shadowOf(profile.getWebView()).getReloadInvocations() > reloads);
        // The server stores the first upload for u1 as uploads/u1_1.jpg, sets it as that user's
        // avatar, and the stored bytes must be non-empty.
        assertEquals("uploads/u1_1.jpg", server.avatarOf("u1"));
        assertTrue(server.upload("uploads/u1_1.jpg").length > 0);
    }

    @Test
    public void cancellingTheCameraOrTheGalleryStartsNoCrop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DelegateActivity activity = launch(HOST + "pages/user/edit-profile.html", "u1");
        WebDelegate profile = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);

        // Both dialog buttons are checked the same way: each opens a chooser, gets a cancelled
        // result, and must start nothing more.
        for (int button : new int[]{R.id.photodialog_btn_take, R.id.photodialog_btn_native}) {
            js(profile).event("{\"action\":\"upload\"}");
            AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(button));
            // Taking the started intent also removes it from the shadow's queue, so the later null
            // check sees only what followed the cancel.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
            idle();

            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void shareEventShowsThePagesShareInfo() {
        DelegateActivity activity = launch(HOST + "pages/games/puzzle_begin.html", "u1");
        WebDelegate page = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);

        // The share event names the page whose share info is fetched, and a loading dialog stays
        // shown while that happens.
        js(page).event("{\"action\":\"share\",\"args\":{\"url\":\"" + HOST + "pages/games/puzzle_begin.html\"}}");
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());

        waitFor(() -> !loader.isShowing());
        // The share info is logged as one message under this tag: two text parts followed by the
        // page link and an image link, joined by runs of spaces. The absence of a toast shows that
        // nothing failed.
        assertEquals("拼图挑战   来挑战拼图，看谁拼得最快    " + HOST + "pages/games/puzzle_begin.html    "
                + HOST + "images/puzzle.png", ShadowLog.getLogsForTag("SNKJSDA").get(0).msg);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareEventForAPageWithoutShareInfoFails() {
        DelegateActivity activity = launch(HOST + "pages/user/edit-profile.html", "u1");
        WebDelegate page = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);

        js(page).event("{\"action\":\"share\",\"args\":{\"url\":\"" + HOST + "pages/user/edit-profile.html\"}}");
        Dialog loader = ShadowDialog.getLatestDialog();

        waitFor(() -> !loader.isShowing());
        // The edit-profile page has no share info, so the loader closes with the failure toast and
        // nothing is logged under the share tag.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("SNKJSDA").isEmpty());
    }

    @Test
    public void wxloginEventSaysWeChatIsNotInstalled() {
        DelegateActivity activity = launch(HOST + "pages/games/puzzle_begin.html", "u1");
        WebDelegate page = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);

        js(page).event("{\"action\":\"wxlogin\"}");
        // The toast is already there right after the event, with no looper run or wait.
        assertEquals("请安装最新版本的微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeEventOpensTheScannedLink() {
        DelegateActivity activity = launch(HOST + "pages/games/puzzle_begin.html", "u1");
        WebDelegate page = (WebDelegate) activity.getSupportFragmentManager().getFragments().get(0);

        js(page).event("{\"action\":\"qrCode\"}");
        idle();
        // The qrCode event starts a scan screen; the test builds it, feeds it a decoded link, and
        // returns its result code and intent to the original activity.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode(HOST + "pages/games/question_begin.html");
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DelegateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HOST + "pages/games/question_begin.html", next.getStringExtra(RouteKeys.URL.name()));
        // The scanned link opens in a new DelegateActivity, and the original keeps its single top
        // fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    private static DelegateActivity launch(String url, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class)
                .putExtra("TOKEN", token);
        // Without a URL extra the activity shows its default start, the bottom-bar screen the
        // first test checks.
        if (url != null) {
            intent.putExtra(RouteKeys.URL.name(), url);
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class, intent).setup().get();
        // Runs the tasks queued during setup, so the fragments and first page loads are in place
        // before the test looks.
        idle();
        return activity;
    }

    private static WebDelegate js(WebDelegate delegate) {
        // The object registered under XCROSS is cast to WebDelegate, so the cast fails unless the
        // delegate registered itself, and its event method is the one page scripts reach.
        return (WebDelegate) shadowOf(delegate.getWebView()).getJavascriptInterface("XCROSS");
    }

    private static String url(WebDelegate delegate) {
        WebView webView = delegate.getWebView();
        // Returns the URL the shadow last recorded as loaded into this WebView.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static String title(DelegateActivity activity) {
        return ((TextView) activity.getToolbar().findViewById(R.id.tv_title)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text with the same
        // characters still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Searches depth-first in child order and returns the first match, or null if no view
        // under the root has exactly this text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the server's replies have been handled. */
    private static void waitFor(BooleanSupplier done) {
        // The 10-second limit is wall-clock time, so a reply that never comes fails the test
        // instead of looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass moves the looper clock on by 50 ms, running any delayed tasks that fall
            // due, then sleeps 20 ms of real time so server and network threads can deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so waitFor needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
