/*
 * Shows the user's current avatar full size and lets the user replace it. initView loads the
 * picture named by the "photo" extra. A tap on the update button runs a crop picker and previews
 * the crop. The crop is then converted to JPEG, compressed and passed to the presenter. The
 * presenter answers through sendPhotoSuccess, which posts an UpdateUserEvent, or through
 * sendAfter. Both of these, and the conversion error path, dismiss the loading dialog opened by
 * the crop callback.
 */
package com.app.tideswing.ui.activity.user;

import android.view.View;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityUserPhotoBinding;
import com.app.tideswing.model.eventbus.UpdateUserEvent;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.UserPresenter;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.utils.image.transform.TransformImgListener;
import com.app.tideswing.utils.image.transform.TransformToJPEGUtil;
import com.app.tideswing.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * des 用户头像大图
 */
public class UserPhotoActivity extends BaseMVPActivity<UserPresenter, ActivityUserPhotoBinding> implements UserContract.View, View.OnClickListener {

    /**
     * Created afresh on each crop result and null until the first one, so every dismiss path
     * checks for null; only the most recent dialog is reachable from here.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_photo;
    }

    @Override
    public void initView() {

        // If the extra is absent, the string concatenation below appends the literal text "null"
        // to the image base URL.
        String avaterName = getIntent().getStringExtra("photo");

        binding.titleLeft.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);

        ImageManager.loadImage(binding.imgPhoto, Apis.getImageUrl() + avaterName);

        binding.btnUpdate.setText("更换头像");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titleLeft) {
            finish();
        } else if (id == R.id.btnUpdate) {
            // The crop callback reads items.get(0), so it relies on the picker returning at least
            // one item.
            ViewUtil.performUserPhotoPick()
                    .crop(this, items -> {
                        loadingDialog = DialogManager.showLoading(UserPhotoActivity.this, false);
                        loadingDialog.show();
                        String cropUrl = items.get(0).getCropUrl();

                        // The cropped picture is previewed before upload, so the view already
                        // shows it while conversion and upload run.
                        ImageManager.loadImage(UserPhotoActivity.this, binding.imgPhoto, cropUrl);

                        TransformToJPEGUtil.Builder builder = TransformToJPEGUtil.with(UserPhotoActivity.this);
                        builder.load(cropUrl);
                        builder.setListener(new TransformImgListener() {
                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Upload happens only after both steps succeed: JPEG conversion
                                // produces a file, which is then compressed, and the compressed
                                // file goes to the presenter.
                                ImageManager.loadCompressionImage(UserPhotoActivity.this, file.getPath(), newFile -> mPresenter.updateUserPhoto(2, newFile));
                            }

                            @Override
                            public void onComplete(ArrayList<File> files) {

                            }
                        });
                        builder.execute();

                    });
        }
        // Runs for every click, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void sendPhotoSuccess(String avatar) {
        // State 1 plus the new avatar name are broadcast so other screens can refresh the user's
        // picture.
        UpdateUserEvent updateUserEvent = new UpdateUserEvent();
        updateUserEvent.setState(1);
        updateUserEvent.setAt_avatarName(avatar);

        ToastUtil.show("头像上传成功");

        EventBus.getDefault().post(updateUserEvent);

        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void sendInfoSuccess() {
    }

    @Override
    public void sendIsModifyState() {
    }

    /**
     * Only dismisses the dialog; success feedback and the event come from sendPhotoSuccess.
     */
    @Override
    public void sendAfter() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
}
