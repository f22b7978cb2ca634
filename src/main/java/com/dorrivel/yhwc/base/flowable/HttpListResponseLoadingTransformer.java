package com.dorrivel.yhwc.base.flowable;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dorrivel.yhwc.data.model.HttpListResponse;
import com.dorrivel.yhwc.ui.fragment.common.LoadingDialogFragment;
import com.dorrivel.yhwc.util.ActivityManager;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

/**
 * Same pipeline as HttpListResponseTransformer, but it shows a loading dialog on subscribe and
 * dismisses it on error, completion or cancellation. The dialog lives in one field, so an instance
 * shared by several requests only tracks the latest dialog.
 */
public class HttpListResponseLoadingTransformer<T> implements FlowableTransformer<HttpListResponse<T>, List<T>> {

    private LoadingDialogFragment loadingDialogFragment;

    @Override
    public Publisher<List<T>> apply(Flowable<HttpListResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .flatMap(new HttpListResponseFlatMapFunction<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(@android.support.annotation.NonNull Subscription subscription) throws Exception {
                        // The current activity must be an AppCompatActivity. This runs on the
                        // thread that calls subscribe, because subscribeOn does not move it. Since
                        // showing a dialog needs the main thread, subscribe from the main thread.
                        FragmentManager fragmentManager = ((AppCompatActivity) ActivityManager.getInstance().currentActivity())
                                .getSupportFragmentManager();
                        loadingDialogFragment = LoadingDialogFragment.newInstance();
                        loadingDialogFragment.show(fragmentManager, LoadingDialogFragment.class.getSimpleName());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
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
        if (loadingDialogFragment != null) {
            try {
                // State-loss dismissal avoids IllegalStateException when the activity has already
                // saved its state.
                loadingDialogFragment.dismissAllowingStateLoss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
