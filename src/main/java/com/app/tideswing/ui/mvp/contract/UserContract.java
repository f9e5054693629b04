package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

public class UserContract {

    /**
     * Base user view; LoginView adds the register and login callbacks on top.
     */
    public interface View{
        void sendPhotoSuccess(String filePath);

        void sendInfoSuccess();

        void sendIsModifyState();

        void sendAfter();
    }

    /**
     * Extends View, so an implementor must also handle every user view callback.
     */
    public interface LoginView extends View {
        void registerStepOneSuccess();

        void registerStepTwoSuccess();

        void loginSuccess();

        void loginFailed();
    }

    /**
     * Declares no members; it only binds BasePresenter to the user view type.
     */
    public static abstract class Presenter extends BasePresenter<View> {
    }
}
