/*
 * Unwraps a single-object reply: an "error" message type becomes a ResponseMessageException error,
 * and otherwise the data object is emitted once, even when it is null.
 */
package com.dorrivel.yhwc.base.n;

import com.dorrivel.yhwc.bean.exception.ResponseMessageException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HttpSimpleResponseFlatMapFun1<T> implements Func1<HttpSimpleResponse<T>, Observable<T>> {
    @Override
    public Observable<T> call(final HttpSimpleResponse<T> response) {
        // Only the exact string "error" fails; any other message type passes the data through.
        if (response.responseMessage.messageType.equals("error")) {
            return Observable.error(new ResponseMessageException(response.responseMessage));
        }
        return Observable.just(response.data).lift(new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
                if (response.responseMessage.messageType.equals("error")) {
                    subscriber.onError(new ResponseMessageException(response.responseMessage));
                }
                return subscriber;
            }
        });
    }
}
