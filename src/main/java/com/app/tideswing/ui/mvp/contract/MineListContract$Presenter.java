package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; it only binds BasePresenter to the list view type.
 */
public abstract class MineListContract$Presenter extends BasePresenter<MineListContract$View> {

}
