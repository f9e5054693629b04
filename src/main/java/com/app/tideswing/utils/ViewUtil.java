/*
 * Static helpers that set up views across the app. A single base builder configures the image
 * picker, and each pick method adjusts it for avatars, backgrounds, posts, comments or stickers.
 * setHeadData fills a feed header: it sizes the text by its length, then uses the status value to
 * choose a photo grid (through setDynamicPhotoAdapter and getSinglePictureSize) or a video cover.
 * Other helpers attach a scroll listener that drives the user-home toolbar, install empty-view
 * masks on adapters, open the report flow, clear user state on logout, copy text to the clipboard
 * and pick a dialog mask color from the stored night-mode type.
 */
package com.app.tideswing.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.app.http.utils.HttpHandler;
import com.app.http.websocket.ConnectionClient;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.business.im.IMManager;
import com.app.tideswing.business.message2.upload.ReadDataUpload;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.AppConstants;
import com.app.tideswing.constants.SPName;
import com.app.tideswing.env.ActivitiesBgViewModel;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BottomDialogItemContentProvider;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.params.SinglePictureInfo;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.ReportActivity;
import com.app.tideswing.ui.activity.general.TipsActivity;
import com.app.tideswing.ui.adapter.DynamicPhotoAdapter;
import com.app.tideswing.ui.view.UserHomeHeaderView;
import com.app.tideswing.utils.image.ImageDialogManager;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.UserHomeToolsView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.WeChatPresenter;
import com.app.tideswing.widget.nineview.NineGridView;
import com.app.tideswing.widget.popupview.BottomListPopupDialog2;
import com.app.tideswing.widget.timepicker.picker.DatePicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnTakePhotoCompleteListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 和View操作有关的工具类
 */
public class ViewUtil {

    //初始化时间选择器
    public static DatePicker showTimePicker(Context context, String time) {
        // One Calendar snapshot supplies both the range end and the default selection, so both
        // refer to the same day.
        Calendar c = Calendar.getInstance();
        DatePicker picker;
        picker = new DatePicker(context);
        picker.setDividerRatio(0f);
        //设置分割线颜色
        picker.setDividerColor(ContextCompat.getColor(context, R.color.c_10));
        //点击外部区域，是否使Picker取消显示
        picker.setCanceledOnTouchOutside(true);
        //设置是否显示权重布局
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtil.toPx(context, 10));
        // The range runs from the fixed date 1948-10-1 to today. Months are passed 1-based here,
        // which is why the zero-based Calendar.MONTH gets +1 on the next line and in the default
        // selection.
        picker.setRangeStart(1948, 10, 1);
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        // The time is read as "year-month-day". For example, "1995-07-20" splits into three parts
        // and selects 1995, 7, 20. A non-empty string with fewer than three parts leaves the
        // selection unset, and a part that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(time)) {
            String[] arrTime = time.split("-");
            if (arrTime.length > 2) {
                picker.setSelectedItem(Integer.parseInt(arrTime[0]), Integer.parseInt(arrTime[1]), Integer.parseInt(arrTime[2]));
            }
        } else {
            picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));  //初始化当前时间
        }
        picker.setResetWhileWheel(false);
        // The height is a fixed literal, unlike the top padding, which is converted through
        // ConvertUtil.toPx.
        picker.setHeight(800);

        picker.setTopLineVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(context, R.color.c_2));
        picker.setCancelTextSize(16);
        picker.setSubmitText("完成");
        picker.setSubmitTextColor(ContextCompat.getColor(context, R.color.c_2));
        picker.setSubmitTextSize(16);
        picker.setBackgroundColor(ContextCompat.getColor(context, R.color.c_0));
        picker.setTopBackgroundColor(ContextCompat.getColor(context, R.color.c_0));
        picker.setTextColor(ContextCompat.getColor(context, R.color.c_2), ContextCompat.getColor(context, R.color.c_4));
        return picker;
    }

    /**
     * Returns a new set on each call, so callers can change it. JPEG and PNG are always present,
     * and HEIF is added only from Android P (API 28) upward.
     */
    public static Set<MimeType> initImagePickMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mimeTypes.add(MimeType.HEIF);
        }
        mimeTypes.add(MimeType.PNG);
        return mimeTypes;
    }

    /**
     * 类型应该包含图片和视频
     *
     * @return
     */
    public static Set<MimeType> initSendActivitiesTypes() {
        // Holds the same images as initImagePickMimeTypes plus MP4. performCrateHomeActivitiesPick
        // uses it when video is allowed.
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mimeTypes.add(MimeType.HEIF);
        }
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.MP4);
        return mimeTypes;
    }

    /**
     * The base builder sets these types as its filter set on every picker. The sticker picker
     * replaces this filter with its own set, which leaves out GIF.
     */
    public static Set<MimeType> initFilterMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.GIF);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        mimeTypes.add(MimeType.MPEG);
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }

    /**
     * Calls the full overload with no JPEG conversion and no compression. Every pick method except
     * performCommentImagesPick starts here.
     */
    private static MultiPickerBuilder initImagePickBasicParameters() {
        return initImagePickBasicParameters(false, false);
    }

    private static MultiPickerBuilder initImagePickBasicParameters(boolean transformToJPEG, boolean isCompress) {
        // Each picker in this class starts from this builder: a 4-column grid, no camera tile,
        // image preview on, video preview off and single video pick off. Callers change fields
        // after it returns, such as the crop ratio, the max count, the select mode or the type
        // sets.
        MultiPickerBuilder builder = ImagePicker.withMulti(new WeChatPresenter());
        builder.setColumnCount(4);
        builder.mimeTypes(initImagePickMimeTypes());
        builder.filterMimeTypes(initFilterMimeTypes());
        builder.showCamera(false);
        builder.cropSaveInDCIM(false);
        builder.setDefaultOriginal(false);
        builder.setPreview(true);
        builder.setPreviewVideo(false);
        builder.setVideoSinglePick(false);
        builder.setSingleCropCutNeedTop(true);
        builder.setTransformToJPEG(transformToJPEG);
        builder.setCompress(isCompress);
        builder.cropGapBackgroundColor(Color.TRANSPARENT);
        return builder;
    }


    /**
     * Home background pick with a 3:4 crop ratio. The select mode value is passed to the picker
     * unchanged.
     */
    public static MultiPickerBuilder performHomeBgPick() {
        MultiPickerBuilder builder = initImagePickBasicParameters();
        builder.setCropRatio(3, 4);
        builder.setSelectMode(3);
        return builder;
    }

    /**
     * maxCount limits the selection. When showVideo is true, the allowed types widen to images
     * plus MP4, and the select mode set here is replaced by 0 at the end of that branch.
     */
    public static MultiPickerBuilder performCrateHomeActivitiesPick(int maxCount, boolean showVideo) {
        MultiPickerBuilder builder = initImagePickBasicParameters();
        builder.setMaxCount(maxCount);
        builder.setSelectMode(1);
        if (showVideo) {
            builder.setSinglePickImageOrVideoType(true);
            builder.setVideoSinglePick(true);
            builder.mimeTypes(initSendActivitiesTypes());
            // Each video rule is read from SPUtil under its key and falls back to the matching
            // AppConstants.ActivitiesSelectVideoRule default when nothing is stored there.
            builder.setMaxVideoSelectDuration(SPUtil.getLong("select_video_max_select_duration", AppConstants.ActivitiesSelectVideoRule.maxSelectDuration));
            builder.setMaxVideoSelectSize(SPUtil.getLong("select_video_max_select_size", AppConstants.ActivitiesSelectVideoRule.maxSelectSize));
            builder.setMinVideoSelectDuration(SPUtil.getLong("min_select_duration", AppConstants.ActivitiesSelectVideoRule.minSelectDuration));
            builder.setMaxVideoSelectProportion(SPUtil.getFloat("max_video_proportion", AppConstants.ActivitiesSelectVideoRule.maxVideoProportion));
            builder.setMinVideoSelectProportion(SPUtil.getFloat("min_video_proportion", AppConstants.ActivitiesSelectVideoRule.minVideoProportion));
            builder.setMaxVideoClipDuration(SPUtil.getLong("video_max_clip_duration", AppConstants.ActivitiesSelectVideoRule.videoMaxClipDuration));
            builder.setMinVideoClipDuration(SPUtil.getLong("video_min_clip_duration", AppConstants.ActivitiesSelectVideoRule.videoMinClipDuration));
            builder.setVideoTransformFrameRate(SPUtil.getInt("video_max_clip_frame_rate", AppConstants.ActivitiesSelectVideoRule.videoTransformFrameRate));
            builder.setVideoTransformBitRate(SPUtil.getLong("video_min_clip_bitrate", AppConstants.ActivitiesSelectVideoRule.videoTransformBitRate));
            // Tags the picker session with the page it was opened from.
            builder.setPageSource("post_edit_page");
            builder.setSelectMode(0);
        }
        return builder;
    }

    /**
     * Avatar pick with a 1:1 crop. The allowed types are replaced with only JPEG and PNG, so HEIF
     * from the base set is not offered here.
     */
    public static MultiPickerBuilder performUserPhotoPick() {
        MultiPickerBuilder builder = initImagePickBasicParameters();
        //头像裁剪上传，比例使用1:1
        builder.setCropRatio(1, 1);
        builder.mimeTypes(MimeType.JPEG, MimeType.PNG);
        builder.cropStyle(1);
        builder.setSelectMode(0);
        return builder;
    }

    public static MultiPickerBuilder performCommentImagesPick(int maxCount) {
        // Comment images are the only pick that passes true for both JPEG conversion and
        // compression.
        MultiPickerBuilder builder = initImagePickBasicParameters(true, true);
        builder.setMaxCount(maxCount);
        builder.setSelectMode(1);
        return builder;
    }

    /**
     * Takes a photo under a generated name. The first result is forwarded only when the list is
     * non-empty, its first item is non-null and a listener was given. Otherwise the result is
     * dropped.
     */
    public static void takePhoto(Activity activity, OnTakePhotoCompleteListener listener) {
        ImagePicker.takePhoto(activity, initTackPhotoName(), true, list -> {
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    if (listener != null) {
                        listener.onTakePhotoComplete(list.get(0));
                    }
                }
            }
        });
    }

    /**
     * The name is a fixed prefix plus the current epoch milliseconds. For example, at
     * 1700000000000 ms it yields "Img_KH_1700000000000".
     */
    public static String initTackPhotoName() {
        StringBuilder tackPhotoName = new StringBuilder();
        //拍照图片保存命名
        tackPhotoName.append("Img_KH_").append(System.currentTimeMillis());
        return tackPhotoName.toString();
    }

    //动态贴纸
    public static MultiPickerBuilder performStickerImagesPick(int maxCount) {
        // Stickers use their own allow and filter sets, and both replace the base sets. GIF is
        // allowed here, while initFilterMimeTypes filters it out for every other picker.
        MultiPickerBuilder builder = initImagePickBasicParameters();
        Set<MimeType> allowMimeType = new HashSet<>();
        allowMimeType.add(MimeType.JPEG);
        allowMimeType.add(MimeType.PNG);
        allowMimeType.add(MimeType.GIF);
        Set<MimeType> filterMimeType = new HashSet<>();
        filterMimeType.add(MimeType.BMP);
        filterMimeType.add(MimeType.WEBP);
        filterMimeType.add(MimeType.MPEG);
        filterMimeType.add(MimeType.MP4);
        filterMimeType.add(MimeType.AVI);
        filterMimeType.add(MimeType.MKV);
        filterMimeType.add(MimeType.WEBM);
        filterMimeType.add(MimeType.TS);
        filterMimeType.add(MimeType.QUICKTIME);
        filterMimeType.add(MimeType.THREEGPP);
        builder.mimeTypes(allowMimeType);
        builder.filterMimeTypes(filterMimeType);
        // Type checking on pick is turned on for stickers only.
        builder.setCheckImgTypeOnPick(true);
        // 限制gif文件大小 ：2M
        builder.setLimitGifFileLengthOnPick(1024 * 1024 * 2L);
        builder.setMaxCount(maxCount);
        builder.setSelectMode(1);
        return builder;
    }

    /**
     * 包含图/视频和文本的处理
     */
    public static void setHeadData(Context context, boolean isList, ImageView userImage, TextView userName, TextView userAge, TextView content, RecyclerView photoRv, VideoCoverView videoView, String userUrl, String userNameStr, String userAgeStr, String contentStr, List<String> photoList, VideoBean videoBean, String status, boolean isFromOwner, List<ImageInfoValue> bean) {
        //头像
        ImageManager.loadImage(userImage, Apis.getImageUrl() + userUrl + HttpCommon.getUCloudThumbnail(), R.drawable.ic_user_avatar_default, true);
        // A null or empty name or age becomes "", so the view always gets new text instead of
        // keeping its previous value.
        userName.setText(!TextUtils.isEmpty(userNameStr) ? userNameStr : "");
        userAge.setText(!TextUtils.isEmpty(userAgeStr) ? userAgeStr : "");
        contentStr = !TextUtils.isEmpty(contentStr) ? contentStr : "";
        content.setText(contentStr);
        //按内容长度设置字号
        if (!TextUtils.isEmpty(contentStr)) {
            if (contentStr.length() <= 28) {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                content.setLineSpacing(AppUtil.dp2px(6), 1);
            } else if (contentStr.length() > 28 && contentStr.length() <= 75) {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                content.setLineSpacing(AppUtil.dp2px(6), 1);
            } else if (contentStr.length() > 75 && contentStr.length() <= 170) {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                content.setLineSpacing(AppUtil.dp2px(6), 1);
            } else {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                content.setLineSpacing(AppUtil.dp2px(6), 1);
            }
        }
        // The status value picks the media. An empty status, "2" or "3" shows the photo grid when
        // photos exist. "1" hides both. "4" or "5" shows the video cover only when both the image
        // CDN and path are non-empty. Any other value leaves both views' visibility unchanged.
        if (TextUtils.isEmpty(status)) {
            videoView.setVisibility(View.GONE);
            if (photoList != null && photoList.size() > 0) {
                photoRv.setVisibility(View.VISIBLE);
                setDynamicPhotoAdapter(context, isList, photoList, photoRv, isFromOwner, bean);
            } else {
                photoRv.setVisibility(View.GONE);
            }
        } else if ("1".equals(status)) {
            videoView.setVisibility(View.GONE);
            photoRv.setVisibility(View.GONE);
        } else if ("2".equals(status) || "3".equals(status)) {
            videoView.setVisibility(View.GONE);
            if (photoList != null && photoList.size() > 0) {
                photoRv.setVisibility(View.VISIBLE);
                setDynamicPhotoAdapter(context, isList, photoList, photoRv, isFromOwner, bean);
            } else {
                photoRv.setVisibility(View.GONE);
            }
        } else if ("4".equals(status) || "5".equals(status)) {
            photoRv.setVisibility(View.GONE);
            if (videoBean != null && !TextUtils.isEmpty(videoBean.getImageCdn()) && !TextUtils.isEmpty(videoBean.getImagePath())) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setData(videoBean);
            } else {
                videoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The span count follows the photo count. One photo gives 1, 2 or 4 photos give 2 (a 2x2 grid
     * for four), and 3 or 5 to 9 photos give 3. A count outside 1 to 9 leaves it at 0. setHeadData
     * calls this only with a non-empty list.
     */
    public static DynamicPhotoAdapter setDynamicPhotoAdapter(Context context, boolean isList, List<String> photoList, RecyclerView photoRv, boolean isFromOwner, List<ImageInfoValue> bean) {
        int reSize = photoList.size();
        int spanCount = 0;
        switch (reSize) {
            case 1:
                spanCount = 1;
                break;
            case 2:
            case 4:
                spanCount = 2;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                spanCount = 3;
                break;
            default:
                break;
        }
        DynamicPhotoAdapter dynamicPhotoAdapter = new DynamicPhotoAdapter(R.layout.dynamic_photo_item, photoList);


        // A single photo gets an explicit size, computed by getSinglePictureSize from the first
        // ImageInfoValue's height and width.
        if (spanCount == 1 &&
                bean != null && !bean.isEmpty()) {
            ImageInfoValue imageInfoValue = bean.get(0);
            SinglePictureInfo singlePictureInfoValue = getSinglePictureSize(imageInfoValue.getHeight(), imageInfoValue.getWidth());
            dynamicPhotoAdapter.setSingleItemHeight(singlePictureInfoValue.getHeight());
            dynamicPhotoAdapter.setSingleItemWidth(singlePictureInfoValue.getWidth());
        }

        dynamicPhotoAdapter.addChildClickViewIds(R.id.image_view);
        dynamicPhotoAdapter.spanCount(spanCount);
        dynamicPhotoAdapter.setIsList(isList);
        photoRv.setLayoutManager(new GridLayoutManager(context, spanCount));
        // A decoration is added only while the RecyclerView has none. Rebinding the same view
        // therefore does not stack dividers or offsets, but the first decoration added stays even
        // if isList later changes.
        if (isList) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            if (photoRv.getItemDecorationCount() == 0) {
                dividerItemDecoration.setDrawable(Objects.requireNonNull(context.getDrawable(R.drawable.decoration_line_gray_shape)));
                photoRv.addItemDecoration(dividerItemDecoration);
            }
        } else {
            ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.item_offset);
            if (photoRv.getItemDecorationCount() == 0) {
                photoRv.addItemDecoration(itemOffsetDecoration);
            }
        }

        photoRv.setAdapter(dynamicPhotoAdapter);
        // A click on the image_view child opens the viewer with the whole photoList and the
        // clicked position.
        dynamicPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //图片预览
            ImageDialogManager.showImageViewer(context, photoRv, (ImageView) view, position, photoList, true, isFromOwner);
        });
        return dynamicPhotoAdapter;
    }

    /**
     * The view is made clickable and focusable in touch mode before requestFocus, because a view
     * that cannot take focus does not receive it. The result of findFocus is not used.
     */
    public static void requestEditTextFocus(EditText mEtComment) {
        //请求获取焦点
        mEtComment.setClickable(true);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        mEtComment.findFocus();
    }

    /**
     * The focus request is posted with a 300 ms delay through the view's own postDelayed, so it
     * runs later on that view's message queue, not inside the current call.
     */
    public static void requestFocus(EditText mEtComment) {
        if (mEtComment != null) {
            mEtComment.postDelayed(() -> {
                if (mEtComment != null) {
                    requestEditTextFocus(mEtComment);
                }
            }, 300);
        }
    }

    //用户主页齿轮等图标滚动状态
    public static void scrollingTranslateTools(RecyclerView mRvActivities, UserHomeHeaderView mUhhvHeader, UserHomeToolsView mUhtvToolsBar) {
        // Each call adds a new listener with its own state. The header distances are filled
        // lazily: each is recomputed while it is 0 or negative and kept once positive. The
        // add-friend distance is recomputed on every callback.
        mRvActivities.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 头图顶部到工具栏底部的距离
            private int headerImgTopToToolsBottom = -1;
            // 用户名底部到工具栏底部的距离
            private int userNameBottomToToolsBottom = -1;
            // 用户信息区高度（算移动百分比需要的距离）
            private int userInfoHeight = -1;
            // 列表滑动距离dy之和
            private int contentScrollY = 0;
            // Duration in milliseconds for the automatic snap scroll passed to smoothScrollBy.
            private int autoScrollDuration = 250;

            //添加关联按钮底部到工具栏底部的距离
            private int addFriendBottomToToolsBottom = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Snapping is handled only once the list comes to rest, not while it is being
                // dragged or flung.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (headerImgTopToToolsBottom <= 0) {
                        headerImgTopToToolsBottom = mUhhvHeader.getHeaderTopToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                    }
                    if (userNameBottomToToolsBottom <= 0) {
                        userNameBottomToToolsBottom = mUhhvHeader.getNameBottomToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                    }
                    addFriendBottomToToolsBottom = mUhhvHeader.getAddFriendBottomToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                    // When the list cannot scroll up, it is at the top. The running sum is reset
                    // to 0 there, so drift from adding up dy values does not last.
                    if (!rv.canScrollVertically(-1)) {
                        contentScrollY = 0;
                    }
                    translateToolsState();
                    //停在头图与用户名之间时，自动滚动到用户名底部
                    if (headerImgTopToToolsBottom > 0 && userNameBottomToToolsBottom > 0) {
                        // This snaps a list that stopped between the header top and the name
                        // bottom. For example, with header 300, name 500 and scroll 380, it
                        // scrolls a further 120 so the name bottom meets the toolbar bottom.
                        if (contentScrollY >= headerImgTopToToolsBottom && contentScrollY < userNameBottomToToolsBottom) {
                            int dy = userNameBottomToToolsBottom - contentScrollY;
                            if (rv.canScrollVertically(dy)) {
                                rv.smoothScrollBy(0, dy, AnimationController.getDefaultPathInterpolator(), autoScrollDuration);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // contentScrollY is built only from summed dy values, not read from the view. The
                // reset when the list is at the top is the only correction.
                contentScrollY += dy;
                if (headerImgTopToToolsBottom <= 0) {
                    headerImgTopToToolsBottom = mUhhvHeader.getHeaderTopToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                }
                if (userNameBottomToToolsBottom <= 0) {
                    userNameBottomToToolsBottom = mUhhvHeader.getNameBottomToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                }
                if (userInfoHeight <= 0) {
                    userInfoHeight = mUhhvHeader.getUserInfoHeight();
                }
                addFriendBottomToToolsBottom = mUhhvHeader.getAddFriendBottomToScreenTop() - mUhtvToolsBar.getToolsBarHeight();
                translateToolsState();
            }

            private void translateToolsState() {
                if (headerImgTopToToolsBottom > 0 && userInfoHeight > 0
                        && contentScrollY >= 0) {
                    // progress = (scroll - headerTopDistance) / userInfoHeight, clamped to [0, 1].
                    // For example, a scroll of 400, a header distance of 300 and an info height of
                    // 200 give 0.5.
                    float progress = (contentScrollY - headerImgTopToToolsBottom) * 1.0f / userInfoHeight;
                    if (progress < 0) {
                        progress = 0;
                    } else if (progress > 1) {
                        progress = 1;
                    }
                    mUhtvToolsBar.setTranslateProgress(progress);
                }
                // The relation button shows once the scroll reaches the add-friend distance and
                // hides below it. Nothing changes while that distance is not positive.
                if (addFriendBottomToToolsBottom > 0 && contentScrollY >= 0) {
                    if (contentScrollY >= addFriendBottomToToolsBottom) {
                        mUhtvToolsBar.setRelationBtnVisibility(true);
                    } else {
                        mUhtvToolsBar.setRelationBtnVisibility(false);
                    }
                }
            }
        });
    }

    /**
     * The work is posted through ThreadUtils.runOnUiThread, so callers can use any thread. A count
     * of 0 hides the bubble, 1 to 99 shows the number and anything above 99 shows "99+". A
     * negative count leaves the bubble unchanged.
     */
    public static void updateBubbleView(TextView tvBubble, int count) {
        if (tvBubble == null) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvBubble != null) {
                    if (count == 0) {
                        tvBubble.setVisibility(View.GONE);
                    } else if (count > 0 && count <= 99) {
                        tvBubble.setVisibility(View.VISIBLE);
                        tvBubble.setText(String.valueOf(count));
                    } else if (count > 99) {
                        tvBubble.setVisibility(View.VISIBLE);
                        tvBubble.setText("99+");
                    }
                }
            }
        });
    }

    /**
     * Installs the mine mask layout as the adapter's empty view and keeps the header shown
     * alongside it. Returns the mTvMineContent TextView, or null when the adapter is null or the
     * view is not found.
     */
    public static View bindMineMaskView(BaseQuickAdapter quickAdapter) {
        if (quickAdapter != null) {
            quickAdapter.setEmptyView(R.layout.mask_mine_layout);
            quickAdapter.setHeaderWithEmptyEnable(true);
            FrameLayout maskView = quickAdapter.getEmptyLayout();
            if (maskView != null) {
                TextView tv_mask = maskView.findViewById(R.id.mTvMineContent);
                if (tv_mask != null) {
                    return tv_mask;
                }
            }
        }
        return null;
    }

    public static void bindDefaultMaskView(String contentStr, BaseQuickAdapter quickAdapter) {
        bindMaskView(R.layout.mask_no_data_layout, contentStr, quickAdapter);
    }

    /**
     * Does nothing when the adapter is null or the layout id is 0 or less. Otherwise it shows the
     * layout as the empty view with the header kept, and writes contentStr into its tv_mask_info
     * text.
     */
    public static void bindMaskView(int mask, String contentStr, BaseQuickAdapter quickAdapter) {
        if (quickAdapter != null && mask > 0) {
            quickAdapter.setEmptyView(mask);
            quickAdapter.setHeaderWithEmptyEnable(true);
            FrameLayout maskView = quickAdapter.getEmptyLayout();
            if (maskView != null) {
                TextView tv_mask = maskView.findViewById(R.id.tv_mask_info);
                tv_mask.setText(contentStr);
            }
        }
    }

    /**
     * Installs a loading layout as the empty view, with the same guards as bindMaskView, but sets
     * no text.
     */
    public static void binMaskLoading(int mask, BaseQuickAdapter quickAdapter) {
        if (quickAdapter != null && mask > 0) {
            quickAdapter.setEmptyView(mask);
            quickAdapter.setHeaderWithEmptyEnable(true);
        }
    }

    //举报详情页
    public static void report(Context context, int activitiesId, String peerUserId) {
        // Opens the report page with type 0 plus the activity id and peer user id as extras. The
        // context must be an Activity, because the transition call casts it.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("activitiesId", activitiesId);
        intent.putExtra("peerUserId", peerUserId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * Shows a bottom list built from the "type_report" content. Only item 0 leads to report; any
     * other selection is ignored.
     */
    public static void intentReport(Context context, int activitiesId, String peerUserId) {
        XPopup.Builder xPopupBuilder = new XPopup.Builder(context);
        xPopupBuilder.moveUpToKeyboard(false);

        BottomListPopupDialog2 report = new BottomListPopupDialog2(context);
        report.initData(BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_report"));
        report.setOnSelectListener(type -> {
            //确认举报
            if (type == 0) {
                ViewUtil.report(context, activitiesId, peerUserId);
            }
        });
        xPopupBuilder.asCustom(report);
        report.show();
    }

    /**
     * Shows the toast first, then clears user state. This covers the push alias, stored flags,
     * user id, name, sex and token, the crash-report user id, the app's auth token, saved post
     * drafts, VIP data and the draft database. It then closes MainActivity, exits login, stops the
     * socket connection, destroys IM, clears pending read data and logs out of analytics.
     */
    public static void logout() {
        ToastUtil.show("退出成功");
        JPushInterface.deleteAlias(BaseApp.getContext(), 0);
        SPUtil.putBoolean("sp_is_showed_first_comment_pop", false);
        SPUtil.putBoolean("three_activities_guide_exp", false);
        SPUtil.putBoolean("isEncounterExperienceGroup", false);
        SPUtil.putString("sp_user_id", "");
        SPUtil.putString("sp_current_user_name", "");
        SPUtil.putString("sp_current_user_Sex", "");
        CrashReport.setUserId("");
        SPUtil.putString("sp_user_token", "");
        BaseApp.getInstance().clearAuthorizationToken();
        SPUtil.putString("sp_activities_content", "");
        SPUtil.putString("sp_activities_images", "");
        SPUtil.putString("sp_activities_select_images", "");
        SPUtil.putString("sp_activities_videos", "");
        SPUtil.putString("sp_activities_bg_style", "");
        SPName.clearNewUserCache();
        VipManager.INSTANCE.release();
        SPUtil.putString("sp_current_user_vip", "");
        DBController.deleteTDraftBox();
        SPUtil.putString("sp_check_story_list", "");
        SPUtil.putBoolean("sp_update_message_notification_success", false);
        SPUtil.putBoolean("sp_sticker_list_request_success", false);
        SPUtil.putBoolean("key_app_teen_mode_switch", false);
        ActivitiesBgViewModel.Companion.clearUserActivitiesBgStyleData();
        BaseApp.getInstance().finishActivity(MainActivity.class);
        BaseApp.getInstance().exitLogin();
        ConnectionClient.getInstance().stopConnect(BaseApp.getContext());
        // 销毁IM sdk
        IMManager.INSTANCE.destroy();
        ReadDataUpload.ReadDataUploadManager.INSTANCE.clearData();
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void logoutAndStartLogin() {
        // Logout is queued through HttpHandler.post, while the login screen is started directly in
        // this call.
        HttpHandler.post(ViewUtil::logout);
        LoginActivity.startActivityFor101();
    }

    /**
     * 提示当前不可访问
     */
    public static void showAccessLimitTips() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start TipsActivity from it.
        final Intent intent = new Intent();
        intent.setClass(BaseApp.getContext(), TipsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getContext().startActivity(intent);
    }

    /**
     * Keeps only the last path segment and puts the epoch milliseconds in front of it, with no
     * separator. For example, "/a/b/cat.png" at 1700000000000 gives "1700000000000cat.png".
     */
    public static String initStickerName(String picFileName) {
        String[] picFileNameArr = picFileName.split("/");
        picFileName = picFileNameArr[picFileNameArr.length - 1];
        StringBuffer stringFileName = new StringBuffer();
        //以时间戳+文件名作为贴纸名
        long currentTime = System.currentTimeMillis();
        stringFileName.append(currentTime).append(picFileName);
        return stringFileName.toString();
    }

    /**
     * Works only for TextViews. It registers and opens the view's context menu, then copies the
     * trimmed text to the clipboard and shows a toast.
     */
    public static void copyViewTextContent(Activity activity, View view) {
        if (view instanceof TextView) {
            activity.registerForContextMenu(view);
            activity.openContextMenu(view);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, ((TextView) view).getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            ToastUtil.show("复制成功");
        }
    }

    /**
     * The context menu opens only when a view is given. The content is copied exactly as passed,
     * without trimming, even when the view is null.
     */
    public static void copyViewTextContent(Activity activity, View view, String content) {
        if (view != null) {
            activity.registerForContextMenu(view);
            activity.openContextMenu(view);
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText(null, content);
        cm.setPrimaryClip(clip);
        ToastUtil.show("复制成功");
    }

    /**
     * Maps the stored night-mode type to a color resource id, not a resolved color. 0 gives light,
     * 1 gives dark, 2 gives yellow light, and any other value falls back to light.
     */
    public static int getDialogBgdMaskColor() {
        int type = SPUtil.getInt("sp_app_night_mode_type");
        if (type == 0) {
            return R.color.dialog_bgd_mask_light;
        } else if (type == 1) {
            return R.color.dialog_bgd_mask_dark;
        } else if (type == 2) {
            return R.color.dialog_bgd_mask_yellow_light;
        }
        return R.color.dialog_bgd_mask_light;
    }

    /**
     * height ，width 像素，传入宽高得到按比例缩放后的宽高
     *
     * @param height 传入高
     * @param width  传入宽
     **/
    public static SinglePictureInfo getSinglePictureSize(int height, int width) {
        // A height or width of 0 returns the object with nothing set. Sizes are in pixels, built
        // from a 224dp long side and an 88dp short side.
        SinglePictureInfo singlePictureInfo = new SinglePictureInfo();
        if (height != 0 && width != 0) {
            // The ratio is height / width. For example, an image 300 high and 600 wide gives 0.5,
            // which falls in the 0.4 to 1 case: the width becomes the long side and the height
            // becomes half of it.
            float aspectRatio = height * 1.0f / width;
            int maxSide = com.app.tideswing.baselib.util.ScreenUtil.INSTANCE.dp2px(BaseApp.getContext(), 224);//长边224dp
            int shortSide = com.app.tideswing.baselib.util.ScreenUtil.INSTANCE.dp2px(BaseApp.getContext(), 88);//短边88dp
            //长宽相等 正方形
            if (aspectRatio == 1) {
                singlePictureInfo.setHeight(maxSide);
                singlePictureInfo.setWidth(maxSide);
            }

            //最宽 宽度为长边  aspectRatio<0.4
            if (aspectRatio < 0.4) {
                singlePictureInfo.setHeight(shortSide);
                singlePictureInfo.setWidth(maxSide);
            }
            //宽大于高 高按比例缩小
            if (aspectRatio >= 0.4 && aspectRatio < 1) {
                singlePictureInfo.setHeight((int) (maxSide * aspectRatio));
                singlePictureInfo.setWidth(maxSide);
            }
            //高大于宽 宽按比例缩小
            if (aspectRatio > 1 && aspectRatio < 2.5) {
                singlePictureInfo.setHeight(maxSide);
                singlePictureInfo.setWidth((int) (maxSide / aspectRatio));
            }
            //最窄 宽度为短边  aspectRatio>=2.5
            if (aspectRatio >= 2.5) {
                singlePictureInfo.setHeight(maxSide);
                singlePictureInfo.setWidth(shortSide);
            }
        }
        return singlePictureInfo;
    }


    /**
     * Acts only when exactly one image and one image info exist. It copies the precomputed
     * single-picture width and height into the grid's fields, and leaves them untouched in every
     * other case.
     */
    public static void resizeSinglePicItem(NineGridView nineGridView, ActivitiesListBean activitiesListBean) {
        if (activitiesListBean != null && nineGridView != null) {
            List<ImageInfoValue> imageInfoValue = activitiesListBean.getActivitiesImageInfo();
            List<String> imageValue = activitiesListBean.getActivitiesImages();
            boolean hasValue = imageInfoValue != null && imageValue != null;
            if (hasValue && imageValue.size() == 1 && imageInfoValue.size() == 1) {
                ImageInfoValue infoValue = imageInfoValue.get(0);
                SinglePictureInfo singlePictureInfo = infoValue.getSinglePictureSize();
                nineGridView.singleImageWidth = singlePictureInfo.getWidth();
                nineGridView.singleImageHeight = singlePictureInfo.getHeight();
            }
        }
    }
}
