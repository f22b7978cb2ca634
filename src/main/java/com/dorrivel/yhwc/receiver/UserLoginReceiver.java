/*
 * Broadcast receiver that, for any broadcast, starts an automatic login through LoginUtil. On
 * success it stores the returned userSimpleInfo in the static APIConstants.LOGIN_INFO, which the
 * rest of the app shares; errors are ignored.
 */
package com.dorrivel.yhwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.LoginUtil;

import io.reactivex.Flowable;

public class UserLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Flowable<LoginInfo> loginInfoFlowable = LoginUtil.autoLogin(context);

        // When autoLogin returns null nothing is subscribed and LOGIN_INFO keeps its current
        // value.
        if (loginInfoFlowable == null) {
            return;
        }

        loginInfoFlowable.subscribe(new BaseSubscriber<LoginInfo>(context) {
            @Override
            public void success(LoginInfo loginInfo) {
                APIConstants.LOGIN_INFO = loginInfo.userSimpleInfo;
            }

            @Override
            public void error(RequestResultException ex) {

            }
        });
    }

}
