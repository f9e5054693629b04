package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; MineDetailPresenter builds on it with the requests.
 */
public abstract class MineDetailContract$Presenter extends BasePresenter<MineDetailContract$View> {

}
