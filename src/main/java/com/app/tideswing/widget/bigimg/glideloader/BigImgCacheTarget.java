/*
 * Process-wide registry of in-flight image download targets keyed by request id, so a request can
 * be cancelled through Glide by its id alone or all at once. Created lazily by initialize with
 * double-checked locking on a volatile field. The first context given is kept, and later
 * initialize calls return the existing instance without using their context.
 */
package com.app.tideswing.widget.bigimg.glideloader;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BigImgCacheTarget {
    private static volatile BigImgCacheTarget bigImgCacheTarget;

    /**
     * 容纳飞行对象
     */
    private final Map<Integer, ImageDownloadTarget> mFlyingRequestTargets = new ConcurrentHashMap<>(3);
    /**
     * 上下文
     */
    private final Context mContext;

    private BigImgCacheTarget(Context context) {
        mContext = context;
    }

    public static BigImgCacheTarget initialize(Context context) {
        if (bigImgCacheTarget == null)
            synchronized (BigImgCacheTarget.class) {
                if (bigImgCacheTarget == null)
                    bigImgCacheTarget = new BigImgCacheTarget(context);
            }

        return bigImgCacheTarget;
    }

    public static BigImgCacheTarget getInstance() {
        if (bigImgCacheTarget == null) {
            throw new IllegalStateException("You must initialize BigImageGlideLoader before use it!");
        }
        return bigImgCacheTarget;
    }

    public void clearTarget(int requestId) {
        // Removes before clearing, so an unknown id yields null and nothing happens.
        clearTarget(mFlyingRequestTargets.remove(requestId));
    }

    private void clearTarget(ImageDownloadTarget target) {
        if (target != null) {
            Glide.with(mContext).clear(target);
        }
    }

    public void cancelAll() {
        // Clears each target from a snapshot of the values, then empties the map.
        List<ImageDownloadTarget> targets = new ArrayList<>(mFlyingRequestTargets.values());
        for (ImageDownloadTarget target : targets) {
            clearTarget(target);
        }
        mFlyingRequestTargets.clear();
    }

    public void rememberTarget(int requestId, ImageDownloadTarget target) {
        // Replaces any existing entry without clearing it, so callers cancel the id first.
        mFlyingRequestTargets.put(requestId, target);
    }
}
