/*
 * Concrete activity that hosts one XDelegate fragment. onCreate posts a user-account sync with the
 * intent's TOKEN extra, builds the title bar, inflates the web container stub and then adds the
 * delegate. The delegate's type is bottom when ConfigParser reports a bottom bar for this
 * identifier, and web otherwise.
 */
package com.zenvotix.xcross.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ViewStubCompat;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.delegate.DelegateManager;
import com.zenvotix.xcross.delegate.DelegateType;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.net.ISuccessCallback;
import com.zenvotix.xcross.net.RestClient;

public final class DelegateActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The delegate is built anew below, so no saved fragment is restored beside it; a restored
        // one would lack its identifier, which only createDelegate() sets.
        super.onCreate(null);
        setContentView(R.layout.delegate_activity_layout);
        //先同步用户信息
        syncUserAccount();
        //然后再初始化
        initTitleBar();
        initWebContainer();
        createDelegate();
    }

    private void syncUserAccount() {
        String token = getIntent().getStringExtra("TOKEN");
        // The success callback ignores the response, so nothing in this activity depends on what
        // the sync returns.
        new RestClient.Builder()
                .setUrl("http://gameapi.example/api/v1/useraccount/sync/" + token)
                .setSuccessCallback(new ISuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }
                }).build()
                .post();
    }

    private void initWebContainer() {
        ((ViewStubCompat) findViewById(R.id.web_container_stub)).inflate();
    }

    private void createDelegate() {
        final FragmentTransaction t = getSupportFragmentManager().beginTransaction();

        // The type comes from checkDelegate, which uses the same bottom-bar test that
        // BaseActivity.init uses to clear other activities.
        final XDelegate delegate = DelegateManager.createDelegate(checkDelegate());

        final Bundle args = new Bundle();
        // The arguments carry the current URL and the IS_IGNORE flag copied from the intent, which
        // defaults to false when the extra is absent.
        args.putString(RouteKeys.URL.name(), getCurrentUrl());
        args.putBoolean(RouteKeys.IS_IGNORE.name(), getIntent().
                getBooleanExtra(RouteKeys.IS_IGNORE.name(), false));
        delegate.setArguments(args);
        delegate.setIdentifier(getIdentifier());

        t.add(R.id.delegate_container, delegate);
        t.commit();
    }

    private DelegateType checkDelegate() {
        if (ConfigParser.hasBottomBar(getIdentifier())) {
            return DelegateType.bottom;
        }
        return DelegateType.web;
    }
}
