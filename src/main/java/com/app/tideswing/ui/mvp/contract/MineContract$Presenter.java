package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Typed on Object, so no view contract limits what getView() returns here.
 */
public abstract class MineContract$Presenter extends BasePresenter<Object> {
}
