package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.util.Set;

/**
 * Stand-in for YImagePicker's select configuration (not served): what MultiPickerBuilder sets and the
 * picker screen reads.
 */
public class BaseSelectConfig {
    public int maxCount = 9;
    public int columnCount = 4;
    public Set<MimeType> mimeTypes = MimeType.ofAll();
    public int cropRatioX;
    public int cropRatioY;
    public boolean crop;
    public boolean singlePickImageOrVideoType;
    public boolean videoSinglePick;
    public long maxVideoSelectDuration;
    public long minVideoSelectDuration;
    public long limitGifFileLength;
    public long maxVideoClipDuration;
    public long minVideoClipDuration;
    public int videoTransformFrameRate;
    public long videoTransformBitRate;

    public int getMaxCount() {
        return maxCount;
    }

    /** A one-item pick ends with the first click, with no complete button. */
    public boolean isSinglePickAutoComplete() {
        return maxCount <= 1 || crop;
    }
}
