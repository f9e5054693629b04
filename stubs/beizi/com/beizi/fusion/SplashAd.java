package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for BeiZi's SplashAd (com.beizi.fusion, vendor ads, not served). There is no ad
 * service, so every load ends, on the main thread, in onAdFailedToLoad with code 3 (no fill), and
 * the splash goes on; nothing is ever shown.
 */
public class SplashAd {

    /** The SDK's code for "no ad filled". */
    private static final int ERROR_NO_FILL = 3;

    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean canceled;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        handler.post(() -> {
            if (!canceled) listener.onAdFailedToLoad(ERROR_NO_FILL);
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show(ViewGroup container) {
    }

    public void reportNotShow() {
    }

    public void setSupportRegionClick(boolean support) {
    }

    public void cancel(Context context) {
        canceled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
