/*
 * Launches DelegateActivity under Robolectric with a "TOKEN" extra of "demo" while a GameApiServer
 * serves as proxy, then prints what the screen shows. It waits for the server to report that
 * account synced, walks the window's view tree, and stops the server in a finally block even if
 * the launch throws.
 */
package com.melnorex.adtask;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvotix.xcross.app.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import xcrossserver.GameApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the adtask app under Robolectric (not part of the test run):
 * {@code mvn -B test -Dtest=AdTaskStart}. The game-server stand-in answers through the JVM proxy
 * settings; the screen's visible texts and web pages are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdTaskApp.class)
public class AdTaskStart {

    @Test
    public void start() throws InterruptedException {
        GameApiServer server = GameApiServer.startAsProxy();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class)
                    .putExtra("TOKEN", "demo");
            DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class, intent).setup().get();
            // Each round advances the main looper by 50 ms of virtual time and sleeps 20 ms of
            // real time; after 50 rounds the loop gives up, and the printed line then shows synced
            // as false.
            for (int i = 0; i < 50 && !server.isSynced("demo"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            System.out.println("=== adtask: " + activity.getClass().getSimpleName()
                    + " (account synced: " + server.isSynced("demo") + ") ===");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk: an invisible or gone view is skipped with its whole subtree. A TextView
     * subclass such as a Button prints only when its text is non-empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        // WebView is itself a ViewGroup, but its children are not walked; its URL stands for it.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
