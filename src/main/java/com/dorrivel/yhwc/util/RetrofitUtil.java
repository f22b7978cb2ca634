package com.dorrivel.yhwc.util;

import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.interceptor.ParamsInterceptor;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the service interfaces. All share one OkHttp client, whose cookie jar keeps the server
 * session (BaseApplication.COOKIE_MANAGER) and whose ParamsInterceptor marks the requests.
 */
public class RetrofitUtil {

    /**
     * Root of the shop API; StartFragment resets it from the server's version control answer.
     */
    public static String BASE_URL = APIConstants.WEB_ROOT + APIConstants.API_VERSION;

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new JavaNetCookieJar(BaseApplication.COOKIE_MANAGER))
                    .addInterceptor(new ParamsInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static Retrofit get() {
        return get(BASE_URL);
    }

    /**
     * Plain text bodies go through the scalars converter, JSON through Gson; calls return RxJava 2
     * (or RxJava 1) streams.
     */
    public static Retrofit get(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static <T> T create(Class<T> service) {
        return get().create(service);
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        return get(baseUrl).create(service);
    }
}
