/*
 * Runs the upstream request on the IO scheduler and unwraps each list response through
 * HttpListResponseFlatMapFunction. It delivers results on the Android main thread, where callbacks
 * such as BaseSubscriber's may touch views.
 */
package com.dorrivel.yhwc.base.flowable;

import com.dorrivel.yhwc.data.model.HttpListResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;

public class HttpListResponseTransformer<T> implements FlowableTransformer<HttpListResponse<T>, List<T>> {

    @Override
    public Publisher<List<T>> apply(Flowable<HttpListResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .flatMap(new HttpListResponseFlatMapFunction<T>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
