/*
 * Stand-in for the UnionPay payment plug-in (com.unionpay.UPPayAssistEx). Billing is not rebuilt:
 * every payment ends unpaid, as cancelled by the user. Only a test may set another answer.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class UPPayAssistEx {

    /** The plug-in answers to the starting activity's onActivityResult with this request code. */
    private static final int REQUEST_CODE = 10;

    private static String result = "cancel";

    private UPPayAssistEx() {
    }

    /** For tests only: the pay_result that later payments answer with ("success", "fail" or "cancel"). */
    public static void setResultForTest(String payResult) {
        result = payResult;
    }

    /** Answers at once, on the main thread, with pay_result "cancel" unless a test set another. */
    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        final Intent data = new Intent().putExtra("pay_result", result);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
