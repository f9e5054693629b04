package com.app.tideswing.ui.mvp.contract;

/**
 * Extends UserContract$View, so an implementor must also handle every user view callback.
 */
public interface UserContract$LoginView extends UserContract$View {
    void registerStepOneSuccess();

    void registerStepTwoSuccess();

    void loginSuccess();

    void loginFailed();
}
