package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; it only binds BasePresenter to the peer home view type.
 */
public abstract class PeerHomeContract$Presenter extends BasePresenter<PeerHomeContract$View> {
}
