package cn.zenbedex.android.net;

import java.util.Map;

/**
 * Gets the response headers of a successful POST, before the body is read.
 */
public interface ConfigCallback {
    void onConfig(Map map);
}
