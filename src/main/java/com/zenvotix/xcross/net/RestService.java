package com.zenvotix.xcross.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务接口。
 */
public interface RestService {

  /**
   * get请求方式
   */
  @GET
  Call<String> get(@Url String url,
                   @QueryMap Map<String, String> params);

  /**
   * post请求方式
   */
  @FormUrlEncoded
  @POST
  Call<String> post(@Url String url,
                    @FieldMap Map<String, String> params);

  /**
   * DELETE请求方式
   */
  @DELETE
  Call<String> delete(@Url String url,
                      @QueryMap Map<String, String> params);

  /**
   * PUT请求方式
   */
  @FormUrlEncoded
  @PUT
  Call<String> put(@Url String url,
                   @FieldMap Map<String, String> params);

  /**
   * upload请求方式
   */
  @POST
  @Multipart
  Call<String> upload(@Url String url,
                      @Part MultipartBody.Part file);


  /**
   * 以流的形式下载，响应体为ResponseBody。
   */
  @GET
  @Streaming
  Call<ResponseBody> download(@Url String url,
                              @QueryMap Map<String, String> params);
}
