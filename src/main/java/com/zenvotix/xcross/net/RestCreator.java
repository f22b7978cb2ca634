/*
 * Builds one shared OkHttpClient, one Retrofit and one RestService lazily through holder classes,
 * so each is created when its getter is first used and reused afterwards. RestService is created
 * from Retrofit, which is built from the client and the API host read from ConfigParser.
 */
package com.zenvotix.xcross.net;

import com.zenvotix.xcross.conf.ConfigParser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * REST服务客户端。
 */
@SuppressWarnings("unused")
public final class RestCreator {

  /**
   * OKHttpClient构建器.
   */
  private static final class OkHttpHolder {
    /**
     * In seconds, and applied only to connecting; read and write keep OkHttp's defaults.
     */
    private static final int TIME_OUT = 60;
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addNetworkInterceptor(new ReceivedCookiesInterceptor())
            .addNetworkInterceptor(new AddCookiesInterceptor())
            .build();
  }

  private static OkHttpClient getClient() {
    return OkHttpHolder.mClient;
  }

  /**
   * Retrofit构建器。
   */
  private static final class RetrofitHolder {
    /**
     * Read once, when this holder first loads. Retrofit requires the base URL to end with a slash
     * and throws otherwise.
     */
    private static final String mBaseUrl = ConfigParser.getApiHost();
    private static final Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .client(getClient())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();
  }

  public static Retrofit getRetrofit() {
    return RetrofitHolder.mRetrofit;
  }

  /**
   * RestService构建器。
   */
  private static final class RestServiceHolder {
    private static final RestService mService = getRetrofit().create(RestService.class);
  }

  public static RestService getRestService() {
    return RestServiceHolder.mService;
  }
}
