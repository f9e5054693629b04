package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for YImagePicker's multi-pick builder (not served): collects the pick settings, then pick()
 * or crop() opens the picker screen. Settings for features the stand-in has no screen for (folders,
 * the original-size switch) are taken and not used; a picked video with clip settings goes to EditVideoActivity.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final BaseSelectConfig config = new BaseSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setColumnCount(int count) { config.columnCount = count; return this; }
    public MultiPickerBuilder mimeTypes(Set<MimeType> types) { config.mimeTypes = types; return this; }
    public MultiPickerBuilder mimeTypes(MimeType... types) { config.mimeTypes = new HashSet<>(Arrays.asList(types)); return this; }
    /** Takes the types out of those set so far (as YImagePicker does); a later mimeTypes() replaces the set. */
    public MultiPickerBuilder filterMimeTypes(Set<MimeType> types) {
        config.mimeTypes = new HashSet<>(config.mimeTypes);
        config.mimeTypes.removeAll(types);
        return this;
    }
    public MultiPickerBuilder showCamera(boolean show) { return this; }
    public MultiPickerBuilder cropSaveInDCIM(boolean saveInDCIM) { return this; }
    public MultiPickerBuilder setDefaultOriginal(boolean original) { return this; }
    public MultiPickerBuilder setPreview(boolean preview) { return this; }
    public MultiPickerBuilder setPreviewVideo(boolean preview) { return this; }
    public MultiPickerBuilder setVideoSinglePick(boolean single) { config.videoSinglePick = single; return this; }
    public MultiPickerBuilder setSingleCropCutNeedTop(boolean needTop) { return this; }
    public MultiPickerBuilder setTransformToJPEG(boolean transform) { return this; }
    public MultiPickerBuilder setCompress(boolean compress) { return this; }
    public MultiPickerBuilder cropGapBackgroundColor(int color) { return this; }
    public MultiPickerBuilder setCropRatio(int x, int y) { config.cropRatioX = x; config.cropRatioY = y; return this; }
    public MultiPickerBuilder cropStyle(int style) { return this; }
    public MultiPickerBuilder setSelectMode(int mode) { return this; }
    public MultiPickerBuilder setMaxCount(int count) { config.maxCount = count; return this; }
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean single) { config.singlePickImageOrVideoType = single; return this; }
    public MultiPickerBuilder setMaxVideoSelectDuration(long ms) { config.maxVideoSelectDuration = ms; return this; }
    public MultiPickerBuilder setMinVideoSelectDuration(long ms) { config.minVideoSelectDuration = ms; return this; }
    public MultiPickerBuilder setMaxVideoSelectSize(long size) { return this; }
    public MultiPickerBuilder setMaxVideoSelectProportion(float proportion) { return this; }
    public MultiPickerBuilder setMinVideoSelectProportion(float proportion) { return this; }
    public MultiPickerBuilder setMaxVideoClipDuration(long ms) { config.maxVideoClipDuration = ms; return this; }
    public MultiPickerBuilder setMinVideoClipDuration(long ms) { config.minVideoClipDuration = ms; return this; }
    public MultiPickerBuilder setVideoTransformFrameRate(int rate) { config.videoTransformFrameRate = rate; return this; }
    public MultiPickerBuilder setVideoTransformBitRate(long rate) { config.videoTransformBitRate = rate; return this; }
    public MultiPickerBuilder setPageSource(String source) { return this; }
    public MultiPickerBuilder setCheckImgTypeOnPick(boolean check) { return this; }
    public MultiPickerBuilder setLimitGifFileLengthOnPick(long bytes) { config.limitGifFileLength = bytes; return this; }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.open(activity, presenter, config, false, listener);
    }

    /** One image, cut to the crop ratio; the cut copy is the item's cropUrl. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        config.maxCount = 1;
        config.crop = true;
        ImagePicker.open(activity, presenter, config, true, listener);
    }
}
