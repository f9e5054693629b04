/*
 * Makes Glide fetch GlideUrl images through its own OkHttp client, which logs each request and
 * reports failed loads to analytics. The client resolves hosts with HttpDns unless
 * http_dns_is_open is false; the setting is read once, when Glide registers components. The
 * interceptor sends a PicLoadingFailed event for non-2xx responses and for exceptions other than
 * cancellations, and it rethrows exceptions so Glide still sees the failure.
 */
package com.app.tideswing;

import android.content.Context;
import android.text.TextUtils;

import com.app.http.dns.HttpDns;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.SensorsUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * It is not necessary to add {@link GlideModule} to AndroidManifest, because it is already annotated
 * with {@link com.bumptech.glide.annotation.GlideModule}
 */
@GlideModule
public class BaseGlideModel extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = getOkHttpClient();
        // replace, not append, so every GlideUrl load goes through this client instead of Glide's
        // default loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    private OkHttpClient getOkHttpClient() {
        // Defaults to true when the key was never written.
        boolean httpDnsIsOpen = MMKVOperate.INSTANCE.decodeBool("http_dns_is_open", true);
        // The interceptor field is set at construction, before this method can run, even though it
        // is declared further down.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(mImageLoadInterceptor);
        if (httpDnsIsOpen) {
            builder.dns(new HttpDns(BaseApp.getContext()));
        }
        OkHttpClient client = builder.build();
        return client;
    }

    /**
     * 自定义Glide拦截器
     */
    private final Interceptor mImageLoadInterceptor = new Interceptor() {

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {

            okhttp3.Request request = chain.request();
            okhttp3.Response response;

            // 1002 stays as the code for any exception other than SocketTimeoutException, which
            // reports 1001. A response overwrites the code with its HTTP status; for example, a
            // 404 reports 404 and its reason phrase.
            int code = 1002;
            String message = "unknownException";
            String url = request.url().toString();
            try {
                response = chain.proceed(request);
                code = response.code();
                message = response.message();
                // Non-2xx responses are reported but still returned to Glide unchanged.
                if (!response.isSuccessful()) {
                    reportLoadFail(url, code, message);
                }
            } catch (final Exception e) {
                if (e instanceof SocketTimeoutException) {
                    code = 1001;
                }
                // getMessage may be null; the log then shows "null" and the event reports
                // unknownException.
                message = e.getMessage();
                reportLoadFail(url, code, message);
                // Rethrown so Glide fails the load; Java's precise rethrow lets the final catch
                // variable pass as an IOException or an unchecked exception.
                throw e;
            } finally {
                // Runs on success and failure alike and logs the last code and message that were
                // set.
                LogUtil.info("BaseGlideModel", "code: " + code + " msg: " + message + " url: " + url);
            }
            return response;
        }

        private void reportLoadFail(String url, int code, String message) {
            //取消加载
            if ("Canceled".equals(message)){
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("failure_code", code);
            map.put("failure_reason", TextUtils.isEmpty(message) ? "unknownException" : message);
            map.put("image_url", url);
            SensorsUtil.reportMap("PicLoadingFailed", map);
        }
    };

}
