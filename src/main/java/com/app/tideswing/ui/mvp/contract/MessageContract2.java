package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

public class MessageContract2 {

    /**
     * Typed on Object, so no view contract limits what getView() returns here.
     */
    public static abstract class Presenter extends BasePresenter<Object> {
    }
}
