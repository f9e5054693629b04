package com.daasuu.mp4compose;

/**
 * Stand-in for Mp4Composer-android's VideoFormatMimeType (com.daasuu.mp4compose, not served):
 * the video codec asked of the output.
 */
public enum VideoFormatMimeType {
    HEVC("video/hevc"),
    AVC("video/avc"),
    MPEG4("video/mp4v-es"),
    H263("video/3gpp"),
    AUTO("");

    private final String format;

    VideoFormatMimeType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
