package cn.zenbedex.android.core.config;

import java.io.Serializable;

/**
 * 返回结果信息
 */
public class ResultInfo implements Serializable {

    public Object data = null;
    public String message = "";
    public boolean success = false;
    public int code;

    /**
     * Shares data with the source rather than cloning it.
     */
    public static ResultInfo copy(ResultInfo info) {
        ResultInfo resultInfo = copyFields(info);
        resultInfo.data = info.data;
        return resultInfo;
    }

    /**
     * Leaves data null, so the copy carries status only.
     */
    public static ResultInfo copyFields(ResultInfo info) {
        ResultInfo tmpResultInfo = new ResultInfo();
        tmpResultInfo.message = info.message;
        tmpResultInfo.success = info.success;
        tmpResultInfo.code = info.code;
        return tmpResultInfo;
    }
}
