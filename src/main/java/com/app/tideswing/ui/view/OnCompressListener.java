/*
 * Luban compression listener whose start, success and error callbacks all do nothing.
 */
package com.app.tideswing.ui.view;

import top.zibin.luban.CompressResult;

public class OnCompressListener implements top.zibin.luban.OnCompressListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(CompressResult compressResultList) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
