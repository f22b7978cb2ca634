/*
 * Asks the user to confirm a phone number and then opens the dialer prefilled with it. The
 * permission check, the dialog and the dial intent all use the activity that ActivityManager
 * currently reports.
 */
package com.dorrivel.yhwc.util;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;

public class PhoneUtils {
    public static void showOpenShopCallPhone(final String tel) {
        // An empty number shows nothing and requests nothing.
        if (StringUtils.isEmpty(tel)) {
            return;
        }
        // Without CALL_PHONE, the method only requests it, with request code 1, and returns. No
        // dialog appears, so the caller has to invoke it again once permission is granted.
        if (ContextCompat.checkSelfPermission(ActivityManager.getInstance().currentActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityManager.getInstance().currentActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            try {
                ModuleCustomDialog.Builder builder2 = new ModuleCustomDialog.Builder(ActivityManager.getInstance().currentActivity())
                        .setTitle("提示")
                        .setMessage("是否确定拨打\n" + tel)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL with a tel: URI opens the dialer with the number
                                // filled in, and the user places the call from there.
                                ActivityManager.getInstance().currentActivity()
                                        .startActivity(new Intent(Intent.ACTION_DIAL)
                                                .setData(Uri
                                                        .parse("tel:" + tel)));
                                dialog.dismiss();
                            }
                        });
                builder2.create().show();
            } catch (Exception e) {
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the caller gets no error.
                e.printStackTrace();
            }
        }
    }
}
