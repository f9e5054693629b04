package com.ypx.imagepicker.bean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for YImagePicker's MimeType (not served): the media types a pick can allow or filter out,
 * each with the MediaStore mime type it matches.
 */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    HEIF("image/heif"), MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"), MKV("video/x-matroska"), WEBM("video/webm"), TS("video/mp2ts"), AVI("video/avi");

    public final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return new HashSet<>(Arrays.asList(values()));
    }
}
