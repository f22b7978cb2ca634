/*
 * Rewrites every outgoing OkHttp request unless its URL contains "weixin", which passes untouched.
 * Other requests get a fixed Port-Origin header. GET requests go on with only that change, while
 * every other method is rebuilt with post(), so it leaves as POST with a body copied from the
 * original. Multipart parts are re-added in order, form fields are copied into a new form body,
 * and no state is kept between calls.
 */
package com.dorrivel.yhwc.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // A plain substring test on the whole URL string, so "weixin" anywhere in the host, path
        // or query skips the header.
        if (url.contains("weixin")) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Port-Origin", "DK008");
        if ("GET".equals(request.method())) {
            builder.url(url);
            return chain.proceed(builder.build());
        }
        RequestBody body = null;
        if (request.body() instanceof MultipartBody) {
            // The new builder makes its own boundary and is set to form-data, whatever type the
            // original multipart body had.
            MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MultipartBody requestBody = (MultipartBody) request.body();
            if (requestBody != null) {
                List<MultipartBody.Part> parts = requestBody.parts();
                for (int i = 0; i < parts.size(); i++) {
                    build.addPart(parts.get(i));
                }
            }
            body = build.build();
        } else {
            FormBody.Builder build = new FormBody.Builder();
            //添加原有参数
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                if (formBody != null) {
                    for (int i = 0; i < formBody.size(); i++) {
                        build.add(formBody.name(i), formBody.value(i));
                    }
                }
            }
            // A body that is neither multipart nor a form is passed on as it is; a missing body becomes an empty form body.
            body = request.body() == null || request.body() instanceof FormBody ? build.build() : request.body();
        }
        return chain.proceed(builder.post(body).build());
    }
}
