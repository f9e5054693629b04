package com.beizi.fusion;

/**
 * Stand-in for BeiZi's AdListener (com.beizi.fusion, vendor ads, not served): what a splash ad
 * reports.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdTick(long millisUntilFinished);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);
}
