/*
 * Holds a request description that a Builder assembles, then sends it with get, post, upload or
 * download. The first three share one switch that picks the RestService call, notify the request
 * callback, and enqueue the call with a RequestCallback holding the four callbacks, so results
 * arrive asynchronously. download instead hands the URL, params, extension and callbacks to
 * DownloadHandler.
 */
package com.zenvotix.xcross.net;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * REST请求，由Builder构建；url为绝对地址时直接使用，否则相对于apiHost。
 */
public final class RestClient {
    private final String URL;
    /**
     * This is the Builder's own map, not a copy, so later setParams calls on that Builder show up
     * here too.
     */
    private final Map<String, String> PARAMS;
    /**
     * Read only by upload, which calls FILE.getName(), so it must be set before upload() is
     * called.
     */
    private final File FILE;
    /**
     * Read only by download.
     */
    private final String DOWNLOAD_EXTENSION;
    private final ISuccessCallback SUCCESS;
    private final IRequestCallback REQUEST;
    private final IErrorCallback ERROR;
    private final IFailureCallback FAILURE;

    private RestClient(String url,
                       Map<String, String> params,
                       File file,
                       String downloadExtension,
                       ISuccessCallback success,
                       IRequestCallback request,
                       IErrorCallback error,
                       IFailureCallback failure) {
        this.URL = url;
        this.PARAMS = params;
        this.FILE = file;
        this.DOWNLOAD_EXTENSION = downloadExtension;
        this.SUCCESS = success;
        this.REQUEST = request;
        this.ERROR = error;
        this.FAILURE = failure;
    }

    /**
     * Asynchronous; the callbacks run when the response arrives.
     */
    private void request(HttpMethod method) {
        final RestService service = RestCreator.getRestService();
        // Stays null for any HttpMethod without a case in the switch, and then nothing is
        // enqueued.
        Call<String> call = null;

        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }

        switch (method) {
            case GET:
                call = service.get(URL, PARAMS);
                break;
            case POST:
                call = service.post(URL, PARAMS);
                break;
            case UPLOAD:
                // The file goes in the multipart field "file".
                final RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), FILE);
                final MultipartBody.Part part = MultipartBody.Part.createFormData("file", FILE.getName(), body);
                call = service.upload(URL, part);
                break;
            default:
                break;
        }

        if (call != null) {
            // enqueue returns at once; the response is handled later by RequestCallback.
            call.enqueue(new RequestCallback(REQUEST, SUCCESS, ERROR, FAILURE));
        }
    }

    public final void get() {
        request(HttpMethod.GET);
    }

    public final void post() {
        request(HttpMethod.POST);
    }

    public final void upload() {
        request(HttpMethod.UPLOAD);
    }

    /**
     * Saves the response body to a file with the download extension.
     */
    public final void download() {
        // The file argument is null here, so a file set on the Builder is not used. The callbacks
        // go in the order success, request, failure, error, which differs from the order
        // RequestCallback takes them in.
        new DownloadHandler(URL, PARAMS, null, DOWNLOAD_EXTENSION,
                SUCCESS, REQUEST, FAILURE, ERROR).handleDownload();
    }

    /**
     * Every setter returns the same Builder for chaining, and unset values stay null. setParams
     * with a repeated key keeps the last value.
     */
    public static final class Builder {
        private String mUrl = null;
        private final Map<String, String> mParams = new HashMap<>();
        private File mFile = null;
        private String mDownloadExtension = null;
        private ISuccessCallback mSuccess = null;
        private IRequestCallback mRequest = null;
        private IErrorCallback mError = null;
        private IFailureCallback mFailure = null;

        public final Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public final Builder setParams(String key, String value) {
            this.mParams.put(key, value);
            return this;
        }

        public final Builder setFile(File file) {
            this.mFile = file;
            return this;
        }

        public final Builder setDownloadExtension(String extension) {
            this.mDownloadExtension = extension;
            return this;
        }

        public final Builder setSuccessCallback(ISuccessCallback success) {
            this.mSuccess = success;
            return this;
        }

        public final Builder setRequestCallback(IRequestCallback request) {
            this.mRequest = request;
            return this;
        }

        public final Builder setErrorCallback(IErrorCallback error) {
            this.mError = error;
            return this;
        }

        public final Builder setFailureCallback(IFailureCallback failure) {
            this.mFailure = failure;
            return this;
        }

        public final RestClient build() {
            // Hands over the Builder's fields as they are now; the same Builder can be built
            // again.
            return new RestClient(mUrl, mParams, mFile, mDownloadExtension,
                    mSuccess, mRequest, mError, mFailure);
        }
    }
}
