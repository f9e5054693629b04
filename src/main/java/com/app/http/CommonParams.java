package com.app.http;

import com.app.http.network.http.CronetHttpManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the caller described it. The interceptor reads it and may add headers before
 * RealRequest turns it into an OkHttp request.
 */
public class CommonParams {
    private final String url;
    private final String method;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final String content;
    private final File file;
    private final Object tag;
    private final boolean showLoading;
    private long startTime;

    private CommonParams(Builder builder) {
        url = builder.url;
        method = builder.method;
        params = builder.params;
        headers = builder.headers;
        content = builder.content;
        file = builder.file;
        tag = builder.tag;
        showLoading = builder.show;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, Object> params() {
        return params;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String content() {
        return content;
    }

    public File file() {
        return file;
    }

    public Object tag() {
        return tag;
    }

    public boolean showLoading() {
        return showLoading;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public static class Builder {
        private final String url;
        private final String method;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String content;
        private File file;
        private Object tag;
        private boolean show;

        public Builder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, ?> map) {
            if (map != null) {
                params.putAll(map);
            }
            return this;
        }

        public Builder headers(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * A ready body (usually JSON); sent instead of params.
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Sends the file as the body, typed by the Content-Type header.
         */
        public Builder file(File file) {
            this.file = file;
            return this;
        }

        /**
         * Used by HttpManager.cancelTag, and as the Context of the loading popup.
         */
        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder show(boolean show) {
            this.show = show;
            return this;
        }

        public RealRequest build() {
            return new RealRequest(new CommonParams(this), HttpManager.getDefault());
        }

        /**
         * Sends the request through the Cronet transport.
         */
        public RealRequest buildCronet() {
            return new RealRequest(new CommonParams(this), CronetHttpManager.INSTANCE);
        }
    }
}
