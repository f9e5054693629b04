package com.app.tideswing.ui.mvp.presenter;

import com.app.tideswing.ui.mvp.contract.MineContract;

/**
 * Adds no members; all behaviour comes from MineContract.Presenter.
 */
public class MinePresenter extends MineContract.Presenter {

}
