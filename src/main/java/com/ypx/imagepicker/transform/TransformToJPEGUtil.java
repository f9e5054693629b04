/*
 * Normalises a batch of image files into an app cache folder: JPEG and PNG inputs are copied byte
 * for byte, and any other type BitmapFactory can read is re-encoded as JPEG at quality 100.
 * Callers get a Builder from with(), queue files with load(), set a listener, then call execute(),
 * which runs transform() for each file on an RxJava IO thread and delivers each HandleResult on
 * the Android main thread. Only a file whose type cannot be detected yields a result with no file;
 * other failures hand back the original file. Results carrying a file are collected into the list
 * given to onComplete.
 */
package com.ypx.imagepicker.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.app.tideswing.utils.encrypt.MD5;
import com.app.tideswing.utils.image.transform.ImgMimeTypeEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class TransformToJPEGUtil {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Always uses the fixed "transform_to_jpeg_cache" subfolder, so every builder writes into the
     * same folder.
     */
    private static File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "transform_to_jpeg_cache");
    }

    /**
     * Returns null when there is no external cache dir or the subfolder cannot be made into a
     * directory; transform() treats null as "keep the original file".
     */
    private static File getImageCacheDir(Context context, String cacheName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            cacheDir = new File(cacheDir, cacheName);
            // mkdirs also returns false when the folder already exists, so the exists/isDirectory
            // check separates that case from a real failure.
            if (!cacheDir.mkdirs()) {
                if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                    return null;
                }
            }
        }
        return cacheDir;
    }

    public static class Builder {
        /**
         * Filled by the load() overloads and read in insertion order by execute().
         */
        private ArrayList<File> transformFiles = new ArrayList<>();
        private TransformImgListener transformImgListener;
        /**
         * Holds only results that carry a file; this same list, never cleared here, is what
         * onComplete receives.
         */
        private ArrayList<HandleResult> handleFiles = new ArrayList<>();
        /**
         * Types listed here are copied unchanged instead of being re-encoded to JPEG.
         */
        private ArrayList<ImgMimeTypeEnum> ignoreImgTypes = new ArrayList<>();
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
            ignoreImgTypes.add(ImgMimeTypeEnum.JPEG);
            ignoreImgTypes.add(ImgMimeTypeEnum.PNG);
        }

        public Builder load(File file) {
            transformFiles.add(file);
            return this;
        }

        /**
         * Accepts a mixed list: String items go through load(String), so empty paths are dropped,
         * and items that are neither String nor File are skipped without notice.
         */
        public <T> Builder load(List<T> imgObjects) {

            for (T item : imgObjects) {
                if (item instanceof String) {
                    load((String) item);
                } else if (item instanceof File) {
                    load((File) item);
                }
            }
            return this;
        }

        public Builder load(String filePath) {
            if (!TextUtils.isEmpty(filePath)) {
                transformFiles.add(new File(filePath));
            }
            return this;
        }

        public Builder setListener(TransformImgListener transformImgListener) {
            this.transformImgListener = transformImgListener;
            return this;
        }

        /**
         * With nothing queued, onComplete fires at once on the calling thread with the current
         * list and no thread switch.
         */
        public void execute() {
            if (transformFiles != null && transformFiles.size() > 0) {
                // The emitter walks every queued file in order on an IO thread; an exception
                // thrown by transform ends the stream through onError instead.
                Observable.create((ObservableEmitter<HandleResult> emitter) -> {
                    for (File file : transformFiles) {
                        emitter.onNext(transform(file));
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HandleResult>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(HandleResult result) {
                                // A null result file only comes from an undetected image type, so
                                // it is reported as an error and not stored.
                                if (result.getHandleResultFile() == null) {
                                    if (transformImgListener != null)
                                        transformImgListener.onError(result.getErrorMessage());
                                } else {
                                    handleFiles.add(result);
                                    if (transformImgListener != null)
                                        transformImgListener.onSuccess(result);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // After a stream error the listener still gets onComplete with
                                // whatever succeeded before it.
                                if (transformImgListener != null) {
                                    transformImgListener.onError(e.getMessage());
                                    transformImgListener.onComplete(handleFiles);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (transformImgListener != null)
                                    transformImgListener.onComplete(handleFiles);
                            }
                        });
            } else {
                if (transformImgListener != null) transformImgListener.onComplete(handleFiles);
            }
        }

        /**
         * Returns a HandleResult whose file is the new cache copy on success, the original file
         * when caching, copying or encoding fails, or null when the type is unknown.
         */
        private HandleResult transform(File file) {

            String imgMimeType = getImgMimeType(file);
            if (TextUtils.isEmpty(imgMimeType)) {
                return new HandleResult("图片格式不支持", null, file.getAbsolutePath());
            }
            boolean isIgnoreTransform = false;
            ImgMimeTypeEnum transformType = ImgMimeTypeEnum.JPEG;
            // The lowercased mime type is compared with each ignored type; a match keeps that type
            // and its extension, anything else falls through to JPEG re-encoding.
            for (ImgMimeTypeEnum item : ignoreImgTypes) {
                if (item.imgMimeType.equals(imgMimeType)) {
                    isIgnoreTransform = true;
                    transformType = item;
                    break;
                }
            }

            String md5 = MD5.getMd5ByFile(file);
            String fileName;
            String suffix;
            if (isIgnoreTransform) {
                suffix = "." + transformType.extension;
            } else {
                suffix = ".jpeg";
            }
            // Strips only the last extension, so "a.b.heic" becomes "a.b".
            fileName = file.getName();
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            // The string from MD5.getMd5ByFile is prefixed when not empty; e.g. "9f3c" with
            // "photo.heic" gives "9f3cphoto" and then "9f3cphoto.jpeg".
            fileName = TextUtils.isEmpty(md5) ? fileName : md5 + fileName;
            fileName = fileName + suffix;
            File imgCacheDir = TransformToJPEGUtil.getImageCacheDir(mContext);
            // Without a usable cache folder the original file comes back with an empty error, so
            // the caller still counts it as a success.
            if (imgCacheDir == null || !imgCacheDir.exists()) {
                return new HandleResult("", file, file.getAbsolutePath());
            }
            File newFile = new File(imgCacheDir, fileName);
            if (isIgnoreTransform) {
                if (copyFile(file, newFile)) {
                    return new HandleResult("", newFile, file.getAbsolutePath());
                } else {
                    return new HandleResult("", file, file.getAbsolutePath());
                }
            } else {
                // Fully decodes the pixels into memory; a null bitmap means the header was
                // recognised but the image could not be decoded, and the original is kept.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    return new HandleResult("", file, file.getAbsolutePath());
                }

                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile))) {
                    // Quality 100 is the highest JPEG setting; when compress returns false the
                    // original file is returned instead of newFile.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        bos.flush();
                        bos.close();
                        return new HandleResult("", newFile, file.getAbsolutePath());
                    } else {
                        bos.flush();
                        bos.close();
                        return new HandleResult("", file, file.getAbsolutePath());
                    }
                } catch (FileNotFoundException e) {
                    return new HandleResult("", file, file.getAbsolutePath());
                } catch (IOException e) {
                    return new HandleResult("", file, file.getAbsolutePath());
                }
            }
        }

        private String getImgMimeType(File file) {
            String type = null;
            try {
                // inJustDecodeBounds makes decodeFile read only the header, filling outMimeType
                // without allocating pixels; an unrecognised file leaves it null, so this returns
                // null.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                String mimeType = options.outMimeType;
                if (!TextUtils.isEmpty(mimeType)) {
                    type = mimeType.toLowerCase();
                }
            } catch (Exception e) {
            }
            return type;
        }

        /**
         * A non-static inner class, so each instance belongs to the Builder that created it; only
         * transform() constructs one.
         */
        public class HandleResult {
            private String originalFilePath;//源文件路径
            /**
             * Empty on every path except the unknown-type case, which carries the
             * unsupported-format message.
             */
            private String errorMessage = "";
            private File handleResultFile;

            public HandleResult(String errorMessage, File handleResultFile, String originalFilePath) {
                this.errorMessage = errorMessage;
                this.handleResultFile = handleResultFile;
                this.originalFilePath = originalFilePath;
            }

            public String getOriginalFilePath() {
                return originalFilePath;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public File getHandleResultFile() {
                return handleResultFile;
            }
        }
    }

    /**
     * 复制文件
     *
     * @param src  输入文件
     * @param dest 输出文件
     * @return 如果复制成功为true，失败返回false
     */
    private static boolean copyFile(File src, File dest) {
        // Copies with one transferTo call spanning the source's full size and reports true once it
        // returns; any IOException, such as dest not being creatable, yields false.
        FileInputStream input = null;
        FileOutputStream output = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(dest);
            inputChannel = input.getChannel();
            outputChannel = output.getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // All four streams and channels are closed here on both paths; close() skips nulls
            // left by a failed open and swallows close errors.
            close(input);
            close(inputChannel);
            close(output);
            close(outputChannel);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
