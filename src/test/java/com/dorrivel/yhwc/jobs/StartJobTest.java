/*
 * Drives the app's launch from OpenActivity into MainActivity under Robolectric against a local
 * MallServer. The tests cover the first-run agreement, restoring a stored login, refusing a bad
 * stored login and the update prompt. setUp starts a fresh server and clears the static login info
 * and cookies, and tearDown stops the server. Tests that skip the agreement call agreementAccepted
 * before launching, reach the main screen through startToMain and read the last tab through
 * mineTab.
 */
package com.dorrivel.yhwc.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.dorrivel.yhwc.AppHarness;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.guide.OpenActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mallserver.MallFixture;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start chain from OpenActivity into MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private MallServer server;
    private Context context;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
        // LOGIN_INFO is static, so it is cleared here along with the cookies so that every test
        // begins logged out, whatever ran before it.
        APIConstants.LOGIN_INFO = null;
        BaseApplication.clearAllCookie();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void agreementAccepted() {
        // Writes the same version list that the first-run test finds stored after tapping the
        // agreement's positive button, so the launch in startToMain expects MainActivity directly,
        // with no dialog.
        new SPUtils(context).putString("tip_version_list", "[\"1.4.2\"]");
    }

    private MainActivity startToMain() throws Exception {
        Robolectric.buildActivity(OpenActivity.class).setup();
        Intent main = AppHarness.nextStarted(15000);
        // A null intent means OpenActivity started nothing else, and the test fails here before
        // checking that the started screen is MainActivity.
        assertNotNull("OpenActivity never started the main screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = (MainActivity) AppHarness.launch(main).get();
        AppHarness.pump(500);
        return activity;
    }

    private String mineTab(MainActivity activity) {
        // Index 3 is the last of the four tabs the first-run test counts, and the pump lets that
        // tab's content load before its text is read.
        AppHarness.tapTab(activity.findViewById(R.id.tabLayout), 3);
        AppHarness.pump(1500);
        return AppHarness.screenText(activity.findViewById(R.id.main_container));
    }

    @Test
    public void firstRunAsksForAgreementThenShowsFourTabs() throws Exception {
        Robolectric.buildActivity(OpenActivity.class).setup();
        Dialog agreement = AppHarness.dialogWith(R.id.tv_positive, 15000);
        AppHarness.tap(agreement.findViewById(R.id.tv_positive));
        Intent main = AppHarness.nextStarted(5000);
        assertNotNull(main);
        MainActivity activity = (MainActivity) AppHarness.launch(main).get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(new SPUtils(context).getString("tip_version_list").contains("1.4.2"));
    }

    @Test
    public void storedAccountLogsInAgainAndMineShowsTheUser() throws Exception {
        agreementAccepted();
        AppHarness.loginAs("13800000000", "123456");
        // Drops the in-memory login so that only the stored account can bring it back during
        // startup.
        APIConstants.LOGIN_INFO = null;
        MainActivity activity = startToMain();
        assertNotNull(APIConstants.LOGIN_INFO);
        assertTrue(UserInfoHelper.isLogin(context));
        assertTrue(mineTab(activity).contains("13800000000"));
    }

    @Test
    public void wrongStoredLoginLeavesTheAppLoggedOut() throws Exception {
        agreementAccepted();
        // The server must refuse this stored token, so startup leaves the static login empty and
        // the mine tab offers the register/login entry.
        UserInfoHelper.saveLoginInfo(context, "13800000000", "not-a-token");
        MainActivity activity = startToMain();
        assertNull(APIConstants.LOGIN_INFO);
        assertFalse(UserInfoHelper.isLogin(context));
        assertTrue(mineTab(activity).contains("注册/登录"));
    }

    @Test
    public void newerServerVersionShowsTheUpdatePrompt() {
        agreementAccepted();
        // A newer version published on the server makes startup show the update dialog, which the
        // test finds by its message view.
        MallFixture.publishVersion(server, "2.0");
        Robolectric.buildActivity(OpenActivity.class).setup();
        Dialog update = AppHarness.dialogWith(R.id.tv_message, 15000);
        assertEquals("检测到新版本，请更新", ((TextView) update.findViewById(R.id.tv_message)).getText().toString());
    }
}
