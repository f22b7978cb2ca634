/*
 * Works like the plain list variant, but emits the list held inside the data object: an "error"
 * message type becomes a ResponseMessageException error, and otherwise data.list is emitted once.
 */
package com.dorrivel.yhwc.base.n;

import com.dorrivel.yhwc.bean.exception.ResponseMessageException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HttpListResponseFlatMapFun2<T> implements Func1<HttpDataListResponse<T>, Observable<List<T>>> {
    @Override
    public Observable<List<T>> call(final HttpDataListResponse<T> response) {
        if (response.responseMessage.messageType.equals("error")) {
            return Observable.error(new ResponseMessageException(response.responseMessage));
        }
        // Reading data.list throws when the data object is null; a null list inside it is emitted
        // as null.
        return Observable.just(response.data.list).lift(new Observable.Operator<List<T>, List<T>>() {
            @Override
            public Subscriber<? super List<T>> call(Subscriber<? super List<T>> subscriber) {
                if (response.responseMessage.messageType.equals("error")) {
                    subscriber.onError(new ResponseMessageException(response.responseMessage));
                }
                return subscriber;
            }
        });
    }
}
