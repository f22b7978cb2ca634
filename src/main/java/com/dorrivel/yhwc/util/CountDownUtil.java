/*
 * Builds a countdown stream: an RxJava interval ticks once a second, take bounds it to seconds + 1
 * ticks, and each tick's elapsed count is turned into the seconds left.
 */
package com.dorrivel.yhwc.util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {

    /**
     * Emits seconds, seconds - 1, ..., 0 one second apart on the main thread, then completes.
     */
    public static Flowable<Integer> countdown(final int seconds) {
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long elapsed) throws Exception {
                        // Elapsed 0 gives seconds, so countdown(3) emits 3, 2, 1, 0.
                        return seconds - elapsed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
