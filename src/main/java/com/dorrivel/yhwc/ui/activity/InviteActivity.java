/*
 * Fetches an image URL through UserService.getBarCode, shows the image in the code ImageView and
 * lets the user share it with OnekeyShare. The network callback stores the URL in codeUrl and
 * posts CODE_URL to a static handler that holds the activity weakly. The handler loads the image
 * with Glide unless the activity is gone or destroyed. onDestroy sets destroyed and clears queued
 * messages, so a late response neither shows a toast nor loads an image.
 */
package com.dorrivel.yhwc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.dataService.UserService;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class InviteActivity extends BaseActivity {

    public static final int CODE_URL = 100;
    private static final String TAG = "InviteActivity";
    @BindView(R.id.code)
    ImageView code;

    /**
     * Stays "" until the response arrives, and onClick treats "" as still loading.
     */
    private String codeUrl = "";

    private InviteActivityHandler handler;

    /**
     * Set in onDestroy and read by onError and the handler, both of which can run after
     * destruction.
     */
    private boolean destroyed;

    private UserService userService;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_invite_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        userService = new UserService();
        handler = new InviteActivityHandler(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userService.getBarCode(new Callback<String>() {

            @Override
            public String parseNetworkResponse(Response response, int i) throws Exception {
                // Reads the whole response body and returns the string stored under "data"; a body
                // without that key throws JSONException here.
                return new JSONObject(new String(response.body().bytes())).getString("data");
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "getBarCode failed", e);
                if (!destroyed) {
                    Toast.makeText(InviteActivity.this, "二维码加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                codeUrl = response;
                // A URL that starts with the test upload prefix gets the image host prefix in its
                // place, and the rest of the path is kept.
                if (codeUrl.contains("http://test-shop.example/uploads/")) {
                    codeUrl = codeUrl.replace("http://test-shop.example/uploads/", "http://images.example/");
                    Log.e("codeUrl", codeUrl);
                }
                // Image loading goes through the handler, which skips the load once the activity
                // has been destroyed, so a response that arrives after the activity is gone loads nothing.
                Message msg = new Message();
                msg.what = CODE_URL;
                handler.sendMessage(msg);
            }


        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Removing all callbacks and messages drops any CODE_URL still queued, so no Glide load
        // starts after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.invite_uout)
    public void onClick() {
        if (codeUrl.equals("")) {
            Toast.makeText(this, "二维码正在加载,加载完后,再选择分享吧.", Toast.LENGTH_SHORT).show();
        } else {
            showShare(codeUrl);
        }
    }


    private void showShare(String imageUrl) {
        // ShareSDK is initialized on each share before OnekeyShare is built, and the share carries
        // only the image URL.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(imageUrl);
        oks.show(this);
    }

    private static class InviteActivityHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding the activity in memory.
         */
        private WeakReference<InviteActivity> mActivity;

        public InviteActivityHandler(InviteActivity activity) {
            mActivity = new WeakReference<InviteActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final InviteActivity inviteActivity = mActivity.get();
            // the activity may already have been collected or destroyed
            if (inviteActivity == null || inviteActivity.destroyed) {
                return;
            }
            switch (msg.what) {
                case CODE_URL:
                    Glide.with(inviteActivity).load(inviteActivity.codeUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(inviteActivity.code);
                    break;
            }


        }
    }
}
