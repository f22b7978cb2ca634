/*
 * Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): sends one built request through OkHttp and
 * hands the outcome to a Callback.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // This stub uses a fixed isSuccessful check, whereas the library calls the
                    // callback's overridable validateReponse.
                    if (!response.isSuccessful()) {
                        fail(callback, call, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    // The id is always 0 in this stub, whereas the library passes the id set on
                    // the builder.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    fail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Callback callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, 0));
    }
}
