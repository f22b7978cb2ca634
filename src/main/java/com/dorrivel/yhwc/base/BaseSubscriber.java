/*
 * Base RxJava subscriber for requests that toggles an optional view and forwards results to
 * success or error. onStart checks connectivity first and cancels the subscription when offline.
 * onNext and onError are final, so subclasses only implement success and error, and every failure
 * reaches them wrapped in RequestResultException.
 */
package com.dorrivel.yhwc.base;

import android.content.Context;
import android.view.View;

import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    private Context context;
    private View view;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public BaseSubscriber(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onStart() {
        super.onStart();

        add(this);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // When offline, the subscription is disposed before any item arrives, the view is shown
        // and a long toast reports the network failure.
        if (!NetWorkUtil.isAvailable(context)) {

            if (!isDisposed()) {
                dispose();
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            ToastUtil.showLongToast(context, "网络连接异常，请检测网络重试");
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Network-type failures show the view, while any other error, such as a server-reported
        // message, hides it.
        if (throwable instanceof HttpException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException
                || throwable instanceof SocketTimeoutException) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        disposeSubscriber();

        RequestResultException requestError = new RequestResultException(throwable);
        // Subclasses receive the mapped user-facing message rather than the raw throwable.
        error(requestError);
    }

    @Override
    public final void onNext(T t) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        success(t);
    }

    @Override
    public void onComplete() {
        disposeSubscriber();
    }

    /**
     * Checks isDisposed so that a subscription already cancelled in onStart is not disposed again.
     */
    private void disposeSubscriber() {
        if (!isDisposed()) {
            dispose();
        }
    }

    public abstract void success(T t);

    public abstract void error(RequestResultException e);



}
