package com.app.tideswing.widget.bigimg.metadata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class ImageInfoExtractorTest {

    private static byte[] webp(String chunk, int flags) {
        byte[] h = new byte[21];
        byte[] head = ("RIFF\0\0\0\0WEBP" + chunk).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, h, 0, head.length);
        h[20] = (byte) flags;
        return h;
    }

    @Test
    public void kindFromTheFirstBytes() {
        assertEquals(ImageInfoExtractor.TYPE_GIF, ImageInfoExtractor.getImageType("GIF89a".getBytes(StandardCharsets.ISO_8859_1), 6));
        assertEquals(ImageInfoExtractor.TYPE_ANIMATED_WEBP, ImageInfoExtractor.getImageType(webp("VP8X", 0x02), 21));
        assertEquals(ImageInfoExtractor.TYPE_STILL_WEBP, ImageInfoExtractor.getImageType(webp("VP8X", 0x10), 21));
        assertEquals(ImageInfoExtractor.TYPE_STILL_WEBP, ImageInfoExtractor.getImageType(webp("VP8 ", 0x02), 21));
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        assertEquals(ImageInfoExtractor.TYPE_STILL_IMAGE, ImageInfoExtractor.getImageType(png, 4));
    }
}
