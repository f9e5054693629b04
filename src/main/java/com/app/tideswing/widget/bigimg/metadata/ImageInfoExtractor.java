package com.app.tideswing.widget.bigimg.metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image file's kind from its first bytes: a GIF, an animated WebP (VP8X chunk with the
 * animation flag), a still WebP, or any other still image.
 */
public final class ImageInfoExtractor {
    public static final int TYPE_STILL_IMAGE = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_ANIMATED_WEBP = 2;
    public static final int TYPE_STILL_WEBP = 3;

    private ImageInfoExtractor() {
    }

    public static int getImageType(File file) {
        if (file == null) {
            return TYPE_STILL_IMAGE;
        }
        byte[] header = new byte[21];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(header);
        } catch (IOException e) {
            return TYPE_STILL_IMAGE;
        }
        return getImageType(header, read);
    }

    static int getImageType(byte[] h, int length) {
        if (length >= 4 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') {
            return TYPE_GIF;
        }
        if (length >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            boolean extended = length >= 21 && h[12] == 'V' && h[13] == 'P' && h[14] == '8' && h[15] == 'X';
            // Flags byte of the VP8X chunk; bit 1 marks an animation.
            return extended && (h[20] & 0x02) != 0 ? TYPE_ANIMATED_WEBP : TYPE_STILL_WEBP;
        }
        return TYPE_STILL_IMAGE;
    }
}
