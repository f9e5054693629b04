/*
 * Drives the sign-up profile steps on top of the field requests inherited from UserPresenter,
 * remembering which fields the server has accepted so that a retry only re-sends the rest. Each of
 * the five slots in updateRequestState is written by the callbacks of one request. updateUserInfo,
 * registerStepOne and registerStepTwo run their field requests inside RxJava map steps on the io
 * scheduler, then on the main thread read the slots they need and call the matching success method
 * or loginFailed on the passed view. Their subscriptions collect in disposableManager until
 * onDetached clears them, and onStartActivity picks the next screen from an A/B test value.
 */
package com.app.tideswing.ui.mvp.presenter;

import android.content.Context;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.RealRequest;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.http.utils.HttpHandler;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.UploadImageBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.register.RegisterGuideActivity;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsABTestUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class RegisterPresenter extends UserPresenter{
    /**
     * 0. 修改头像接口
     * 1. 修改昵称接口
     * 2. 修改性别接口
     * 3. 修改出生日期接口
     * 4. 修改地址接口
     */
    protected boolean[] updateRequestState = new boolean[]{false,false,false,false, false};
    /**
     * Holds each subscription made by the three submit methods so onDetached can cancel them
     * together; clear leaves the container usable, so later submits can still be added to it.
     */
    protected CompositeDisposable disposableManager = new CompositeDisposable();
    /**
     * URL of the last photo the server accepted; updateUserPhoto hands it back instead of
     * uploading again once slot 0 is set.
     */
    private String photoUrl;

    /**
     * 添加订阅事件
     */
    public void addSubscribe(Disposable disposable) {
        if(disposableManager != null) {
            disposableManager.add(disposable);
        }
    }

    @Override
    public void updateUserPhoto(int type, File file) {
        // Once a type 1 upload has succeeded, a repeat call just replays the stored URL to the
        // view, so the file argument is ignored and no sendAfter follows.
        if (updateRequestState[0]) {
            getView().sendPhotoSuccess(photoUrl);
            return;
        }
        String userId = SPUtil.getString("sp_user_id");
        // Works in two stages: the file is first uploaded with an auth value built from the file,
        // the stored user id and the image prefix, and only the URL returned by that upload is
        // then sent to the photo endpoint.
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
                            // Stored before the view is told, so a later call that takes the slot
                            // 0 shortcut replays this same URL.
                            photoUrl = uploadImageBean.getUrl();
                            getView().sendPhotoSuccess(uploadImageBean.getUrl());
                            // Only type 1 marks the photo as done for the sign-up checks; other
                            // types update the photo but leave slot 0 false, so they never satisfy
                            // updateUserInfo or registerStepOne.
                            if (type == 1) {
                                updateRequestState[0] = true;
                                SensorsUtil.track("SignUpSucceed", true, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        ToastUtil.show(errorModel.getMessage());
                        if (getView() != null) {
                            if (type == 1) {
                                updateRequestState[0] = false;
                                SensorsUtil.track("SignUpSucceed", false, errorModel.getMessage());
                                // Also records the general personal-info failure event with the
                                // same message.
                                trackRegisterFalse(errorModel.getMessage());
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

            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
                SensorsUtil.track("SignUpSucceed", false, message);
                trackRegisterFalse(message);
                if (getView() != null) {
                    getView().sendAfter();
                }
            }
        });
    }

    /**
     * Submits nickname, sex and birthday in that order, each skipped if its slot is already true,
     * and succeeds only when slots 0 to 3 are all true, so a photo must already have been accepted
     * with type 1. Example: nickname and birthday accepted and sex rejected on the first call; the
     * second call sends only the sex request.
     */
    public void updateUserInfo(String nickName, int sex, String birth, UserContract.LoginView loginView) {
        // The emitted string is only a trigger: each map ignores its input, and the Boolean that
        // reaches onNext is always true because every helper returns true whatever its request
        // did.
        Observable.just("update_user_info")
                .map(string -> userNickName(nickName))
                .map(string -> userSex(sex))
                .map(string -> userBirthday(birth))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so that onDetached can cancel a submit still in flight.
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The outcome comes from the slots written by the request callbacks in the
                        // map steps, not from the emitted value; this reads whatever those
                        // callbacks have set by the time onNext runs on the main thread.
                        boolean requestResult = updateRequestState[0]
                                && updateRequestState[1] && updateRequestState[2] && updateRequestState[3];
                        LogUtil.verbose("updateUserInfo requestResult:" + requestResult);
                        if (requestResult) {
                            if (loginView != null) {
                                loginView.loginSuccess();
                            }
                        } else {
                            if (loginView != null) {
                                loginView.loginFailed();
                            }
                        }
                        SensorsUtil.track("SignUpSubmitPersonalinfo", requestResult, "");

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        KHLog.printStackTrace(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First sign-up step: sends only the nickname, but succeeds only when slots 0 and 1 are both
     * true, so unless a type 1 photo upload has already succeeded this reports loginFailed even
     * when the nickname went through.
     */
    public void registerStepOne(String nickName, UserContract.LoginView loginView) {
        Observable.just("update_user_info")
                .map(string -> userNickName(nickName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean requestResult = updateRequestState[0]
                                && updateRequestState[1];
                        LogUtil.verbose("updateUserInfo requestResult:" + requestResult);
                        if (requestResult) {
                            if (loginView != null) {
                                loginView.registerStepOneSuccess();
                            }
                        } else {
                            if (loginView != null) {
                                loginView.loginFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        KHLog.printStackTrace(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second sign-up step: sends sex, birthday and location and checks only slots 2, 3 and 4; the
     * photo and nickname slots do not affect its result.
     */
    public void registerStepTwo(int sex, String birth, String country, String province, String city, UserContract.LoginView loginView) {
        Observable.just("update_user_info")
                .map(string -> userSex(sex))
                .map(string -> userBirthday(birth))
                .map(string -> userCity(country, province, city))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean requestResult = updateRequestState[2] && updateRequestState[3]
                                && updateRequestState[4];
                        LogUtil.verbose("updateUserInfo requestResult:" + requestResult);
                        if (requestResult) {
                            if (loginView != null) {
                                loginView.registerStepTwoSuccess();
                            }
                        } else {
                            if (loginView != null) {
                                loginView.loginFailed();
                            }
                        }
                        SensorsUtil.track("SignUpSubmitPersonalinfo", requestResult, "");

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        KHLog.printStackTrace(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDetached() {
        // Clears after the parent detach so that pending submits are disposed and their observers
        // stop calling into the view.
        super.onDetached();
        if (disposableManager != null) {
            disposableManager.clear();
        }
    }

    /**
     * Shared pattern with userSex, userBirthday and userCity: skip the request if the slot is
     * already true, otherwise run it with execute and let its callbacks write the slot; the
     * returned true carries no result.
     */
    private boolean userNickName(String nickName) {
        if (updateRequestState[1]) {
            return true;
        }
        requestUserNickName(nickName).execute(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                updateRequestState[1] = true;
                SensorsUtil.track("SignUpSubmitNickname", true, "");
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                // The toast is posted through HttpHandler because these helpers run inside map
                // steps on the io scheduler set by subscribeOn.
                HttpHandler.post(() -> ToastUtil.show(errorModel.getMessage()));
                // Set explicitly to false so the submit method's check fails and the next call
                // retries this field.
                updateRequestState[1] = false;
                SensorsUtil.track("SignUpSubmitNickname", false, errorModel.getMessage());
                trackRegisterFalse(errorModel.getMessage());
            }
        });
        return true;
    }

    private boolean userSex(int sex) {
        if (updateRequestState[2]) {
            return true;
        }
        requestUserSex(String.valueOf(sex)).execute(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                updateRequestState[2] = true;
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                HttpHandler.post(() -> ToastUtil.show(errorModel.getMessage()));
                updateRequestState[2] = false;
                SensorsUtil.track("SignUpSubmitMoreinfo", false, errorModel.getMessage());
                trackRegisterFalse(errorModel.getMessage());
            }
        });
        return true;
    }

    private boolean userBirthday(String birth) {
        if (updateRequestState[3]) {
            return true;
        }
        requestUserBirthday(birth).execute(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                updateRequestState[3] = true;
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                HttpHandler.post(() -> ToastUtil.show(errorModel.getMessage()));
                updateRequestState[3] = false;
                SensorsUtil.track("SignUpSubmitMoreinfo", false, errorModel.getMessage());
                trackRegisterFalse(errorModel.getMessage());

            }
        });
        return true;
    }

    private boolean userCity(String country, String province, String city) {
        // Slot 4 is checked only by registerStepTwo.
        if (updateRequestState[4]) {
            return true;
        }
        requestUserCity(country, province, city).execute(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, Object... params) {
                updateRequestState[4] = true;
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                HttpHandler.post(() -> ToastUtil.show(errorModel.getMessage()));
                updateRequestState[4] = false;
                SensorsUtil.track("SignUpSubmitMoreinfo", false, errorModel.getMessage());
                trackRegisterFalse(errorModel.getMessage());
            }
        });
        return true;
    }

    /**
     * Records a failed personal-info submit; each field helper's failure path and the photo
     * failure paths call it alongside their own field event.
     */
    public void trackRegisterFalse(String message) {
        SensorsUtil.track("SignUpSubmitPersonalinfo", false, message);
    }

    /**
     * Chooses the screen shown after sign-up from the HomepageGuidance A/B value, passing the
     * currently stored value as the default in case the fetch returns none.
     */
    public void onStartActivity(Context context) {
        SensorsABTestUtil.Builder builder = SensorsABTestUtil.with("HomepageGuidance");
        builder.setDefaultParam("HomepageGuidance", SensorsABTestConstants.DEFAULT_NEW_REGISTER_GUIDE);
        builder.fastFetchABTest(jsonObject -> {
                    // Writes the fetched value back to the shared static field, so it also becomes
                    // the default for later calls; a value of "1" opens the registration guide,
                    // and any other value opens the main screen.
                    SensorsABTestConstants.DEFAULT_NEW_REGISTER_GUIDE = jsonObject.optString("HomepageGuidance", SensorsABTestConstants.DEFAULT_NEW_REGISTER_GUIDE);
                    if (SensorsABTestConstants.DEFAULT_NEW_REGISTER_GUIDE.equals("1")) {
                        RegisterGuideActivity.Companion.startActivity(context);
                    } else {
                        MainActivity.Companion.startMainFromRegister(context);
                    }
                });
    }

}
