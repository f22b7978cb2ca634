/*
 * Base subscriber that supplies only onError, leaving onNext and onCompleted to subclasses, and
 * reports failures as a short toast on the activity that the ActivityManager returns as current.
 */
package com.dorrivel.yhwc.base.n;

import android.widget.Toast;

import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.ToastUtil;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    private Toast toast;

    /**
     * Response-message errors show their own message; HTTP errors and any other throwable show a network error toast.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // Every status code takes the default branch, so all HTTP errors show the same
            // message.
            switch (exception.code()) {
                default:
                    ToastUtil.showShortToast(ActivityManager.getInstance().currentActivity(), "网络异常", Toast.LENGTH_SHORT);
                    break;
            }
        } else if (e instanceof ResponseMessageException) {
            ResponseMessageException exception = (ResponseMessageException) e;
            // Shows the text returned by the exception's errorMessage.
            ToastUtil.showShortToast(ActivityManager.getInstance().currentActivity(), exception.errorMessage(), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showShortToast(ActivityManager.getInstance().currentActivity(), "网络异常", Toast.LENGTH_SHORT);
        }
    }
}
