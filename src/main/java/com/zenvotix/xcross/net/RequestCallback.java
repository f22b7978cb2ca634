/*
 * Adapts a Retrofit string call to four optional callbacks. A successful response sends its body
 * to the success callback, a non-2xx status sends its code and message to the error callback, and
 * a transport failure calls onFailure(). Whatever the outcome, onRequestEnd() fires last, after
 * the outcome callback. A null callback is simply skipped.
 */
package com.zenvotix.xcross.net;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回调处理。
 */
@SuppressWarnings("WeakerAccess")
public class RequestCallback implements Callback<String> {
  private final ISuccessCallback mISuccessCallback;
  private final IRequestCallback mIRequestCallback;
  private final IFailureCallback mIFailureCallback;
  private final IErrorCallback mIErrorCallback;

  /**
   * The arguments are ordered request, success, error, failure, which differs from the order
   * DownloadHandler takes them in.
   */
  public RequestCallback(IRequestCallback requestCallback,
                         ISuccessCallback successCallback,
                         IErrorCallback errorCallback,
                         IFailureCallback failureCallback) {
    this.mISuccessCallback = successCallback;
    this.mIRequestCallback = requestCallback;
    this.mIFailureCallback = failureCallback;
    this.mIErrorCallback = errorCallback;
  }

  @Override
  public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
    if (response.isSuccessful()) {
      // isExecuted() is true once a call has been executed or enqueued, so any delivered response
      // passes this check.
      if (call.isExecuted()) {
        if (mISuccessCallback != null) {
          mISuccessCallback.onSuccess(response.body());
        }
      }
    } else {
      if (mIErrorCallback != null) {
        mIErrorCallback.onError(response.code(), response.message());
      }
    }

    if (mIRequestCallback != null) {
      mIRequestCallback.onRequestEnd();
    }
  }

  @Override
  public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
    if (mIFailureCallback != null) {
      mIFailureCallback.onFailure();
    }

    if (mIRequestCallback != null) {
      mIRequestCallback.onRequestEnd();
    }
  }

}
