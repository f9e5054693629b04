package com.app.http;

import com.app.http.callback.CommonCallback;
import com.app.http.callback.StringCallback;
import com.app.http.error.BIZException;
import com.app.http.error.ErrorModel;
import com.app.http.interfaces.HttpInterceptor;
import com.app.http.utils.HttpHandler;
import com.app.http.utils.Util;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A built request, sent once with enqueue (callbacks on the main thread) or execute (blocking,
 * callbacks on the calling thread, result returned).
 */
public class RealRequest {
    private final CommonParams params;
    private final HttpManager manager;

    RealRequest(CommonParams params, HttpManager manager) {
        this.params = params;
        this.manager = manager;
    }

    public <T> void enqueue(final CommonCallback<T> callback) {
        callback.onBefore();
        final Call call;
        try {
            call = newCall();
        } catch (Exception e) {
            deliverFailure(callback, failure(e), true);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                deliverFailure(callback, failure(e), true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T data;
                try {
                    data = parse(callback, response);
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        deliverFailure(callback, responseError(e), true);
                    }
                    return;
                }
                HttpHandler.post(() -> {
                    if (call.isCanceled()) {
                        return;
                    }
                    callback.onSuccess(data);
                    callback.onAfter(true);
                });
            }
        });
    }

    /**
     * Blocks until the response is parsed. Returns null on failure, after onFailure.
     */
    public <T> T execute(CommonCallback<T> callback) {
        callback.onBefore();
        Response response;
        try {
            response = newCall().execute();
        } catch (Exception e) {
            deliverFailure(callback, failure(e), false);
            return null;
        }
        T data;
        try {
            data = parse(callback, response);
        } catch (Exception e) {
            deliverFailure(callback, responseError(e), false);
            return null;
        }
        callback.onSuccess(data);
        callback.onAfter(true);
        return data;
    }

    private <T> T parse(CommonCallback<T> callback, Response response) throws Exception {
        HttpInterceptor interceptor = HttpManager.getInterceptor();
        // logResponse reads the body as text and rebuilds it, which only text bodies survive;
        // downloads (FileCallback) and uploads keep their bytes
        if (interceptor != null && callback instanceof StringCallback) {
            response = interceptor.logResponse(response, params);
        }
        return callback.parseResponse(response);
    }

    private Call newCall() {
        HttpInterceptor interceptor = HttpManager.getInterceptor();
        if (interceptor != null) {
            interceptor.logRequest(params);
        }
        OkHttpClient client = manager.getOkHttpClient();
        return client.newCall(buildRequest());
    }

    private Request buildRequest() {
        String method = params.method();
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            HttpUrl.Builder url = HttpUrl.get(params.url()).newBuilder();
            for (Map.Entry<String, Object> entry : params.params().entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey(), Util.convert(entry.getValue()));
                }
            }
            builder.url(url.build()).get();
        } else {
            builder.url(params.url());
            RequestBody body;
            if (params.file() != null) {
                String type = params.headers().get("Content-Type");
                body = RequestBody.create(params.file(), type == null ? null : MediaType.parse(type));
            } else if (params.content() != null) {
                body = HttpManager.getConverter().convert(params.content());
            } else if ("DELETE".equals(method) && params.params().isEmpty()) {
                body = null;
            } else {
                body = HttpManager.getConverter().convert(params.params());
            }
            builder.method(method, body);
        }
        for (Map.Entry<String, String> header : params.headers().entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (params.tag() != null) {
            builder.tag(params.tag());
        }
        return builder.build();
    }

    private ErrorModel failure(Exception e) {
        ErrorModel errorModel = newErrorModel(e);
        HttpInterceptor interceptor = HttpManager.getInterceptor();
        return interceptor == null ? errorModel : interceptor.handleFailure(e, errorModel);
    }

    private ErrorModel responseError(Exception e) {
        ErrorModel errorModel = newErrorModel(e);
        HttpInterceptor interceptor = HttpManager.getInterceptor();
        return interceptor == null ? errorModel : interceptor.handleResponse(e, errorModel, params);
    }

    private ErrorModel newErrorModel(Exception e) {
        ErrorModel errorModel = new ErrorModel();
        errorModel.setUrl(params.url());
        errorModel.setMessage(e.getMessage());
        if (e instanceof BIZException) {
            BIZException biz = (BIZException) e;
            errorModel.setCode(biz.getErrorCode());
            errorModel.setError(biz.getError());
            errorModel.setResponse(biz.getResponse());
        }
        return errorModel;
    }

    private <T> void deliverFailure(final CommonCallback<T> callback, final ErrorModel errorModel, boolean onMain) {
        Runnable r = () -> {
            callback.onFailure(errorModel);
            callback.onAfter(false);
        };
        if (onMain) {
            HttpHandler.post(r);
        } else {
            r.run();
        }
    }
}
