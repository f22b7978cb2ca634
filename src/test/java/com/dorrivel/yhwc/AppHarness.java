package com.dorrivel.yhwc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.LoginUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;

import io.reactivex.Flowable;

import mallserver.MallServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the shop-server replacement: the main looper is idled
 * while the app's background requests run on their own threads.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /** Starts a freshly seeded server and points the JVM's HTTP proxy at it. */
    public static MallServer startServer() {
        enableClicks();
        return MallServer.startAsProxy();
    }

    /**
     * ButterKnife turns clicks off for a moment after each click and back on through a posted
     * task; Robolectric drops that task when a test ends, so the next test turns them on here.
     */
    public static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean pumpUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static void pump(long ms) {
        pumpUntil(() -> false, ms);
    }

    /** Waits for the next activity the app starts and returns its intent, or null. */
    public static Intent nextStarted(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        pumpUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /**
     * Opens the activity that an intent names, as the system would: a single-task activity that is
     * already open gets the intent through onNewIntent; otherwise a new one is created, started and
     * resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> open = OPEN.get(type);
        Application app = RuntimeEnvironment.getApplication();
        if (open != null && open.get().getApplication() == app && !open.get().isFinishing()
                && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK) {
            return open.newIntent(intent);
        }
        ActivityController<T> created = Robolectric.buildActivity(type, intent).setup();
        OPEN.put(type, created);
        return created;
    }

    private static final Map<Class<?>, ActivityController> OPEN = new HashMap<>();

    /** Logs in as LoginFragment does: the login info is kept and the account saved. */
    public static LoginInfo loginAs(String account, String pwd) {
        LoginInfo[] info = new LoginInfo[1];
        LoginUtil.login(account, pwd).subscribe(r -> info[0] = r, e -> { });
        if (!pumpUntil(() -> info[0] != null, 10000)) {
            throw new AssertionError("login failed for " + account);
        }
        APIConstants.LOGIN_INFO = info[0].userSimpleInfo;
        UserInfoHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), account, info[0].userSimpleInfo.apiToken);
        return info[0];
    }

    /** Runs one of the app's service calls, idling the main looper, and returns its data. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Flowable<HttpResult<T>> call) {
        Object[] out = new Object[2];
        call.compose(new HttpResultTransformer<T>()).subscribe(v -> out[0] = v, e -> out[1] = e);
        pumpUntil(() -> out[0] != null || out[1] != null, 10000);
        if (out[0] == null) {
            throw new AssertionError("call failed: " + out[1], (Throwable) out[1]);
        }
        return (T) out[0];
    }

    /** Lets the main looper run a frame, so that pending layout passes are done. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Taps a view as a finger would: after a frame, a view that is not shown or has no size on
     * the screen can't be tapped.
     */
    public static void tap(View view) {
        if (view == null) {
            throw new AssertionError("no view to tap");
        }
        frame();
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) {
            throw new AssertionError("can't tap " + name + ": it isn't shown");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("can't tap " + name + ": it has no size");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab at a position of a tab bar as a finger would. */
    public static void tapTab(TabLayout tabs, int position) {
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        pump(300);
    }

    /** Scrolls a list to a row as a finger would and returns the row's view once it shows. */
    public static View row(RecyclerView list, int position) {
        View[] found = new View[1];
        pumpUntil(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            frame();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        }, 10000);
        if (found[0] == null) {
            throw new AssertionError("list row " + position + " never showed");
        }
        return found[0];
    }

    /**
     * Waits for a showing dialog that holds a view and returns it (the newest such one), whatever
     * other dialogs showed before or after it.
     */
    public static Dialog dialogWith(int viewId, long timeoutMs) {
        Dialog[] found = new Dialog[1];
        pumpUntil(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).isShowing() && all.get(i).findViewById(viewId) != null) {
                    found[0] = all.get(i);
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        if (found[0] == null) {
            throw new AssertionError("no dialog with that view");
        }
        return found[0];
    }

    /** Drags a list up to its end as a finger would. */
    public static void scrollToEnd(RecyclerView list) {
        frame();
        list.scrollBy(0, list.computeVerticalScrollRange());
        frame();
    }

    /** The texts of the visible text views below a view, one per line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
