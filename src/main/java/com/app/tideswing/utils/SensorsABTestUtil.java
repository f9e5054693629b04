/*
 * Fetches an A/B test parameter through the SensorsABTest SDK, with a fallback JSON result, and
 * hands the outcome to a callback on the UI thread. Callers start with with(key), may add fallback
 * fields through setDefaultParam, then call fastFetchABTest. The Builder's defaultData is what
 * comes back when the SDK cannot fetch, and its resultCode of -400 is how a failed fetch is
 * recognised. Failures are also reported as a tracking event that carries the key.
 */
package com.app.tideswing.utils;

import android.text.TextUtils;

import com.app.tideswing.log.KHLog;
import com.sensorsdata.abtest.SensorsABTest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsABTestUtil {

    public interface OnABTestCallBack {
        void onResult(JSONObject object);
    }

    public static class Builder {
        private JSONObject defaultData;
        private String testABKey;

        /**
         * defaultData is seeded with resultCode -400 so that, if the SDK hands it back,
         * fastFetchABTest treats the result as a failure.
         */
        public Builder(String testABKey) {
            this.testABKey = testABKey;
            defaultData = new JSONObject();
            try {
                defaultData.putOpt("resultCode", -400);
            } catch (JSONException e) {
                KHLog.printStackTrace(e);
            }
        }

        /**
         * putOpt ignores a null name or value. Passing "resultCode" here overwrites the -400
         * marker, so a returned fallback would then count as a success.
         */
        public Builder setDefaultParam(String name,Object object) {
            if (defaultData == null){
                return this;
            }
            try {
                defaultData.putOpt(name, object);
            } catch (JSONException e) {
                KHLog.printStackTrace(e);
            }
            return this;
        }

        public void fastFetchABTest(OnABTestCallBack callBack) {
            if (defaultData == null) {
                throw new IllegalArgumentException("You must set the defaultData!");
            }
            if (TextUtils.isEmpty(testABKey)) {
                throw new IllegalArgumentException("testKey is null!");
            }
            try {
                SensorsABTest.shareInstance().fastFetchABTest(testABKey, defaultData, 1000, object -> {
                    // A null result, or one whose resultCode is -400 (the seeded fallback coming
                    // back), is a failure. A result with no resultCode reads as 0 and counts as a
                    // success.
                    if (object == null || object.optInt("resultCode", 0) == -400) {
                        LogUtil.error("SensorsABTestUtil", "fail=" + testABKey);
                        Map<String, Object> mMapJson = new HashMap<>();
                        mMapJson.put("AB_test_key", testABKey);
                        SensorsUtil.reportMap("FailFetchSensorABPara", mMapJson);
                        if (callBack != null) {
                            // On failure the callback still gets data: defaultData when the SDK
                            // gave null, otherwise the object it returned.
                            ThreadUtils.runOnUiThread(() -> callBack.onResult(object == null ? defaultData : object));
                        }
                        return;
                    }
                    LogUtil.error("SensorsABTestUtil", "Success=" + object.toString());
                    if (callBack != null) {
                        ThreadUtils.runOnUiThread(() -> callBack.onResult(object));
                    }
                });
            } catch (Exception e) {
                // If the SDK call itself throws, the callback receives an empty JSONObject rather
                // than defaultData, so callers see none of the fallback keys.
                KHLog.printStackTrace(e);
                if (callBack != null) {
                    ThreadUtils.runOnUiThread(() -> callBack.onResult(new JSONObject()));
                }
            }
        }
    }

    public static Builder with(String testABKey) {
        return new Builder(testABKey);
    }
}
