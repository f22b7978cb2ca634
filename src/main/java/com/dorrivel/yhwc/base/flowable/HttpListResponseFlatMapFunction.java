/*
 * Converts one list response into a Flowable: a server error becomes a ResponseMessageException
 * error signal, and otherwise the list is emitted once.
 */
package com.dorrivel.yhwc.base.flowable;

import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.HttpListResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class HttpListResponseFlatMapFunction<T> implements Function<HttpListResponse<T>, Publisher<List<T>>> {

    @Override
    public Publisher<List<T>> apply(final HttpListResponse<T> response) throws Exception {
        List<T> data = response.data;
        // A null data field becomes an empty list, so success never delivers null.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Only the exact messageType "error" fails the stream; any other value, including a
        // different case, passes the data through.
        if (response.responseMessage.messageType.equals("error")) {
            return Flowable.error(new ResponseMessageException(response.responseMessage));
        }
        // The lifted operator returns the same subscriber unchanged once the error check above has
        // passed.
        return Flowable.just(data).lift(new FlowableOperator<List<T>, List<T>>() {
            @Override
            public Subscriber<? super List<T>> apply(Subscriber<? super List<T>> observer) throws Exception {
                if (response.responseMessage.messageType.equals("error")) {
                    observer.onError(new ResponseMessageException(response.responseMessage));
                }
                return observer;
            }
        });
    }
}
