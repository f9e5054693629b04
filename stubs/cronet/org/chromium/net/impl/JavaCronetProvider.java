// Stand-in for the Cronet engine (org.chromium.net implementation: cronet-embedded / Play
// Services Cronet), which is not served; only its API is. CronetProvider finds this class by
// name. Its engine carries each UrlRequest over a plain OkHttp client (HTTP/1.1 or HTTP/2, no
// QUIC, no disk cache) and reports it through the UrlRequest.Callback as Cronet does.
package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JavaCronetProvider extends org.chromium.net.CronetProvider {
    private static final String VERSION = "113.5672.61";

    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new EngineBuilder());
    }

    @Override
    public String getName() {
        return PROVIDER_NAME_FALLBACK;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Settings are taken and ignored: the engine below has no QUIC, cache or pinning. */
    static final class EngineBuilder extends ICronetEngineBuilder {
        private String userAgent;

        @Override public ICronetEngineBuilder addPublicKeyPins(String host, Set<byte[]> pins, boolean sub, Date exp) { return this; }
        @Override public ICronetEngineBuilder addQuicHint(String host, int port, int altPort) { return this; }
        @Override public ICronetEngineBuilder enableHttp2(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableHttpCache(int mode, long maxSize) { return this; }
        @Override public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableQuic(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableSdch(boolean value) { return this; }
        @Override public ICronetEngineBuilder setExperimentalOptions(String options) { return this; }
        @Override public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) { return this; }
        @Override public ICronetEngineBuilder setStoragePath(String value) { return this; }
        @Override public ICronetEngineBuilder setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }
        @Override public String getDefaultUserAgent() { return "Cronet/" + VERSION; }

        @Override
        public ExperimentalCronetEngine build() {
            return new Engine(userAgent);
        }
    }

    static final class Engine extends ExperimentalCronetEngine {
        final OkHttpClient client = new OkHttpClient();
        final ExecutorService network = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "CronetStandIn");
            t.setDaemon(true);
            return t;
        });
        final String userAgent;

        Engine(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            return new RequestBuilder(this, url, callback, executor);
        }

        @Override
        public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("bidirectional streams are not supported");
        }

        @Override public String getVersionString() { return "Cronet/" + VERSION; }
        @Override public void shutdown() { network.shutdown(); }
        @Override public void startNetLogToFile(String fileName, boolean logAll) { }
        @Override public void stopNetLog() { }
        @Override public byte[] getGlobalMetricsDeltas() { return new byte[0]; }
        @Override public URLConnection openConnection(URL url) throws IOException { return url.openConnection(); }
        @Override public URLStreamHandlerFactory createURLStreamHandlerFactory() { return null; }
    }

    static final class RequestBuilder extends ExperimentalUrlRequest.Builder {
        final Engine engine;
        final String url;
        final UrlRequest.Callback callback;
        final Executor executor;
        final Headers.Builder headers = new Headers.Builder();
        String method;
        UploadDataProvider upload;
        Executor uploadExecutor;

        RequestBuilder(Engine engine, String url, UrlRequest.Callback callback, Executor executor) {
            this.engine = engine;
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override public ExperimentalUrlRequest.Builder setHttpMethod(String method) { this.method = method; return this; }
        @Override public ExperimentalUrlRequest.Builder addHeader(String name, String value) { headers.add(name, value); return this; }
        @Override public ExperimentalUrlRequest.Builder disableCache() { return this; }
        @Override public ExperimentalUrlRequest.Builder setPriority(int priority) { return this; }
        @Override public ExperimentalUrlRequest.Builder allowDirectExecutor() { return this; }

        @Override
        public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            this.upload = provider;
            this.uploadExecutor = executor;
            return this;
        }

        @Override
        public ExperimentalUrlRequest build() {
            return new Request(this);
        }
    }

    static final class Request extends ExperimentalUrlRequest {
        private final RequestBuilder b;
        private volatile boolean done;
        private volatile boolean canceled;
        private volatile Response response;
        private volatile InputStream body;
        private volatile Info info;

        Request(RequestBuilder builder) {
            this.b = builder;
        }

        @Override
        public void start() {
            b.engine.network.execute(() -> {
                try {
                    okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(b.url).headers(b.headers.build());
                    if (b.engine.userAgent != null && b.headers.get("User-Agent") == null) {
                        rb.header("User-Agent", b.engine.userAgent);
                    }
                    String method = b.method != null ? b.method : (b.upload != null ? "POST" : "GET");
                    RequestBody requestBody = null;
                    if (b.upload != null) {
                        String type = b.headers.get("Content-Type");
                        requestBody = RequestBody.create(readUpload(), type == null ? null : MediaType.parse(type));
                    }
                    rb.method(method, requestBody);
                    response = b.engine.client.newCall(rb.build()).execute();
                    info = new Info(response);
                    body = response.body().byteStream();
                    post(() -> b.callback.onResponseStarted(this, info));
                } catch (Exception e) {
                    fail(e);
                }
            });
        }

        private byte[] readUpload() throws Exception {
            final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            long length = b.upload.getLength();
            final ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
            while (true) {
                final CountDownLatch latch = new CountDownLatch(1);
                final Object[] result = new Object[1];
                buffer.clear();
                UploadDataSink sink = new UploadDataSink() {
                    @Override public void onReadSucceeded(boolean finalChunk) { result[0] = finalChunk; latch.countDown(); }
                    @Override public void onReadError(Exception e) { result[0] = e; latch.countDown(); }
                    @Override public void onRewindSucceeded() { latch.countDown(); }
                    @Override public void onRewindError(Exception e) { result[0] = e; latch.countDown(); }
                };
                b.uploadExecutor.execute(() -> {
                    try {
                        b.upload.read(sink, buffer);
                    } catch (Exception e) {
                        sink.onReadError(e);
                    }
                });
                latch.await();
                if (result[0] instanceof Exception) {
                    throw (Exception) result[0];
                }
                buffer.flip();
                byte[] chunk = new byte[buffer.remaining()];
                buffer.get(chunk);
                out.write(chunk);
                boolean last = Boolean.TRUE.equals(result[0]);
                if (last || (length >= 0 && out.size() >= length)) {
                    break;
                }
            }
            b.upload.close();
            return out.toByteArray();
        }

        @Override
        public void read(final ByteBuffer buffer) {
            b.engine.network.execute(() -> {
                try {
                    byte[] tmp = new byte[buffer.remaining()];
                    int n = body.read(tmp);
                    if (n == -1) {
                        done = true;
                        response.close();
                        post(() -> b.callback.onSucceeded(this, info));
                    } else {
                        buffer.put(tmp, 0, n);
                        post(() -> b.callback.onReadCompleted(this, info, buffer));
                    }
                } catch (Exception e) {
                    fail(e);
                }
            });
        }

        @Override
        public void followRedirect() {
            // OkHttp follows redirects itself, so onRedirectReceived is never called
        }

        @Override
        public void cancel() {
            if (done || canceled) {
                return;
            }
            canceled = true;
            done = true;
            if (response != null) {
                response.close();
            }
            b.executor.execute(() -> b.callback.onCanceled(this, info));
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public void getStatus(StatusListener listener) {
            listener.onStatus(done ? Status.INVALID : (response == null ? Status.WAITING_FOR_RESPONSE : Status.READING_RESPONSE));
        }

        private void fail(Exception e) {
            if (canceled || done) {
                return;
            }
            done = true;
            if (response != null) {
                response.close();
            }
            final CronetException error = new StandInException(e);
            b.executor.execute(() -> b.callback.onFailed(this, info, error));
        }

        private interface Step {
            void run() throws Exception;
        }

        private void post(final Step step) {
            b.executor.execute(() -> {
                if (canceled) {
                    return;
                }
                try {
                    step.run();
                } catch (Exception e) {
                    fail(e);
                }
            });
        }
    }

    static final class StandInException extends CronetException {
        StandInException(Exception cause) {
            super(String.valueOf(cause.getMessage()), cause);
        }
    }

    static final class Info extends UrlResponseInfo {
        private final Response response;

        Info(Response response) {
            this.response = response;
        }

        @Override public String getUrl() { return response.request().url().toString(); }

        @Override
        public List<String> getUrlChain() {
            List<String> chain = new ArrayList<>();
            for (Response r = response; r != null; r = r.priorResponse()) {
                chain.add(0, r.request().url().toString());
            }
            return chain;
        }

        @Override public int getHttpStatusCode() { return response.code(); }
        @Override public String getHttpStatusText() { return response.message(); }

        @Override
        public List<Map.Entry<String, String>> getAllHeadersAsList() {
            List<Map.Entry<String, String>> list = new ArrayList<>();
            Headers headers = response.headers();
            for (int i = 0; i < headers.size(); i++) {
                list.add(new AbstractMap.SimpleImmutableEntry<>(headers.name(i), headers.value(i)));
            }
            return Collections.unmodifiableList(list);
        }

        @Override public Map<String, List<String>> getAllHeaders() { return response.headers().toMultimap(); }
        @Override public boolean wasCached() { return false; }
        @Override public String getNegotiatedProtocol() { return response.protocol().toString(); }
        @Override public String getProxyServer() { return null; }
        @Override public long getReceivedByteCount() { return 0; }
    }
}
