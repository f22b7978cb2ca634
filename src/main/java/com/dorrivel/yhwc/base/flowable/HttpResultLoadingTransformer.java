package com.dorrivel.yhwc.base.flowable;

import com.dorrivel.yhwc.base.HttpResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Same pipeline as HttpResultTransformer, with the loading dialog of SimpleResultLoadingTransformer
 * shown over the current activity while the request runs.
 */
public class HttpResultLoadingTransformer<T> implements FlowableTransformer<HttpResult<T>, T> {

    @Override
    public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
        return new SimpleResultLoadingTransformer<T>().withLoading(upstream.compose(new HttpResultTransformer<T>()));
    }
}
