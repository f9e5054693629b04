/*
 * Converts a batch of image files into files in an app cache folder, re-encoding most formats as
 * full-quality JPEG and copying the formats on an ignore list without decoding. A Builder collects
 * inputs, the ignore list and a listener; execute() then runs transform() on each file on an IO
 * thread and hands each HandleResult to the main thread. There the listener gets onSuccess or
 * onError for each file and a final onComplete with the accumulated outputs. Failures after format
 * detection fall back to the original file rather than an error, so only undetectable formats
 * reach onError.
 */
package com.app.tideswing.utils.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.app.tideswing.log.KHLog;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.encrypt.MD5;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TransformToJPEGUtil {

    public TransformToJPEGUtil() {
    }


    /**
     * Each call returns a fresh Builder, so inputs, ignore list and result list are not shared
     * between builders.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The subfolder name is fixed, so every builder writes into the same cache folder.
     */
    private static File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "transform_to_jpeg_cache");
    }

    /**
     * Returns null when the external cache is unavailable, or when the folder can neither be
     * created nor found as a directory; mkdirs() also returns false when the folder already
     * exists, which is why the existence and directory checks follow before giving up.
     */
    private static File getImageCacheDir(Context context, String dir) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            File mCacheDir = new File(cacheDir, dir);
            return !mCacheDir.mkdirs() && (!mCacheDir.exists() || !mCacheDir.isDirectory()) ? null : mCacheDir;
        } else {
            return null;
        }
    }

    public static class Builder {
        private Context mContext;
        /**
         * Inputs in load order; execute() processes and reports them in this order.
         */
        private ArrayList<File> transformFiles = new ArrayList();
        /**
         * Outputs handed to onComplete, filled on the main thread by onNext and not cleared here,
         * so a second execute() on the same builder also reports the earlier outputs.
         */
        private ArrayList<File> handleFiles = new ArrayList();
        /**
         * MIME types to copy instead of re-encode; the constructor seeds JPEG and PNG,
         * ignoreImgType only appends, and the first matching entry wins, so duplicates change
         * nothing.
         */
        private ArrayList<ImgMimeTypeEnum> ignoreImgTypes = new ArrayList<>();
        private TransformImgListener transformImgListener;

        public Builder(Context mContext) {
            this.mContext = mContext;
            ignoreImgTypes.add(ImgMimeTypeEnum.JPEG);
            ignoreImgTypes.add(ImgMimeTypeEnum.PNG);
        }

        public Builder load(File path) {
            transformFiles.add(path);
            return this;
        }

        /**
         * String items go through the empty check of load(String), File items are added directly,
         * and any other item, including null, is skipped silently.
         */
        public <T> Builder load(List<T> items) {
            for (T item : items) {
                if (item instanceof String) {
                    load((String) item);
                } else if (item instanceof File) {
                    load((File) item);
                }
            }
            return this;
        }

        /**
         * Null or empty paths are dropped, so execute() never tries to read them.
         */
        public Builder load(String path) {
            if (!TextUtils.isEmpty(path)) {
                transformFiles.add(new File(path));
            }
            return this;
        }

        public Builder setListener(TransformImgListener listener) {
            this.transformImgListener = listener;
            return this;
        }


        /**
         * Appends to the defaults; calling it with no arguments changes nothing.
         */
        public Builder ignoreImgType(ImgMimeTypeEnum... imgMimeType) {
            for (ImgMimeTypeEnum item : imgMimeType) {
                ignoreImgTypes.add(item);
            }
            return this;
        }

        public void execute() {
            if (transformFiles != null && transformFiles.size() > 0) {
                // Emission runs on the IO scheduler and observation on the Android main thread, so
                // transform() stays off the UI thread while every listener callback arrives on it.
                Observable.create(new ObservableOnSubscribe<HandleResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<HandleResult> e) throws Exception {
                        for (File file : transformFiles) {
                            HandleResult result;
                            // Any exception from transform is logged and becomes a result holding
                            // the original file with an empty message, so it is reported through
                            // onSuccess and the loop carries on with the next file.
                            try {
                                result = transform(file);
                            } catch (Exception ex) {
                                KHLog.printStackTrace(ex);
                                result = new HandleResult("", file);
                            }
                            e.onNext(result);
                        }
                        // Completing only after every file has been emitted gives the listener a
                        // single onComplete at the end.
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HandleResult>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HandleResult v) {
                                // A null file marks an error; in transform only the
                                // unsupported-format branch produces it, and such a result is not
                                // added to handleFiles.
                                File handleFile = v.getHandleResultFile();
                                if (handleFile == null) {
                                    if (transformImgListener != null) {
                                        transformImgListener.onError(v.getErrorMessage());
                                    }
                                    return;
                                } else {
                                    handleFiles.add(handleFile);

                                    if (transformImgListener != null) {
                                        transformImgListener.onSuccess(handleFile);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An upstream failure reports the error text and still calls
                                // onComplete with the outputs gathered so far, so the listener
                                // always gets a final list.
                                if (transformImgListener != null) {
                                    transformImgListener.onError(e.toString());
                                    transformImgListener.onComplete(handleFiles);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (transformImgListener != null) {
                                    transformImgListener.onComplete(handleFiles);
                                }
                            }
                        });
            } else {
                // With no inputs, onComplete fires at once on the calling thread with the current
                // handleFiles.
                if (transformImgListener != null) {
                    transformImgListener.onComplete(handleFiles);
                }
            }
        }

        /**
         * Returns a new cache copy or JPEG on success, the original file when a later step fails,
         * and a null file only when no MIME type can be read.
         */
        private HandleResult transform(File file) {
            String mimeType = getImgMimeType(file);
            if (TextUtils.isEmpty(mimeType)){
                // The message reads that the image format is not supported.
                return new HandleResult("图片格式不支持", null);
            }

            boolean isIgnore = false;
            // JPEG here is only a placeholder; oType is read only when an ignore-list entry
            // matches.
            ImgMimeTypeEnum oType = ImgMimeTypeEnum.JPEG;
            for (ImgMimeTypeEnum item : ignoreImgTypes) {
                if (item.imgMimeType.equals(mimeType)) {
                    isIgnore = true;
                    oType = item;
                    break;
                }
            }
            String md5 = MD5.getMd5ByFile(file);
            String endSuffix;
            if (isIgnore){
                endSuffix = "." + oType.extension;
            }else {
                endSuffix = ".jpeg";
            }
            // The output name is the content MD5 prefixed to the name without its last extension,
            // plus the suffix; e.g. photo.v2.heic with digest abc becomes abcphoto.v2.jpeg, and
            // identical contents under the same name reuse one cache file.
            String fileName = file.getName();
            if (fileName.contains(".")){
                fileName = fileName.substring(0,fileName.lastIndexOf("."));
            }
            // With no digest only the trimmed name is used, so different files sharing a name then
            // map to the same cache path.
            fileName = TextUtils.isEmpty(md5) ? fileName : md5 + fileName;
            fileName += endSuffix;


            // A missing cache folder is not reported as an error: the original file is returned
            // and counted as a success.
            File cacheDir = getImageCacheDir(mContext);
            if (cacheDir == null || !cacheDir.exists()){
                return new HandleResult("", file);
            }

            File cfile = new File(cacheDir, fileName);

            if (isIgnore){
                // Ignored types go through FileUtil.copyFile without decoding; if it returns false
                // the original file is handed back.
                if (FileUtil.copyFile(file, cfile)){
                    return new HandleResult("", cfile);
                }else {
                    return new HandleResult("", file);
                }
            }else {
                // A full decode loads every pixel into memory; a null bitmap, meaning the header
                // was readable but the data was not, falls back to the original file.
                Bitmap bmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bmap == null) {
                    return new HandleResult("", file);
                }
                // The decoded bitmap ignores the EXIF orientation tag, so it is rotated here to
                // keep the re-encoded JPEG upright.
                int degree = readPictureDegree(file.getAbsolutePath());
                if (degree != 0){
                    bmap = rotateImageView(degree,bmap);
                }
                // FileOutputStream creates or truncates cfile, and quality 100 is the highest JPEG
                // setting, favouring fidelity over size; if compress fails, whatever was written
                // stays at cfile while the original file is returned.
                try( BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cfile))){
                    // Bitmap压缩图片
                    if (bmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        bos.flush();
                        bos.close();
                        return new HandleResult("", cfile);
                    } else {
                        // 压缩失败返回原文件
                        bos.flush();
                        bos.close();
                        return new HandleResult("", file);
                    }
                }catch (FileNotFoundException ex){
                    // A file that cannot be opened for writing also falls back to the original.
                    KHLog.printStackTrace(ex);
                    return new HandleResult("", file);
                }catch (IOException ex){
                    KHLog.printStackTrace(ex);
                    return new HandleResult("", file);
                }
            }
        }

        /**
         * 读取照片旋转角度
         *
         * @param path
         *            照片路径
         * @return 角度
         */
        private int readPictureDegree(String path) {
            // Only the three plain rotations are mapped; normal, undefined and mirrored
            // orientations give 0, as does a file that ExifInterface fails to read.
            int degree = 0;
            try {
                android.media.ExifInterface exifInterface = new android.media.ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
                        android.media.ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return degree;
        }

        /**
         * 旋转图片
         * @param angle 旋转角度
         * @param bitmap 图片
         * @return Bitmap
         */
        private Bitmap rotateImageView(int angle, Bitmap bitmap) {
            // 旋转图片 动作
            Matrix matrix = new Matrix();
            // postRotate turns around the origin and createBitmap sizes the result to the rotated
            // bounds, so a 90 degree turn of a 4000x3000 image yields 3000x4000; filtering is on
            // for smoother edges.
            matrix.postRotate(angle);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        /**
         * 获取图片格式
         * @param file 图片文件
         * @return 图片格式
         */
        private String getImgMimeType(File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the header without allocating pixels; outMimeType is set
            // when the header is recognised, e.g. image/png, and is lower-cased before it is
            // compared with the ignore list.
            options.inJustDecodeBounds = true;
            try{
                BitmapFactory.decodeFile(file.getPath(), options);
                String imageType = options.outMimeType;
                return TextUtils.isEmpty(imageType) ? null : imageType.toLowerCase();
            }catch (Exception ex){
                KHLog.printStackTrace(ex);
            }
            return null;
        }

        /**
         * Outcome for one input; in the shown code every result carries an empty message except
         * the unsupported-format one, which also has a null file.
         */
        class HandleResult {
            private String errorMessage = "";
            private File handleResultFile;


            public HandleResult(String errorMessage, File handleResultFile) {
                this.errorMessage = errorMessage;
                this.handleResultFile = handleResultFile;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public File getHandleResultFile() {
                return handleResultFile;
            }
        }
    }


}
