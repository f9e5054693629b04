/*
 * File-system helpers: per-feature directories under app-specific storage, per-user subfolders
 * keyed by the user id stored in SPUtil, and sizing, copying, deleting and probing of files and
 * assets. Every directory getter starts from buildPath, which appends each segment and creates the
 * whole chain if it is missing. Streams opened here are released through close, which ignores null
 * and logs failures instead of throwing.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.app.tideswing.BaseApp;
import com.app.tideswing.log.KHLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtil {

    /**
     * Segments are joined left to right, and a null base makes the first segment start a relative
     * path. The mkdirs result is only logged, so the returned File may not exist if creation
     * failed.
     */
    public static File buildPath(File base, String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else {
                cur = new File(cur, segment);
            }
        }
        if (!cur.exists()) {
            boolean flag = cur.mkdirs();
            LogUtil.debug("tideswing", "create dirs is " + flag);
        }
        return cur;
    }

    public static File getDownloadDir() {
        // Each call re-checks the "download" folder under the app-specific external files root and
        // creates it if missing.
        return buildPath(BaseApp.getContext().getExternalFilesDir(""), "download");
    }

    public static File getStickerFileDir() {
        return buildPath(BaseApp.getContext().getExternalFilesDir(""), "sticker");
    }

    public static File getStickerFileUserDir() {
        String userId = SPUtil.getString("sp_user_id");
        // Adds the user id as one more level. mkdir is enough here because buildPath has just
        // created the sticker parent.
        String result = getStickerFileDir().getAbsolutePath() + File.separator + userId + File.separator;
        File stickerUserFile = new File(result);
        if (!stickerUserFile.exists()) {
            stickerUserFile.mkdir();
        }
        return stickerUserFile;
    }

    public static File getPhotoFileDir() {
        return buildPath(BaseApp.getContext().getExternalFilesDir(""), "photo");
    }

    public static File getPhotoFileUserDir() {
        String userId = SPUtil.getString("sp_user_id");
        String result = getPhotoFileDir().getAbsolutePath() + File.separator + userId + File.separator;
        // Unlike the sticker and audio variants, this path is not created, so callers must create
        // it before writing.
        return new File(result);
    }

    public static File getAudioFileDir() {
        return buildPath(BaseApp.getContext().getExternalFilesDir(""), "audio");
    }

    public static File getAudioFileUserDir(String strDate) {
        String userId = SPUtil.getString("sp_user_id");
        // Both levels, user id and strDate, may be missing, which is why mkdirs is used.
        String result = getAudioFileDir().getAbsolutePath() + File.separator + userId + File.separator + strDate + File.separator;
        File audioUserFile = new File(result);
        if (!audioUserFile.exists()) {
            audioUserFile.mkdirs();
        }
        return audioUserFile;
    }

    public static File getLogFileMainDir() {
        return buildPath(BaseApp.getContext().getExternalFilesDir(""), "log");
    }

    public static File getLogCacheFileMainDir() {
        // Internal app files storage, kept separate from the external log directory above.
        return buildPath(BaseApp.getContext().getFilesDir(), "log");
    }


    /**
     * 格式化文件大小
     *
     * @param fileSize 字节数
     */
    public static String formatFileSize(long fileSize) {
        // Android's Formatter produces a localized, human-readable size with a unit suffix.
        return Formatter.formatFileSize(BaseApp.getContext(), fileSize);
    }

    /**
     * Because failures are only logged, this can run in finally blocks without replacing an
     * exception already in flight.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                KHLog.printStackTrace(e);
            }
        }
    }

    /**
     * Sums file lengths recursively. Directory entries add nothing themselves, an empty or
     * unlistable directory adds 0, and null gives 0.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f == null) {
            return size;
        }
        if (f.isDirectory()) {
            File[] flist = f.listFiles();
            if (flist != null && flist.length > 0) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFileSize(flist[i]);
                    } else {
                        size = size + flist[i].length();
                    }
                }
            }
        } else {
            //如果是文件
            size += f.length();
        }
        return size;
    }

    public static File copyDefaultAvatar(Context context) throws Exception {
        InputStream is = null;
        FileOutputStream os = null;
        File saveFile = null;
        try {
            // The copy goes into external cache, while the asset is read through the passed
            // context.
            saveFile = new File(BaseApp.getContext().getExternalCacheDir(), "defaultAvatar.png");
            // Copies only once; an existing file is reused. On error the partial file is removed
            // and the exception is rethrown.
            if (!saveFile.exists()) {
                is = context.getAssets().open("defaultAvatar.png");
                os = new FileOutputStream(saveFile);
                int len;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, which ends the loop; each chunk is written for
                // its actual length.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            // 复制失败时删除残缺文件并抛出
            close(os);
            // The output stream was closed just above, so the file is no longer held open when it
            // is deleted.
            if (saveFile != null) {
                saveFile.delete();
            }
            throw e;
        } finally {
            close(is);
            // Closing an already closed stream has no effect under the Closeable contract, so the
            // repeat after the catch is harmless.
            close(os);
        }
        return saveFile;
    }

    /**
     * dst is truncated and overwritten. Any IOException, including a missing src, is logged and
     * gives false.
     */
    public static boolean copyFile(File src, File dst) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            FileChannel inputChannel = fis.getChannel();
            FileChannel outputChannel = fos.getChannel();
            // A single transferTo call from position 0 for the source's full size. Closing the
            // streams in finally also closes their channels.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            return true;
        } catch (IOException e) {
            KHLog.printStackTrace(e);
            return false;
        } finally {
            close(fis);
            close(fos);
        }
    }


    public static String getImgMimeType(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the image header and fills outMimeType without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            String mType = options.outMimeType;
            // Files that cannot be decoded leave outMimeType empty, giving null; otherwise it is
            // lowercased, for example "image/png".
            return TextUtils.isEmpty(mType) ? null : mType.toLowerCase();
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 递归删除文件
     *
     * @param delPath 要删除的文件或文件夹
     * @return 是否执行了删除
     */
    public static boolean deleteFile(File delPath) {
        // Returns true whenever the path existed, even if some deletions failed. Null or a missing
        // path gives false.
        if (delPath != null && delPath.exists()) {
            // listFiles returns null for a plain file, so a file goes straight to the final
            // delete.
            File f[] = delPath.listFiles();
            if (f != null) {
                for (File file : f) {
                    if (file.isDirectory()) {
                        // Children are emptied before their directory, because File.delete does
                        // not remove a non-empty directory.
                        deleteFile(file);
                    } else {
                        file.delete();
                    }
                }
            }
            //删除空文件夹
            delPath.delete();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断assets是否存在指定文件
     *
     * @param context
     * @param strFilePath assets 内的相对路径
     */
    public static boolean checkFileExistsInAssets(Context context, String strFilePath) {
        if (TextUtils.isEmpty(strFilePath)) {
            return false;
        }
        AssetManager assetManager = context.getAssets();
        boolean bContains = false;
        try {
            // Existence is tested by opening the asset, so any failure, not only a missing file,
            // counts as absent.
            InputStream stream = assetManager.open(strFilePath);
            if (stream != null) {
                stream.close();
            }
            bContains = true;
        } catch (Exception e) {
            // 打开失败视为不存在
        }
        return bContains;
    }
}
