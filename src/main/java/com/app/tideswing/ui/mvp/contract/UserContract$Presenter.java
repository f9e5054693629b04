package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; it only binds BasePresenter to the user view type.
 */
public abstract class UserContract$Presenter extends BasePresenter<UserContract$View> {
}
