package com.geetest.sdk;

import org.json.JSONObject;

/**
 * Stand-in for GeeTest captcha's GT3ConfigBean (see GT3ErrorBean for why it is replaced): the
 * captcha's listener and the register answer (api1) from the app's server. The dialog settings
 * are taken but unused: no dialog is shown here.
 */
public class GT3ConfigBean {
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
    }

    public void setUnCanceledOnTouchKeyCodeBack(boolean unCanceled) {
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }
}
