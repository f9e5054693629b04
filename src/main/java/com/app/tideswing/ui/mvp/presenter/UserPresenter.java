/*
 * Sends the user's profile edits to the server. The protected request builders each create a PUT
 * for one field, tagged with the current view, and the public update methods enqueue those
 * requests and report back through the view: success calls sendInfoSuccess, and failure shows the
 * server message as a toast. RegisterPresenter reuses the same builders with its own callbacks.
 * requestModifyState separately fetches a modify state and calls sendIsModifyState only when the
 * result is "1".
 */
package com.app.tideswing.ui.mvp.presenter;

import android.text.TextUtils;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.RealRequest;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.UploadImageBean;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;

import java.io.File;

public class UserPresenter extends UserContract.Presenter {

    /**
     * Type 1 only adds the SignUpSubmitNickname tracking; with any type a failure shows a toast,
     * and sendAfter is called once the request finishes either way.
     */
    public void updateUserNickName(int type, String nickName) {
        requestUserNickName(nickName).enqueue(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                if (getView() != null) {
                    getView().sendInfoSuccess();
                    if (type == 1) {
                        SensorsUtil.track("SignUpSubmitNickname", true, "");
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
                if (type == 1) {
                    SensorsUtil.track("SignUpSubmitNickname", false, errorModel.getMessage());
                }
            }

            @Override
            public void onAfter(boolean isSuccessResponse) {
                if (getView() != null) {
                    getView().sendAfter();
                }
            }
        });
    }

    /**
     * Uploads the file first and sends the returned URL in a PUT only if that upload succeeds;
     * sendAfter reaches the view through the PUT's onAfter or through the upload failure. Nothing
     * is cached here, so each call uploads again.
     */
    public void updateUserPhoto(int type, File file) {
        String userId = SPUtil.getString("sp_user_id");
        HttpCommon.requestUploadAuth(1, HttpCommon.generateUploadAuth(file, userId, HttpCommon.getPrefixImage()), file, userId, new HttpCommon.UploadEngineListener() {
            @Override
            public void onSuccess(UploadImageBean uploadImageBean) {
                String[] imageUrl = {uploadImageBean.getUrl()};
                CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_PHOPO);
                builder.tag(getView());
                builder.params("imageList", imageUrl);
                RealRequest realRequest = builder.build();
                realRequest.enqueue(new StringCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result, Object... params) {
                        if (getView() != null) {
                            getView().sendInfoSuccess();
                            getView().sendPhotoSuccess(uploadImageBean.getUrl());
                            if (type == 1) {
                                SensorsUtil.track("SignUpSucceed", true, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        ToastUtil.show(errorModel.getMessage());
                        if (getView() != null) {
                            if (type == 1) {
                                SensorsUtil.track("SignUpSucceed", false, errorModel.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onAfter(boolean isSuccessResponse) {
                        if (getView() != null) {
                            getView().sendAfter();
                        }
                    }
                });
            }

            // Upload failure skips the PUT entirely, so no onAfter will run and sendAfter has to
            // be called here.
            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
                if (type == 1) {
                    SensorsUtil.track("SignUpSucceed", false, message);
                }
                if (getView() != null) {
                    getView().sendAfter();
                }
            }
        });
    }

    /**
     * Sex, birthday and city all follow this shape: success tells the view, failure only shows a
     * toast, and with no onAfter, sendAfter is never called for them.
     */
    public void updateUserSex(String sex) {
        requestUserSex(sex).enqueue(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                if (getView() != null) {
                    getView().sendInfoSuccess();
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
            }
        });
    }

    public void updateUserBirthday(String birthday) {
        requestUserBirthday(birthday).enqueue(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                if (getView() != null) {
                    getView().sendInfoSuccess();
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
            }
        });
    }

    public void updateUserCity(String country, String province, String city) {
        requestUserCity(country, province, city).enqueue(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                if (getView() != null) {
                    getView().sendInfoSuccess();
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
            }
        });
    }

    /**
     * The builders only construct the request; the caller supplies the callback and chooses
     * enqueue, as the update methods here do, or execute, as RegisterPresenter does.
     */
    protected RealRequest requestUserNickName(String nickName) {
        CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_NICKNAME);
        builder.tag(getView());
        builder.params("nickname", nickName);
        return builder.build();
    }

    protected RealRequest requestUserSex(String sex) {
        CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_SEX);
        builder.tag(getView());
        builder.params("sex", sex);
        return builder.build();
    }

    protected RealRequest requestUserBirthday(String birth) {
        CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_BRITHDAY);
        builder.tag(getView());
        builder.params("birthday", birth);
        return builder.build();
    }

    /**
     * All three location parts go in one request, so they are accepted or rejected together.
     */
    protected RealRequest requestUserCity(String country, String province, String city) {
        CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_POSITION);
        builder.tag(getView());
        builder.params("country", country);
        builder.params("province", province);
        builder.params("city", city);
        return builder.build();
    }

    /**
     * Failures are ignored without a toast, and any result other than "1", including null, leaves
     * the view untouched.
     */
    public void requestModifyState() {
        HttpManager.get(Apis.GET_MODIFY_STATE)
                .build()
                .enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> result, Object... params) {
                        if (TextUtils.equals(result.getResult(), "1") && getView() != null) {
                            getView().sendIsModifyState();
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                    }
                });
    }

}
