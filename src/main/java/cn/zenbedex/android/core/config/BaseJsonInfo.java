package cn.zenbedex.android.core.config;

import org.json.JSONObject;

abstract class BaseJsonInfo {

    final IoUtils ioUtils;

    BaseJsonInfo(IoUtils ioUtils) {
        this.ioUtils = ioUtils;
    }

    /**
     * Returns the JSON form, or null when it cannot be built.
     */
    abstract JSONObject toJson();
}
