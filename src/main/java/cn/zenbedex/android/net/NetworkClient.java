/*
 * Sends GET and POST requests over HttpURLConnection, always asking for a direct connection with
 * no proxy, and returns the response body as a string. Both request paths open the connection and,
 * when the scheme is https, apply SSL settings chosen by a security level. They then set the
 * content type and the shared timeout. The body is read only on status 200; any other status is
 * logged and returned as a message. Query strings are built from a parameter map with URL-encoded
 * values. The timeout is static, so setTimeout affects every request opened afterwards.
 */
package cn.zenbedex.android.net;

import cn.zenbedex.android.codec.JavaLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络连接客户端
 */
public class NetworkClient {
    // region 成员变量

    /** 请求超时最大时间-ms（读超时和连接超时都是这个时间） */
    private static int timeout = 15000;

    /** TLS协议版本 */
    private final static String[] tlsVersions = new String[] {"TLSv1.1"};
    // endregion

    /**
     * 校验域名后缀的hostNameVerifier
     */
    protected final static HostnameVerifier hostnameVerifier = new DomainSuffixHostnameVerifier();

    /**
     * Uses security level 2, so https URLs get the domain-suffix hostname check. Any exception,
     * such as a malformed URL or an I/O failure, yields an empty string, while a non-200 status
     * yields the failure message instead.
     */
    public static String get(String url) {
        try {
            return requestGet(new URL(url), 2);
        }
        catch (final Exception ex) {
            return "";
        }
    }

    /**
     * 发送GET请求
     * @param url 发送地址
     * @param securityLevel ssl连接模式
     * @return 成功时返回服务器响应的内容，失败时返回错误信息。
     */
    private static String requestGet(URL url, int securityLevel) throws Exception {
        // 初始化HttpUrlConnection
        HttpURLConnection conn;
        // The scheme comparison ignores case, and only https connections receive SSL
        // configuration.
        if ("https".equals(url.getProtocol().toLowerCase())) {
            conn = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            // 配置SSL
            configureSsl((HttpsURLConnection) conn, securityLevel);
        }
        else {
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }

        final String contentType = "application/octet-stream";
        // Passing isGet as true leaves doOutput unset, so no request body is expected.
        initConnection(conn, contentType, true);
        conn.setRequestMethod("GET");
        // 开始发送请求
        int responseCode = conn.getResponseCode();
        // 获取返回值
        if (responseCode == 200) {
            // Lines are joined with their line breaks dropped, so a body of "a\nb" comes back as
            // "ab". The body is always decoded as UTF-8, whatever charset the response declares.
            InputStream is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String readLine = null;
            StringBuilder result = new StringBuilder();
            while ((readLine = reader.readLine()) != null) {
                result.append(readLine);
            }
            is.close();
            return result.toString();
        }
        else {
            // The failure text is returned like a normal body. For example, a 404 status returns
            // "Connect failed, response code 404".
            String message = "Connect failed, response code " + responseCode;
            JavaLogger.log(message);
            return message;
        }
    }

    /**
     * 发送POST请求
     * @param url 发送地址
     * @param content 发送的数据，需要编码处理
     * @param contentType 请求内容类型
     * @param securityLevel ssl连接模式 0-正常，1-系统默认证书校验，2-校验域名后缀
     * @param configCallback 配置回调接口
     * @return 成功时返回服务器响应的内容，失败时返回错误信息。
     */
    private static String requestPost(URL url, byte[] content, String contentType, int securityLevel,
            ConfigCallback configCallback) throws Exception {
        // 初始化HttpUrlConnection
        HttpURLConnection conn;
        if ("https".equals(url.getProtocol().toLowerCase())) {
            conn = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            // 配置SSL
            configureSsl((HttpsURLConnection) conn, securityLevel);
        }
        else {
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }

        // Passing isGet as false turns on doOutput, which must happen before getOutputStream is
        // called below.
        initConnection(conn, contentType, false);
        conn.setRequestMethod("POST");
        // The body is written before getResponseCode, which is the call that sends the request and
        // waits for the status.
        OutputStream outputStream = conn.getOutputStream();
        outputStream.write(content);
        outputStream.flush();
        // 开始发送请求
        int responseCode = conn.getResponseCode();
        // 获取返回值
        if (responseCode == 200) {
            // Response headers are handed to the callback before the body is read. Any exception
            // the callback throws is swallowed, so the body is still returned.
            if (configCallback != null) {
                try {
                    configCallback.onConfig(conn.getHeaderFields());
                }
                catch (Exception ex) {
                }
            }
            InputStream is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String readLine = null;
            StringBuilder result = new StringBuilder();
            while ((readLine = reader.readLine()) != null) {
                result.append(readLine);
            }
            is.close();
            outputStream.close();
            return result.toString();
        }
        else {
            String message = "Connect failed, response code " + responseCode;
            JavaLogger.log(message);
            return message;
        }
    }

    /**
     * 组织url，发送post请求
     *
     * @param content
     * @param params
     */
    public static String postWithParams(String url, Map<String, String> params, byte[] content, int securityLevel,
            ConfigCallback configCallback) throws Exception {
        // Builds key=value pairs joined by &, in the map's iteration order. Values are UTF-8
        // encoded but keys are not, and entries with null values are skipped. For example, {a=1,
        // b=x y} gives a=1&b=x+y.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }

            sb.append(param.getKey());
            sb.append("=");
            sb.append(URLEncoder.encode(param.getValue(), "utf-8"));
            sb.append("&");
        }
        // Drops the trailing &. When the map is empty or every value is null, the builder stays
        // empty and the URL ends with a bare ?.
        if (!params.isEmpty() && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        final String uploadUrl = url + "?" + sb.toString();
        final URL encodedUrl = new URL(uploadUrl);
        // An encoding failure in the loop above propagates to the caller here, unlike in buildUrl.
        return requestPost(encodedUrl, content, "application/octet-stream", securityLevel, configCallback);
    }

    /**
     * 设置请求数的ssl访问模式
     *
     * @param conn
     * @param securityLevel
     */
    protected static void configureSsl(HttpsURLConnection conn, int securityLevel) {
        // Level 1 installs a context backed by the platform's default trust store plus the default
        // hostname check. Level 2 keeps the connection's socket factory and only swaps in the
        // suffix verifier. Any other value leaves the connection untouched.
        if (securityLevel == 1) {
            setTrustAllSocketFactory(conn);
        }
        else if (securityLevel == 2) {
            setDomainHostnameVerifier(conn);
        }
    }

    /**
     * 设置http请求的超时时间
     *
     * @param timeOuts 连接和读取超时时间
     */
    public static void setTimeout(int timeOuts) {
        // The value is not checked. Zero means no timeout for HttpURLConnection, and a negative
        // value makes the timeout setters throw when the next connection is set up.
        timeout = timeOuts;
    }

    /**
     * 配置HttpUrlConnection
     *
     * @param conn
     * @param contentType
     */
    protected static void initConnection(HttpURLConnection conn, String contentType, boolean isGet) {
        // The connect and read timeouts share one static value, which is read at the moment each
        // connection is configured.
        conn.setRequestProperty("Content-Type", contentType);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        if (!isGet) {
            conn.setDoOutput(true);
        }
    }

    /**
     * 组织url
     *
     * @param enUrl
     * @param params
     */
    public static String buildUrl(String enUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }

            // If encoding throws, the raw value is used unencoded instead of failing the whole
            // URL.
            String value = param.getValue();
            try {
                value = URLEncoder.encode(param.getValue(), "utf-8");
            }
            catch (Exception e) {
            }

            sb.append(param.getKey());
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        if (!params.isEmpty() && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // Produces the same shape as postWithParams: for example, base with {k=v} gives base
        // followed by "?k=v".
        return enUrl + "?" + sb.toString();
    }

    /**
     * TrustManager
     *
     * @return
     */
    protected static TrustManager[] trustManagers() {
        // Initialising with a null KeyStore makes the factory use the platform's default trust
        // store.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
        catch (Exception ex) {
            // A null return is passed to SSLContext.init, which then falls back to the provider's
            // default trust managers.
            return null;
        }
    }

    /**
     * 验证所有SSL socket factory
     *
     * @param conn
     */
    public static void setTrustAllSocketFactory(HttpsURLConnection conn) {
        // The factory stays null if creating or initialising the context throws, and that case
        // becomes an IllegalArgumentException below. The exception escapes the request methods,
        // and get turns it into an empty string.
        SSLSocketFactory ssf = null;
        try {
            // Install the platform default trust manager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers(), null);
            ssf = sslContext.getSocketFactory();
        }
        catch (Exception ex) {
            // nothing to do
        }

        if (ssf == null) {
            throw new IllegalArgumentException("创建sslSocketFactory失败，请检查");
        }
        else {
            conn.setSSLSocketFactory(ssf);
            // The verifier installed here delegates to the platform's default check.
            conn.setHostnameVerifier(new AllowAllHostnameVerifier());
        }
    }

    /**
     * 设置校验域名后缀的hostnameVerifier
     *
     * @param conn
     */
    public static void setDomainHostnameVerifier(final HttpsURLConnection conn) {
        // One shared verifier instance is reused for every connection.
        conn.setHostnameVerifier(hostnameVerifier);
    }
}
