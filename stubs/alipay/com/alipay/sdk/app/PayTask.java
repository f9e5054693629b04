package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android; replaced because the served SDK
 * talks to mclient.alipay.com and mobilegw.alipay.com, and runs and tests must send nothing off
 * this machine). Alipay cannot be reached here, so every payment ends unpaid, with the answer the
 * SDK gives on a network failure: resultStatus 6002.
 */
public class PayTask {

    /** Alipay's result code for "network connection error". */
    private static final String RESULT_NETWORK_ERROR = "6002";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_NETWORK_ERROR);
        result.put("memo", "网络连接出错" + (EnvUtils.isSandBox() ? " (sandbox)" : ""));
        result.put("result", "");
        return result;
    }
}
