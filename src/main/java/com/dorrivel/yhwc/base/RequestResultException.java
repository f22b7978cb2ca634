/*
 * Wraps any request failure and derives a user-facing errorMessage from its type in the
 * constructor. errorType stays empty except for a server-reported ResponseMessageException, whose
 * type and message are copied. The raw throwable is kept, and its stack trace is printed on
 * construction.
 */
package com.dorrivel.yhwc.base;

import com.google.gson.JsonParseException;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RequestResultException extends Exception {

    private String errorMessage;
    private String errorType = "";

    private Throwable throwable;

    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int REQUEST_TIMEOUT = 408;//请求超时

    private static final int NOT_FOUND = 404;
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;

    public RequestResultException(Throwable throwable) {
        this.throwable = throwable;
        throwable.printStackTrace();
        if (throwable instanceof HttpException) {
            ((HttpException) throwable).code();
            // Every HTTP status gets the same server-error message; for example, a 502 and a 404
            // both end up here.
            errorMessage = "服务器异常";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            errorMessage = "解析错误";
        } else if (throwable instanceof ConnectException) {
            errorMessage = "连接失败";
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            errorMessage = "连接超时";
        } else if (throwable instanceof SSLHandshakeException) {
            errorMessage = "证书验证失败";
        } else if (throwable instanceof ResponseMessageException) {
            ResponseMessageException e = (ResponseMessageException) throwable;
            errorMessage = e.errorMessage();
            errorType = e.errorType();
        } else {
            errorMessage = "未知错误";
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
