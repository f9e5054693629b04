/*
 * Compresses a batch of images with Luban and reports to one listener once the count of success
 * and error callbacks equals the number of inputs. loadCompressImages creates a fresh
 * CompressImagesBuilder per call, so counters and results are never shared between batches.
 * Per-image callbacks are moved to the Android main thread, where they append to the result list
 * and bump a counter that checkCompressComplete compares with the input size.
 */
package top.zibin.luban;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public class LubanManager {

    /**
     * 压缩图片
     * <p>
     * imagePaths 文件路径集合
     */
    public static <T> void loadCompressImages(Context context, ArrayList<T> imagePaths, OnImagesCompressListener onImagesCompressListener) {
        CompressImagesBuilder<T> imagesLoad = new CompressImagesBuilder<>(context, imagePaths);
        imagesLoad.setListener(onImagesCompressListener);
        imagesLoad.compress();
    }

    private static class CompressImagesBuilder<T> {
        private Context mContext;
        /**
         * 需要压缩的图片张数
         */
        private int totalCount = 0;
        /**
         * 已经压缩完成的张数
         */
        private volatile int completeCount = 0;

        private ArrayList<T> imagePaths;
        private ArrayList<CompressResult> completeFiles;
        private OnImagesCompressListener onImagesCompressListener;

        public CompressImagesBuilder(Context context, ArrayList<T> imagePaths) {
            this.imagePaths = imagePaths;
            this.mContext = context;
            // A null list leaves totalCount at 0; compress then reports null without starting
            // Luban.
            if (imagePaths != null) {
                totalCount = imagePaths.size();
            }
        }

        public CompressImagesBuilder setListener(OnImagesCompressListener onImagesCompressListener) {
            this.onImagesCompressListener = onImagesCompressListener;
            return this;
        }

        public void compress() {
            // Empty or null input completes immediately on the caller's thread with a null result.
            if (imagePaths == null || imagePaths.size() <= 0) {
                if (onImagesCompressListener != null) {
                    onImagesCompressListener.onComplete(null);
                }
                return;
            }
            Luban.Builder luban = Luban.with(mContext);
            luban.load(imagePaths);
            luban.ignoreBy(800);
            luban.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CompressResult compressResult) {
                    // Hopping to the main thread keeps changes to completeFiles and completeCount
                    // on one thread, whichever thread Luban reports from.
                    Observable.just(compressResult).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
                        // Created lazily, so it stays null when no image succeeds.
                        if (completeFiles == null) {
                            completeFiles = new ArrayList<>();
                        }
                        completeFiles.add(file);
                        completeCount++;
                        checkCompressComplete();
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // Failures also advance the count, so one failed image cannot keep the batch
                    // from finishing; the emitted item is ignored.
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
                        completeCount++;
                        checkCompressComplete();
                    });
                }
            });
            luban.launch();
        }

        /**
         * 检查所有图片是否全部压缩完成
         */
        private synchronized void checkCompressComplete() {
            // Example: three images, two succeed and one fails; the third callback makes
            // completeCount 3, equal to totalCount, and onComplete gets a two-element list.
            if (completeCount == totalCount) {
                if (onImagesCompressListener != null) {
                    if (completeFiles == null) {
                        // 全部压缩失败时没有结果, Observable.just 不接受 null, 直接回调
                        onImagesCompressListener.onComplete(null);
                        return;
                    }
                    Observable.just(completeFiles).observeOn(AndroidSchedulers.mainThread()).subscribe(files -> {
                        onImagesCompressListener.onComplete(files);
                    });
                }
            }
        }
    }

    /**
     * 图片压缩的回调监听
     */
    public interface OnImagesCompressListener {
        /**
         * files is null for empty input or when every image failed; otherwise it holds one result
         * per success, in the order the callbacks reached the main thread.
         */
        void onComplete(ArrayList<CompressResult> files);
    }
}
