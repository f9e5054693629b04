package com.app.tideswing.utils.image.transform;

/**
 * Image types by the mime type BitmapFactory reports, with the file extension kept for each.
 */
public enum ImgMimeTypeEnum {
    JPEG("image/jpeg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    WEBP("image/webp", "webp"),
    BMP("image/bmp", "bmp"),
    HEIF("image/heif", "heif");

    public final String imgMimeType;
    public final String extension;

    ImgMimeTypeEnum(String imgMimeType, String extension) {
        this.imgMimeType = imgMimeType;
        this.extension = extension;
    }
}
