package cn.zenbedex.android.collect.task;

import android.content.Context;

import cn.zenbedex.android.config.FlagSource;

/**
 * Holds the one FlagSource of the process.
 */
final class FlagFactory {
    private static final FlagFactory INSTANCE = new FlagFactory();
    private final FlagSource flagSource = new FlagSource();

    static FlagFactory get(Context context) {
        return INSTANCE;
    }

    FlagSource getFlagSource() {
        return flagSource;
    }
}
