/*
 * Hooks the HTTP client's request and response stages to add headers, log traffic, manage a
 * loading popup and fill ErrorModel values. Before sending, logRequest may open the popup, sets
 * the Authorization and User-Agent headers, logs with the token masked and stamps a start time.
 * logResponse, handleResponse and handleFailure each dismiss the popup. logResponse also logs the
 * body and reports durations for a few whitelisted URLs, while handleResponse copies BIZException
 * fields into the ErrorModel and forces logout or shows a limit notice for certain codes. One
 * loading field is shared by all requests.
 */
package com.app.tideswing.env;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.http.CommonParams;
import com.app.http.error.BIZException;
import com.app.http.error.ErrorModel;
import com.app.http.interfaces.HttpInterceptor;
import com.app.http.utils.HttpHandler;
import com.app.http.utils.Util;
import com.app.tideswing.BaseApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.event.EventPost;
import com.app.tideswing.widget.LoadingDialog;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class InterceptorImpl implements HttpInterceptor {

    private String TAG = "InterceptorImpl";
    /**
     * Channel value from PackageInfo, used as the last segment of the User-Agent.
     */
    private String phoneBrand = PackageInfo.INSTANCE.getChannel();
    /**
     * The one popup currently shown; a new loading request replaces it and any finishing request
     * dismisses it.
     */
    private LoadingDialog loading;

    public InterceptorImpl() {
        AppUtil.getDeviceBrand();
    }

    @Override
    public CommonParams logRequest(CommonParams params) {
        // The tag must be a Context whenever loading is requested, because it is cast directly.
        if (null != params.tag() && params.showLoading()) {
            showLoading((Context) params.tag());
        }
        Map<String, Object> m = params.params();
        if (m == null) {
            m = new LinkedHashMap<>();
        }
        String content = params.content();
        if (content == null || content.length() == 0) {
            content = m.toString();
        }
        Map<String, String> header = params.headers();
        // An Authorization header supplied by the caller wins, and the app token is added only
        // when none is present. User-Agent is always overwritten.
        if (header.get("Authorization") == null) {
            header.put("Authorization", BaseApp.getInstance().getAuthorizationToken());
        }
        header.put("User-Agent", getAgent());

        if (!TextUtils.isEmpty("")) {
            header.put("Use-Features", "");
        }

        // 日志中隐藏令牌
        Map<String, String> logHeader = new LinkedHashMap<>(header);
        if (logHeader.containsKey("Authorization")) {
            logHeader.put("Authorization", "***");
        }
        String h = logHeader.toString();
        String format = String.format("Request\n >>> %s\n >>> %s\n >>> %s\n >>> %s", params.url(), params.method(), h, content);
        LogUtil.info(TAG, format);
        // Read back in logResponse to measure how long the request took.
        params.setStartTime(System.currentTimeMillis());
        return params;
    }

    @Override
    public ErrorModel handleResponse(Exception error, ErrorModel errorModel, CommonParams params) {
        dismissLoading();
        // Set first as a default, so errors other than BIZException, such as a null pointer or
        // JSON parse error, keep this generic message.
        errorModel.setMessage("网络错误");
        if (error instanceof BIZException) {
            final BIZException e = (BIZException) error;
            errorModel.setCode(e.getErrorCode());
            errorModel.setError(e.getError());
            errorModel.setMessage(e.getErrorMessage());
            errorModel.setResponse(e.getResponse());
            errorModel.setResponse(e.getResponse());

            // Every business error is reported with its URL and message, plus the headers and
            // params flattened by getParamsString.
            SensorsUtil.track_requestApi("ErrorReport", errorModel.getUrl(), errorModel.getMessage(), getParamsString(params.headers()), getParamsString(params.params()));

            // These three error codes force a logout. The token is reported first, or a
            // placeholder if it is empty, then the push alias is deleted and logoutAndStartLogin runs.
            if (errorModel.getError() == 1001 || errorModel.getError() == 1002 || errorModel.getError() == 1036) {
                String token = BaseApp.getInstance().getAuthorizationToken();
                if (!TextUtils.isEmpty(token)) {
                    SensorsUtil.track_Token(token, errorModel.getError());
                } else {
                    SensorsUtil.track_Token("未获取到 Token", errorModel.getError());
                }

                JPushInterface.deleteAlias(BaseApp.getContext(), 0);

                ViewUtil.logoutAndStartLogin();
            }
            // Checked separately from the logout codes; it only shows a notice and does not log
            // out.
            if (errorModel.getError() == 5004) {
                ViewUtil.showAccessLimitTips();
            }
            handleBIZ(errorModel);
        } else if (error instanceof NullPointerException) {
        } else if (error instanceof JsonParseException) {

        }
        return errorModel;
    }

    @Override
    public ErrorModel handleFailure(Exception error, ErrorModel errorModel) {
        dismissLoading();
        errorModel.setMessage("网络不给力,检查网络设置");

        return errorModel;
    }

    @Override
    public Response logResponse(Response res, CommonParams params) throws Exception {
        dismissLoading();
        // newBuilder().build() copies the response wrapper but shares the same body object, so
        // reading it below consumes the original stream.
        Response clone = res.newBuilder().build();
        ResponseBody body = clone.body();
        String urlString = clone.request().url().toString();
        // A body can be read only once, which is why a new body is built from this string before
        // the response is returned.
        String result = body.string();
        String format = String.format("Response\n >>> %s\n >>> %s\n >>> %s", urlString, res.code(), result);
        KHLog.i(TAG, format);
        // The whitelist match is exact on the full URL string, so a URL carrying a query string is
        // not timed. A start time of zero or less skips the report, and so does a duration of
        // zero.
        if (params != null && params.getStartTime() > 0 && monitorWhiteList.contains(urlString)) {
            long spend = System.currentTimeMillis() - params.getStartTime();
            if (spend > 0) {
                EventPost eventPost = new EventPost("ApiSucceed", 3.0F);
                eventPost.put("request_url", urlString);
                eventPost.put("request_params", getParamsString(params.params())).put("request_duration", spend).send();
            }
        }
        ResponseBody build = ResponseBody.create(body.contentType(), result);
        return res.newBuilder().body(build).build();
    }

    private void showLoading(Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() != null) {
            // Any earlier popup is dismissed first, so at most one is open.
            dismissLoading();
            XPopup.Builder builder = new XPopup.Builder(weakReference.get());
            builder.popupAnimation(PopupAnimation.NoAnimation);
            builder.isDestroyOnDismiss(true);
            BasePopupView popupView = builder.asCustom(new LoadingDialog(weakReference.get()));
            popupView.show();
            // Only the latest popup is kept. Another loading request dismisses this one first.
            loading = (LoadingDialog) popupView;
        }
    }

    private void dismissLoading() {
        final LoadingDialog dialog = loading;
        // The field is cleared before the dismissal is posted, so repeated calls dismiss the same
        // popup only once; the dismissal itself runs later through HttpHandler.post.
        loading = null;
        if (dialog != null) {
            HttpHandler.post(() -> {
                dialog.smartDismiss();
            });
        }
    }

    private ErrorModel handleBIZ(ErrorModel error) {
        return error;
    }

    private String getAgent() {
        // Produces text shaped like tide swing/<version> (<device type>;Android <system version>;
        // <channel>).
        return String.format("tide swing/%s (%s;Android %s; %s)",
                AppUtil.getAppVersion(),
                AppUtil.getDeviceType(),
                AppUtil.getSystemVersion(),
                phoneBrand);
    }

    /**
     * Full request URLs whose successful responses are reported with their duration in
     * logResponse.
     */
    private static HashSet<String> monitorWhiteList;

    static {
        monitorWhiteList = new HashSet<>();
        monitorWhiteList.add(Apis.POST_SYNC_TIMELINE);
        monitorWhiteList.add(Apis.POST_SEND_MSG);
        monitorWhiteList.add(Apis.GET_CHAT_LIST);
        monitorWhiteList.add(Apis.GET_CHAT_MESSAGES);
    }

    public static <T> String getParamsString(Map<String, T> params) {
        // A null or empty map returns here, before the trailing-character removal below could fail
        // on an empty builder.
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // Each value passes through Util.convert and each pair ends with &, which is then
            // removed: a map of a to 1 and b to x gives a=1&b=x.
            String value = Util.convert(params.get(key));
                builder.append(key).append("=").append(value).append("&");
        }
        return builder.deleteCharAt(builder.length() - 1).toString();
    }
}
