/*
 * Serves as the launch screen. At init it asks HomeService for server addresses for the installed
 * versionName, then opens MainActivity 500 ms after either reply and finishes itself. On success,
 * the site, image, API and system-image urls from the response overwrite the globals in
 * APIConstants before the jump is scheduled; on error the jump is scheduled without changing them.
 * The delayed jump runs through a static Handler that holds only a weak reference to this
 * activity.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.ServerBean;
import com.dorrivel.yhwc.dataService.HomeService;
import com.dorrivel.yhwc.util.APIConstants;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class OpenActivity extends BaseActivity {
    private StartHandler handler;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_open;
    }

    @Override
    protected void init() {
        getServerUrl();
    }

    @Override
    protected void initEvent() {

    }

    private void getServerUrl() {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HomeService homeService = new HomeService();
        // The app's own versionName is sent with the address request; both callbacks below end by
        // scheduling the same delayed start.
        homeService.getServerUrl(pi.versionName, new JsonCallBack<ServerBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The default API roots stay in place, and the app opens with them.
                handler = new StartHandler(OpenActivity.this);
                // The 500 ms delay keeps this screen visible briefly before MainActivity opens.
                handler.sendMessageDelayed(handler.obtainMessage(StartHandler.START),500);
            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, ServerBean response, int id) {
                // These globals must be in place before MainActivity starts, so the jump is
                // scheduled after they are set.
                APIConstants.WEB_ROOT = response.getSiteUrl();
                APIConstants.IMG_URL = response.getImgUrl();
                APIConstants.API_VERSION = response.getApiUrl();
                APIConstants.SYSTEM_IMG_URL = response.getSystemImgUrl();

                //发送延迟消息，开始跳转
                handler = new StartHandler(OpenActivity.this);
                handler.sendMessageDelayed(handler.obtainMessage(StartHandler.START),500);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Being static, the handler holds no hidden reference to OpenActivity, and the WeakReference
     * lets the activity be collected while a delayed message waits.
     */
    private static class StartHandler extends Handler {

        public final static int START = 0;

        private WeakReference<BaseActivity> mActivity;

        public StartHandler(BaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only START is acted on; any other message code is ignored.
            switch (msg.what) {
                case START:
                    BaseActivity activity = mActivity.get();
                    // 页面已被回收时不再跳转
                    if (activity == null) {
                        break;
                    }
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // Finishing removes the launch screen from the back stack, so Back from
                    // MainActivity does not return here.
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

}
