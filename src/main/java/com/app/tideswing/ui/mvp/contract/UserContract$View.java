package com.app.tideswing.ui.mvp.contract;

/**
 * Base user view; UserContract$LoginView adds the register and login callbacks on top.
 */
public interface UserContract$View{
    void sendPhotoSuccess(String filePath);

    void sendInfoSuccess();

    void sendIsModifyState();

    void sendAfter();
}
