/*
 * Sets up a GeeTest captcha dialog and links it to the app's backend and to a listener supplied by
 * the caller. Call initCaptchaType first, because the register request sends the static
 * captchaType. When the user taps the captcha button, the register API is fetched, its data
 * becomes the SDK's api1 JSON, and getGeetest starts the challenge. The gt value is kept in the
 * static geetest_id and later copied onto the validation result. Failures reach the listener as
 * type 1 (user close, SDK error or request failure) or type 2 (register status other than 1).
 */
package com.app.tideswing.common;

import android.content.Context;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.utils.HttpHandler;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.GeeTestRegisterBean;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.LogUtil;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class GeeTestManger {

    private static final String TAG = "GeeTestManger";
    /**
     * Set from the gt field of the register response and copied into each validation result; being
     * static, it holds whichever register response arrived last, across all instances.
     */
    public static String geetest_id;

    /**
     * Sent as the captchaType query parameter on every register request; it stays null until
     * initCaptchaType has run.
     */
    public static String captchaType;


    public static void initCaptchaType(String type) {
        captchaType = type;
    }

    /**
     * Returns the utils object already initialized with the config below; the listener may be
     * null, in which case events are only logged.
     */
    public static GT3GeetestUtils initGeeTest(Context context, GeeTestListener listener) {
        final GT3GeetestUtils gt3GeetestUtils = new GT3GeetestUtils(context);
        GT3ConfigBean gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(3);
        gt3ConfigBean.setUnCanceledOnTouchKeyCodeBack(true);
        gt3ConfigBean.setCanceledOnTouchOutside(true);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 验证码加载完成
             */
            @Override
            public void onDialogReady(String duration) {
                LogUtil.error(TAG, "GT3BaseListener-->onDialogReady-->" + duration);
                if (null != listener) {
                    // Delivered through HttpHandler.post rather than called directly from the SDK
                    // callback.
                    HttpHandler.post(listener::onDialogReady);
                }
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                LogUtil.error(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            /**
             * 用户关闭验证码
             */
            @Override
            public void onClosed(int num) {
                LogUtil.error(TAG, "onClosed-->验证码被关闭");
                if (null != listener) {
                    // A user closing the dialog is reported with the same type 1 as an SDK
                    // failure, so callers cannot tell the two apart by the code.
                    HttpHandler.post(() -> listener.registerFailure(1));
                }
            }

            /**
             * 验证成功
             */
            @Override
            public void onSuccess(String result) {
                LogUtil.error(TAG, "GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证返回数据失败
             */
            @Override
            public void onFailed(GT3ErrorBean error) {
                LogUtil.error(TAG, "GT3BaseListener-->onFailed--> " + error.errorCode + "  " + error.errorDesc);
                if (null != listener) {
                    HttpHandler.post(() -> listener.registerFailure(1));
                }
            }

            /**
             * 用户点击验证码的按钮, 开始加载验证码
             */
            @Override
            public void onButtonClick() {
                // Fetches the challenge parameters from the backend each time the button is
                // clicked, tagged as a native client.
                CommonParams.Builder builder = HttpManager.get(Apis.GEETEST_REGISTER);
                builder.params("clientType", "native");
                builder.params("captchaType", captchaType);
                builder.build().enqueue(new StringCallback<GeeTestRegisterBean>() {
                    @Override
                    public void onSuccess(GeeTestRegisterBean response, Object... puishParams) {
                        if (null != response) {
                            GeeTestRegisterBean.ResultBean result = response.getResult();
                            // Only status 1 continues; a null result or any other status reports
                            // type 2, and this call is made directly rather than through
                            // HttpHandler.
                            if (null != result && result.getStatus() == 1) {
                                GeeTestRegisterBean.ResultBean.DataBean resultData = result.getData();
                                if (null != resultData) {
                                    geetest_id = resultData.getGt();
                                    LogUtil.error(TAG, "onButtonClick-->geetest_id--> " + geetest_id);
                                    // The data bean is serialized and then parsed again because
                                    // the config takes a JSONObject; on a parse error the
                                    // exception is only logged and the challenge is not started.
                                    String resultDataJson = JsonUtil.toJson(resultData);
                                    JSONObject object;
                                    try {
                                        object = new JSONObject(resultDataJson);
                                        gt3ConfigBean.setApi1Json(object);
                                        // Must follow setApi1Json so that the challenge starts
                                        // with the register data just set.
                                        gt3GeetestUtils.getGeetest();
                                    } catch (JSONException e) {
                                        KHLog.printStackTrace(e);
                                    }
                                }
                            } else {
                                if (null != listener) {
                                    listener.registerFailure(2);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        LogUtil.error(TAG, "onClosed-->" + errorModel.getMessage());
                        if (null != listener) {
                            listener.registerFailure(1);
                        }
                    }
                });
            }

            /**
             * 验证码二次验证结果
             */
            @Override
            public void onDialogResult(String result) {
                // If the result does not parse, a null bean is still passed on to validateResult.
                GeeTestValidateBean geeTestValidateBean = JsonUtil.toObject(result, GeeTestValidateBean.class);
                if (null != geeTestValidateBean) {
                    geeTestValidateBean.setGeetest_id(geetest_id);
                }
                if (null != listener) {
                    HttpHandler.post(() -> listener.validateResult(geeTestValidateBean));
                }
            }

            /**
             * 验证码统计信息统计
             */
            @Override
            public void onStatistics(String duration) {
            }
        });
        // Must run after the listener is set so that the SDK gets the complete config.
        gt3GeetestUtils.init(gt3ConfigBean);

        return gt3GeetestUtils;

    }

    public interface GeeTestListener {
        void validateResult(GeeTestValidateBean geeTestValidateBean);

        /**
         * Receives 1 for close, SDK failure or request failure, and 2 for a register status other
         * than 1.
         */
        void registerFailure(int registerFailedType);

        void onDialogReady();

    }

}
