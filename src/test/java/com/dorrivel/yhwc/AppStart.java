/*
 * Prints the splash screen, the agreement dialog and the screen reached after accepting, each as
 * the lines from AppHarness.screenText.
 */
package com.dorrivel.yhwc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dorrivel.yhwc.ui.activity.guide.OpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mallserver.MallServer;

/**
 * The start command (README): starts the shop-server replacement, launches OpenActivity under
 * Robolectric, accepts the first-run agreement, lets the start chain run into MainActivity and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MallServer server = AppHarness.startServer();
        try {
            Activity open = Robolectric.buildActivity(OpenActivity.class).setup().get();
            System.out.println("=== OpenActivity ===\n" + AppHarness.screenText(open.getWindow().getDecorView()));
            // Waits for the dialog that holds the positive button rather than for the first dialog
            // shown, since other dialogs may appear as well.
            Dialog agreement = AppHarness.dialogWith(R.id.tv_positive, 10000);
            System.out.println("=== dialog ===\n" + AppHarness.screenText(agreement.getWindow().getDecorView()));
            AppHarness.tap(agreement.findViewById(R.id.tv_positive));
            // Accepting only records a started intent, because Robolectric does not open the
            // activity itself, so launch builds it.
            Intent main = AppHarness.nextStarted(10000);
            Activity activity = AppHarness.launch(main).get();
            // Gives the new activity's background requests three seconds to load before its text
            // is read.
            AppHarness.pump(3000);
            System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n"
                    + AppHarness.screenText(activity.getWindow().getDecorView()));
        } finally {
            // The server is stopped even when a step fails, so the next test can start a fresh
            // one.
            server.stop();
        }
    }
}
