package com.dorrivel.yhwc.base.flowable;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Runs the request on the io scheduler, turns an error response into an error signal, and delivers
 * the result's data on the main thread. A success response must carry data, since a stream item
 * can't be null.
 */
public class HttpResultTransformer<T> implements FlowableTransformer<HttpResult<T>, T> {

    @Override
    public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResult<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(HttpResult<T> result) throws Exception {
                        // As for list responses, messageType must be non-null and "error" carries
                        // the server message.
                        if (result.responseMessage.messageType.equals("error")) {
                            return Flowable.error(new ResponseMessageException(result.responseMessage));
                        }
                        return Flowable.just(result.data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
