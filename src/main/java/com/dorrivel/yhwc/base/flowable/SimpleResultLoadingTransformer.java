/*
 * Wraps a stream with a loading dialog that ActivityManager's current activity hosts. apply first
 * adds SimpleResultTransformer's io and main-thread scheduling, while HttpResultLoadingTransformer
 * calls withLoading on its own pipeline. The dialog is held in a field, so one transformer
 * instance tracks the dialog that its latest subscription showed.
 */
package com.dorrivel.yhwc.base.flowable;

import android.support.v7.app.AppCompatActivity;

import com.dorrivel.yhwc.ui.fragment.common.LoadingDialogFragment;
import com.dorrivel.yhwc.util.ActivityManager;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

/**
 * SimpleResultTransformer with a loading dialog.
 */
public class SimpleResultLoadingTransformer<T> implements FlowableTransformer<T, T> {

    private LoadingDialogFragment loadingDialogFragment;

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // The dialog hooks are added after observeOn, so dismissal on error or completion runs on
        // the main thread.
        return withLoading(upstream.compose(new SimpleResultTransformer<T>()));
    }

    /**
     * Shows the loading dialog over the current activity (an AppCompatActivity; subscribe from the
     * main thread) on subscribe, and dismisses it on error, completion or cancellation.
     */
    Flowable<T> withLoading(Flowable<T> flowable) {
        return flowable
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        loadingDialogFragment = LoadingDialogFragment.newInstance();
                        loadingDialogFragment.show(((AppCompatActivity) ActivityManager.getInstance().currentActivity())
                                .getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismiss();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismiss();
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismiss();
                    }
                });
    }

    private void dismiss() {
        // Null when no subscription has shown a dialog yet.
        if (loadingDialogFragment != null) {
            try {
                // State-loss dismissal avoids IllegalStateException when the activity has already
                // saved its state.
                loadingDialogFragment.dismissAllowingStateLoss();
            } catch (NullPointerException e) {
                // A failed dismissal is only logged, so it never turns the stream's completion or
                // error into a different error.
                e.printStackTrace();
            }
        }
    }
}
