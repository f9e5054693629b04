package com.app.http;

import com.app.http.interfaces.HttpConverter;
import com.app.http.interfaces.HttpInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP library: get/postString/put/patch/delete start a CommonParams.Builder.
 * Each manager owns one OkHttp client, built on first use from okHttpClientBuilder, so subclasses
 * (CronetHttpManager) can add to the builder in their constructor.
 */
public class HttpManager {
    private static final long TIMEOUT_SECONDS = 30;

    private static final List<HttpManager> sBuilt = new CopyOnWriteArrayList<>();
    private static volatile HttpManager sDefault;
    private static volatile HttpInterceptor sInterceptor;
    private static volatile HttpConverter sConverter;

    protected final OkHttpClient.Builder okHttpClientBuilder;
    private volatile OkHttpClient okHttpClient;

    protected HttpManager() {
        okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Sets the app's hooks (InterceptorImpl) and body converter (GsonConverter).
     */
    public static void init(HttpInterceptor interceptor, HttpConverter converter) {
        sInterceptor = interceptor;
        sConverter = converter;
    }

    public static HttpInterceptor getInterceptor() {
        return sInterceptor;
    }

    public static HttpConverter getConverter() {
        if (sConverter == null) {
            throw new IllegalStateException("HttpManager.init has not been called");
        }
        return sConverter;
    }

    static HttpManager getDefault() {
        if (sDefault == null) {
            synchronized (HttpManager.class) {
                if (sDefault == null) {
                    sDefault = new HttpManager();
                }
            }
        }
        return sDefault;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    okHttpClient = okHttpClientBuilder.build();
                    sBuilt.add(this);
                }
            }
        }
        return okHttpClient;
    }

    public static CommonParams.Builder get(String url) {
        return new CommonParams.Builder(url, "GET");
    }

    /**
     * POST with a JSON body (the params map, or content when set).
     */
    public static CommonParams.Builder postString(String url) {
        return new CommonParams.Builder(url, "POST");
    }

    public static CommonParams.Builder put(String url) {
        return new CommonParams.Builder(url, "PUT");
    }

    public static CommonParams.Builder patch(String url) {
        return new CommonParams.Builder(url, "PATCH");
    }

    public static CommonParams.Builder delete(String url) {
        return new CommonParams.Builder(url, "DELETE");
    }

    /**
     * Cancels queued and running calls made with this tag; their callbacks are not called.
     */
    public static void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (HttpManager manager : sBuilt) {
            OkHttpClient client = manager.okHttpClient;
            for (Call call : client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
