package com.app.tideswing.ui.mvp.contract;

import com.app.http.error.ErrorModel;

public interface LoginContract$View {

    void loginSuccess(boolean isNew, String testGroup);

    void loginFailure();

    /**
     * LoginPresenter calls this from the onAfter of both the SMS request and each login request.
     */
    void loginAfter();

    void sendSmsCodeSuccess();

    void sendSmsFailure(ErrorModel model);
}
