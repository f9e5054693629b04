package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; it only binds BasePresenter to the home view type.
 */
public abstract class HomeContract$Presenter extends BasePresenter<HomeContract$View> {
}
