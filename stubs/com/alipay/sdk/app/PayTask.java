/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing is not rebuilt: every payment
 * ends unpaid, as cancelled by the user (resultStatus 6001). Only a test may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that later payments answer with, such as "9000" for paid. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public String getVersion() {
        return "15.8.12";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
