package com.app.tideswing.widget.album.util;

import android.graphics.drawable.Drawable;

import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.bigimg.glideloader.GlideLoaderException;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Downloads album images to files and classifies a file by its first bytes.
 */
public class AlbumImageLoader {
    /**
     * 加载完成显示
     */
    public interface Callback {
        void onSuccess(File file);

        void onFail(Exception exception);
    }

    public static void downloadImg(String url, boolean isThumbnail, final Callback callback) {
        String urlTmp = url;
        // Only thumbnail requests get the thumbnail suffix appended; otherwise the url is used as
        // given.
        if (isThumbnail) {
            urlTmp += HttpCommon.getUCloudThumbnail();
        }

        ImageManager.downloadImgToFile(urlTmp, isThumbnail, new DownloadTarget() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                // The callback may be null; the download still runs and its result is dropped.
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFail(new GlideLoaderException(errorDrawable));
                }
            }
        });
    }

    /**
     * 获取当前图片类型 0非gif/webp 1gif 2动态webp 3静态webp，file为null时抛出异常
     */
    public static int getImageType(File file) {
        // Stays 0 when the file cannot be read or its header matches no known type.
        int imageType = 0;

        // A null file throws a NullPointerException here. It is not an IOException, so the catch
        // below does not handle it.
        try (FileInputStream fis = new FileInputStream(file)) {
            // 用于读取文件头部信息的缓冲区。
            // 增加一个字节用于判断webp动画(VP8X 如果支持动画，第 1 个字节的第 2 个最低有效位(字节 0)被设置。)
            byte[] header = new byte[21];

            // A single read may return fewer than 21 bytes, so every check below is guarded by the
            // count actually read. Bytes that were not read stay zero.
            int read = fis.read(header);
            // GIF is tested first. Any other RIFF/WEBP file that is not VP8X, or lacks the
            // animation bit, is reported as 3.
            if (read >= 3 && isGifHeader(header)) {
                imageType = 1;
            } else if (read >= 12 && isWebpHeader(header)) {
                //第二步判断是否为静态webp和动态webp
                if (read >= 17 && isExtendedWebp(header) && (header[20] & 0x02) != 0) {
                    //当前位" Animation " ，意味着图片是 WebP 动画
                    imageType = 2;
                } else {
                    //当前位" Animation " ，非 WebP 动画
                    imageType = 3;
                }
            }
        } catch (IOException e) {
            // 通常用于记录异常信息或进行其他错误处理
            KHLog.printStackTrace(e);
            return imageType;
        }

        return imageType;
    }

    /**
     * 检查是否为 GIF 头部。
     *
     * @param header 文件头部信息的字节数组。
     * @return 如果头部是 GIF，返回 true；否则返回 false。
     */
    private static boolean isGifHeader(byte[] header) {
        return header[0] == (byte) 0x47 // 'G'
                && header[1] == (byte) 0x49 // 'I'
                && header[2] == (byte) 0x46; // 'F'
    }

    /**
     * 检查是否为 webp 图片
     *
     * @param header 文件头部信息的字节数组。
     * @return 如果头部是 webp，返回 true；否则返回 false。
     */
    private static boolean isWebpHeader(byte[] header) {
        return header[0] == (byte) 0x52   // 'R'
                && header[1] == (byte) 0x49   // 'I'
                && header[2] == (byte) 0x46   // 'F'
                && header[3] == (byte) 0x46   // 'F'
                && header[8] == (byte) 0x57   // W
                && header[9] == (byte) 0x45   // E
                && header[10] == (byte) 0x42  // B
                && header[11] == (byte) 0x50; // P
    }

    /**
     * 判断文件是否为扩展格式的 WebP 图片
     *
     * @param header 文件头部信息的字节数组
     * @return 如果是扩展格式的 WebP 图片，则返回 true；否则返回 false
     */
    private static boolean isExtendedWebp(byte[] header) {
        // 检查文件的第12到第15个字节是否对应 "VP8X"。"VP8X" 是WebP文件格式中的一个定义标记。
        return header[12] == (byte) 0x56   // 'V' 字母 V 在 ASCII 码中对应的整数值是 86
                && header[13] == (byte) 0x50   // 'P' 字母 P 在 ASCII 码中对应的整数值是 80
                && header[14] == (byte) 0x38   // '8' 数字 8 在 ASCII 码中对应的整数值是 56
                && header[15] == (byte) 0x58;  // 'X' 字母 X 在 ASCII 码中对应的整数值是 88
    }
}
