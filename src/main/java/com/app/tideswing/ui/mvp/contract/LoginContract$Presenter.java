package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; LoginPresenter builds on it with the login requests.
 */
public abstract class LoginContract$Presenter extends BasePresenter<LoginContract$View> {
}
