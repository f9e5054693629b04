/*
 * Supplies the image picker's presenter callbacks: Glide image loading, a black-themed UI
 * configuration, toast tips, a progress dialog, and handling of cancel and camera clicks. The
 * picker calls these methods, and the class keeps no state between calls. Hooks return false to
 * leave default handling to the picker and true when they handle the action here.
 */
package com.app.tideswing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.beizi.ad.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.util.ArrayList;

public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem imageItem, int reqWidth, boolean isThumbnail) {
        // Thumbnails decode as RGB_565 and are sized to reqWidth; full images decode as ARGB_8888
        // at original size.
        RequestOptions options = new RequestOptions()
                .format(isThumbnail ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);

        // The item's Uri is preferred, with its path used only when the Uri is null; the view must
        // be an ImageView or the cast throws.
        Glide.with(view.getContext())
                .load(imageItem.getUri() != null ? imageItem.getUri() : imageItem.path)
                .apply(options)
                .override(isThumbnail ? reqWidth : Target.SIZE_ORIGINAL)
                .into(((ImageView) view));
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setShowStatusBar(true);
        uiConfig.setStatusBarColor(ContextCompat.getColor(context, 2131034504));
        uiConfig.setPickerBackgroundColor(Color.BLACK);
        uiConfig.setSingleCropBackgroundColor(Color.BLACK);
        uiConfig.setPreviewBackgroundColor(Color.BLACK);
        uiConfig.setFolderListOpenDirection(2);

        uiConfig.setFolderListOpenMaxMargin(0);
        uiConfig.setCropViewBackgroundColor(Color.BLACK);

        if (context != null) {
            // Sets the margin to 100 dp converted to pixels for this context, replacing the zero
            // set above.
            uiConfig.setFolderListOpenMaxMargin(PViewSizeUtils.dp(context, 100));
        }

        uiConfig.setPickerUiProvider(new PickerUiProvider() {
            @Override
            public PickerControllerView getTitleBar(Context context) {
                return super.getTitleBar(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                return super.getBottomBar(context);
            }

            @Override
            public PickerItemView getItemView(Context context) {
                // The cast requires the default provider to return a WXItemView; each grid item
                // gets a dark grey background, while the other overrides keep the defaults.
                WXItemView wxItemView = ((WXItemView) super.getItemView(context));
                wxItemView.setBackgroundColor(Color.parseColor("#303030"));
                return wxItemView;
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                return super.getFolderItemView(context);
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return super.getPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return super.getSingleCropControllerView(context);
            }
        });


        return uiConfig;
    }


    @Override
    public void tip(Context context, String content) {
        if (context == null) {
            return;
        }
        // A null context shows nothing; otherwise a short toast is shown on the application
        // context.
        Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // E.g. maxCount 9 builds "最多选择9个文件", shown through tip.
        String tip = "最多选择" + maxCount + "个文件";
        tip(context, tip);
    }


    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum from) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(2131427640);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        // The crop scene gets the cropping text; every other scene gets the loading text.
        tvTitle.setText(from == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        // The shown dialog is returned so the caller can dismiss it when the work ends.
        return dialog;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity curActivity, ArrayList<ImageItem> selectImageList, BaseSelectConfig config) {
        // Returning false leaves completion handling to the picker.
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity curActivity, ImageItem clickItem, ArrayList<ImageItem> imageList, ArrayList<ImageItem> selectImageList, BaseSelectConfig config, PickerItemAdapter itemAdapter, boolean checkLimit, IReloadExecutor execute) {
        return false;
    }


    @Override
    public boolean interceptPickerCancel(Activity curActivity, ArrayList<ImageItem> mImageList) {

        // A null, finishing or destroyed activity returns false so the picker handles the cancel
        // itself.
        if (curActivity == null || curActivity.isFinishing() || curActivity.isDestroyed()) {
            return false;
        }

        // Finishes the activity here and returns true to mark the cancel as handled.
        curActivity.finish();
        return true;
    }

    @Override
    public boolean interceptCameraClick(Activity curActivity, ICameraExecutor execute) {
        // A null or destroyed activity returns false so the picker handles the camera click.
        if (curActivity == null || curActivity.isDestroyed()) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(curActivity);
        // Two choices with none preselected; index 0 takes a photo and the other takes a video,
        // and the dialog closes before either starts.
        builder.setSingleChoiceItems(new String[]{"拍照", "录像"}, -1, (dialog, which) -> {
            dialog.dismiss();
            if (which == 0) {
                execute.takePhoto();
            } else {
                execute.takeVideo();
            }
        });
        builder.show();

        // Returns true once the chooser is shown, so the picker does not open the camera itself.
        return true;
    }

}
