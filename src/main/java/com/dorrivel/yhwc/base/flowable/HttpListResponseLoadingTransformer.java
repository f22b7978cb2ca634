package com.dorrivel.yhwc.base.flowable;

import com.dorrivel.yhwc.data.model.HttpListResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Same pipeline as HttpListResponseTransformer, but it shows a loading dialog on subscribe and
 * dismisses it on error, completion or cancellation. The dialog lives in one field, so an instance
 * shared by several requests only tracks the latest dialog.
 */
public class HttpListResponseLoadingTransformer<T> implements FlowableTransformer<HttpListResponse<T>, List<T>> {

    private final SimpleResultLoadingTransformer<List<T>> loading = new SimpleResultLoadingTransformer<>();

    @Override
    public Publisher<List<T>> apply(Flowable<HttpListResponse<T>> upstream) {
        return loading.withLoading(upstream.compose(new HttpListResponseTransformer<T>()));
    }
}
