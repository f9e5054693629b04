package com.app.tideswing.ui.mvp.contract;

import com.app.http.error.ErrorModel;
import com.app.tideswing.base.mvp.BasePresenter;

public class LoginContract {

    public interface View {

        void loginSuccess(boolean isNew, String testGroup);

        void loginFailure();

        /**
         * LoginPresenter calls this from the onAfter of both the SMS request and each login request.
         */
        void loginAfter();

        void sendSmsCodeSuccess();

        void sendSmsFailure(ErrorModel model);
    }

    /**
     * Declares no members; LoginPresenter builds on it with the login requests.
     */
    public static abstract class Presenter extends BasePresenter<View> {
    }
}
