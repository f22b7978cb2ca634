/*
 * Finishes the Activity this receiver was registered with, then requests garbage collection and
 * finalization; the context must be that Activity or the cast fails.
 */
package com.zenvotix.xcross.app.recever;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ExitAppReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Activity activity = (Activity) context;
    if (!activity.isFinishing()) {
      activity.finish();
    }
    System.gc();
    System.runFinalization();
  }
}
