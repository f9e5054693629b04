/*
 * Static helpers that configure XPopup builders and popups for confirm tips, loading boxes,
 * attached menus, bottom sheets and fixed pop-ups, plus guide overlays from the guideview library.
 * Many methods create an XPopup.Builder, set dismissal, focus and animation options, hand the
 * popup to asCustom so it takes those options, and show it at once. The initCenterView and loading
 * helpers return an unshown popup, and the attach and bottom helpers return a builder, leaving
 * asCustom or show to the caller. No state is kept between calls.
 */
package com.app.tideswing.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.tideswing.R;
import com.app.tideswing.ui.pop.CommentRulePop;
import com.app.tideswing.ui.pop.CommonDragPop;
import com.app.tideswing.ui.pop.CommonNormalPop;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.LoadingDialog;
import com.app.tideswing.widget.popupview.PhotoPreviewSavingDialog;
import com.app.tideswing.widget.popupview.RecallCommentDialog;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class DialogManager {

    /**
     * Builds, but does not show, a confirm popup with the default centered animation layout.
     * noCancel is stored in isHideCancel, so true hides the cancel button.
     */
    public static ConfirmPopupView initCenterView(Context act, CharSequence title, CharSequence content, CharSequence cancelTxt,
                                                   CharSequence confirmTxt, OnConfirmListener listener, OnCancelListener cancelListener, boolean noCancel) {
        ConfirmPopupView dialog = new ConfirmPopupView(act, R.layout.t_layout_dialog_anim_center);
        dialog.setTitleContent(title, content, null);
        dialog.setCancelText(cancelTxt);
        dialog.setConfirmText(confirmTxt);
        dialog.setListener(listener, cancelListener);
        dialog.isHideCancel = noCancel; //隐藏取消按钮
        return dialog;
    }

    /**
     * Same as the overload above, but anim selects the layout. A value of 1 picks the scale-in
     * layout, 2 picks the scale-out one, and any other value, such as 0, falls back to the default
     * centered layout.
     */
    public static ConfirmPopupView initCenterView(Context act, CharSequence title, CharSequence content, CharSequence cancelTxt,
                                                   CharSequence confirmTxt, OnConfirmListener listener, OnCancelListener cancelListener, boolean noCancel, int anim) {
        int animRes = 0;
        switch (anim) {
            case 1:
                animRes = R.layout.t_layout_dialog_anim_scale_in_center;
                break;
            case 2:
                animRes = R.layout.t_layout_dialog_anim_scale_out_center;
                break;
            default:
                animRes = R.layout.t_layout_dialog_anim_center;
        }
        ConfirmPopupView dialog = new ConfirmPopupView(act, animRes);
        dialog.setTitleContent(title, content, null);
        dialog.setCancelText(cancelTxt);
        dialog.setConfirmText(confirmTxt);
        dialog.setListener(listener, cancelListener);
        dialog.isHideCancel = noCancel; //隐藏取消按钮
        return dialog;
    }


    //简单类型，自定义标题，内容
    @SuppressLint("ResourceType")
    public static void showTips(Context act, String title, String content,
                                String cancelTxt, String confirmTxt) {
        // No listeners are passed and noCancel is true, so this tip shows only the confirm button,
        // and nothing is called back when it is tapped.
        XPopup.Builder builder = new XPopup.Builder(act);
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, null, null, true);
        // asCustom attaches this builder's options to the dialog; this builder sets none of its
        // own, so XPopup defaults apply.
        builder.asCustom(dialog);
        dialog.show();
    }

    //简单类型，自定义标题，内容,点击事件确认回调
    @SuppressLint("ResourceType")
    public static void showTips(Context act, String title, String content,
                                String cancelTxt, String confirmTxt, OnConfirmListener listener) {
        // Passes noCancel as false, so the cancel button stays visible, while cancelListener is
        // null.
        XPopup.Builder builder = new XPopup.Builder(act);
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, listener, null, false);
        builder.asCustom(dialog);
        dialog.show();
    }

    //简单类型，自定义标题，内容,点击事件确认回调 是否隐藏左侧按钮
    @SuppressLint("ResourceType")
    public static void showTips(Context act, CharSequence title, CharSequence content,
                                CharSequence cancelTxt, CharSequence confirmTxt, OnConfirmListener listener, boolean noCancel) {
        // The caller decides through noCancel whether the cancel button is hidden.
        XPopup.Builder builder = new XPopup.Builder(act);
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, listener, null, noCancel);
        builder.asCustom(dialog);
        dialog.show();
    }

    //简单类型，自定义标题，内容,点击事件确认回调
    @SuppressLint("ResourceType")
    public static BasePopupView showTips(Context act, CharSequence title, CharSequence content,
                                         CharSequence cancelTxt, CharSequence confirmTxt, OnConfirmListener listener,
                                         OnCancelListener cancelListener) {
        XPopup.Builder builder = new XPopup.Builder(act);
        // The back key never closes this tip. The cancel button is hidden whenever cancelTxt is
        // null or empty, so "" gives a confirm-only dialog. The popup returned by show() lets the
        // caller dismiss it later.
        builder.dismissOnBackPressed(false);
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, listener, cancelListener, TextUtils.isEmpty(cancelTxt));
        builder.asCustom(dialog);
        return dialog.show();
    }

    //简单类型，自定义标题，内容,点击事件确认回调,左侧按钮是否显示由取消文本决定
    @SuppressLint("ResourceType")
    public static BasePopupView showTips(Context act, String title, String content,
                                         String cancelTxt, String confirmTxt, boolean cancelDismiss, OnConfirmListener listener,
                                         OnCancelListener cancelListener) {
        XPopup.Builder builder = new XPopup.Builder(act);
        // cancelDismiss switches both back-press and outside-touch dismissal together; false turns
        // both off.
        builder.dismissOnBackPressed(cancelDismiss);
        builder.dismissOnTouchOutside(cancelDismiss);
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, listener, cancelListener, TextUtils.isEmpty(cancelTxt));
        builder.asCustom(dialog);
        dialog.show();
        return dialog;
    }


    //简单类型，自定义标题，内容,点击事件确认回调,左侧按钮是否显示由取消文本决定
    @SuppressLint("ResourceType")
    public static BasePopupView showTips(Context act, String title, String content,
                                         String cancelTxt, String confirmTxt, boolean cancelDismiss,
                                         OnConfirmListener listener, OnCancelListener cancelListener, int anim) {
        // Combines the overload above with initCenterView's anim choice. For example, anim 2 with
        // a null cancelTxt gives a confirm-only dialog with the scale-out layout.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.dismissOnBackPressed(cancelDismiss);  //点击返回键是否关闭弹窗
        builder.dismissOnTouchOutside(cancelDismiss);  //是否点击外部关闭弹窗
        ConfirmPopupView dialog = initCenterView(act, title, content, cancelTxt, confirmTxt, listener, cancelListener, TextUtils.isEmpty(cancelTxt), anim);
        builder.asCustom(dialog);
        dialog.show();
        return dialog;
    }


    //加载中 普通模式
    @SuppressLint("ResourceType")
    public static LoadingDialog showLoading(Context act, boolean cancelDismiss) {
        // Returns the loading popup without showing it; the caller calls show() and later
        // dismiss(). isDestroyOnDismiss(false) keeps the popup after dismissal, so the same
        // instance can be shown again.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.popupAnimation(PopupAnimation.NoAnimation);//加载框无需动画
        builder.dismissOnBackPressed(cancelDismiss);  //点击返回键是否关闭弹窗
        builder.dismissOnTouchOutside(cancelDismiss);  //是否点击外部关闭弹窗

        LoadingDialog loadingDialog = new LoadingDialog(act);
        builder.isDestroyOnDismiss(false); //消失时不销毁
        builder.asCustom(loadingDialog);
        return loadingDialog;
    }

    //加载中 普通模式
    @SuppressLint("ResourceType")
    public static LoadingDialog showLoading(Context act, boolean cancelDismiss, int type) {
        // Same as above, except that type is handed to the LoadingDialog constructor, and that
        // class gives it its meaning.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.popupAnimation(PopupAnimation.NoAnimation);//加载框无需动画
        builder.dismissOnBackPressed(cancelDismiss);  //点击返回键是否关闭弹窗
        builder.dismissOnTouchOutside(cancelDismiss);  //是否点击外部关闭弹窗
        LoadingDialog loadingDialog = new LoadingDialog(act, type);
        builder.isDestroyOnDismiss(false); //消失时不销毁
        builder.asCustom(loadingDialog);
        return loadingDialog;
    }

    ////attachView 带有图标的选项框
    @SuppressLint("ResourceType")
    public static void showAttachListDialog(Context act, View view, String[] text, int[] icons,
                                            OnSelectListener clickListener) {
        AttachListPopupView attachListPopupView = new AttachListPopupView(act,
                R.layout.t_layout_attach_list_img, R.layout.t_layout_attach_list_img_item);
        // text and icons go to setStringData together, so each index pairs a label with its icon.
        attachListPopupView.setStringData(text, icons);
        attachListPopupView.setOnSelectListener(clickListener);
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.hasShadowBg(false); //不显示背景阴影
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.isCenterHorizontal(true);
        // The value -40 is passed as is, without the dp conversion that showMineMessageMenuDialog
        // applies, so the upward shift is a fixed pixel count.
        builder.offsetY(-40); //偏移Y
        builder.atView(view); //绑定已有的点击View弹窗
        builder.asCustom(attachListPopupView);
        attachListPopupView.show();
    }

    ////attachView 依附于指定View的弹窗
    @SuppressLint("ResourceType")
    public static XPopup.Builder showAttachView(Context act, View view, boolean isCanterHorizontal, PopupPosition popupPosition) {
        // Returns a configured builder only; the caller supplies the popup with asCustom and shows
        // it. The popup has no shadow, no focus and no animation, and is placed relative to view
        // as popupPosition says.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.hasShadowBg(false); //不显示背景阴影
        builder.atView(view); //绑定已有的点击View弹窗
        builder.isDarkTheme(false); //不使用暗色主题
        builder.isRequestFocus(false);//不获取焦点
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.isCenterHorizontal(isCanterHorizontal);
        builder.popupPosition(popupPosition);
        return builder;
    }

    ////attachView 消息菜单 向上弹出
    @SuppressLint("ResourceType")
    public static XPopup.Builder showMineMessageMenuDialog(Context act, View view, int yOffset, boolean isCanterHorizontal) {

        // Returns a builder for a popup placed above view. yOffset is given in dp and converted
        // below, and the popup is destroyed when dismissed.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.hasShadowBg(false); //不显示背景阴影
        builder.isCenterHorizontal(isCanterHorizontal);
        builder.isDestroyOnDismiss(true);         //消失时销毁弹窗

        builder.atView(view); //绑定已有的点击View弹窗

        builder.isDarkTheme(false); //不使用暗色主题
        builder.isRequestFocus(false);//不获取焦点
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.popupPosition(PopupPosition.Top);
        builder.offsetY(AppUtil.dp2px(yOffset)); //偏移Y
        return builder;
    }

    //初始化基础底部弹框
    public static XPopup.Builder showBottomView(Context act) {
        // Returns a builder whose popups ignore outside touches, back presses and drags, so
        // neither touch nor the back key closes them. The caller adds the popup and shows it.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.dismissOnTouchOutside(false);  //是否点击外部关闭弹窗
        builder.moveUpToKeyboard(false);    //设置是否移动到软键盘上面
        builder.enableDrag(false);          //是否启用拖动效果
        builder.dismissOnBackPressed(false);    //点击返回键不关闭弹窗
        builder.hasStatusBarShadow(true);      //false关闭阴影
        return builder;
    }

    //评论撤回
    public static void showRecallDialog(final Context act, final RecallCommentDialog.OnSelectListener clickListener) {
        // Turns off focus and soft-input handling so opening the recall menu does not raise the
        // keyboard. clickListener is handed on to RecallCommentDialog.
        XPopup.Builder builder = new XPopup.Builder(act);
        builder.moveUpToKeyboard(false);    //设置是否移动到软键盘上面
        builder.isRequestFocus(false);       //是否需要自动获取焦点
        builder.autoFocusEditText(false);    //是否让输入框自动获取焦点
        builder.autoOpenSoftInput(false);
        RecallCommentDialog top = new RecallCommentDialog(act);
        top.setOnSelectListener(clickListener);
        builder.asCustom(top);
        top.show();
    }

    @SuppressLint("ResourceType")
    public static Guide showGuideTips(Context context, View targetView, int round, int state, GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener) {
        // Returns null and shows nothing when context or targetView is null.
        if (context == null || targetView == null) {
            return null;
        }
        if (context == null || targetView == null) {
            return null;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView); //设置目标View
        builder.setFullingColorId(ViewUtil.getDialogBgdMaskColor());//设置全屏背景颜色
        // round is used twice: as the highlight's corner radius, converted from dp here, and as
        // the value given to setLookPosition below.
        builder.setHighTargetCorner(AppUtil.dp2px(context, (float) round));  //设置目标外边框的四个角的圆角弧度
        builder.setHighTargetPadding(AppUtil.dp2px(context, 4.0F));//设置目标外边框间距
        // Mask alpha is 180 in night mode and 100 otherwise, so the overlay is more opaque at
        // night.
        if (AppUtil.isNightMode()) {
            builder.setAlpha(180);
        } else {
            builder.setAlpha(100);
        }
        builder.setOnVisibilityChangedListener(onVisibilityChangedListener);
        builder.setEnterAnimationId(R.anim.alpha_in);
        builder.setExitAnimationId(R.anim.alpha_out);
        GuideUserCenterComponent navGuidComponent = new GuideUserCenterComponent();
        navGuidComponent.setState(state);
        navGuidComponent.setLookPosition(round);
        builder.addComponent(navGuidComponent);
        Guide guide = builder.createGuide();
        // context must be an Activity; an application context throws ClassCastException at this
        // cast.
        guide.show((Activity) context);
        // The Guide is returned already showing, so the caller can dismiss it.
        return guide;
    }

    @SuppressLint("ResourceType")
    public static void showGuideTipsDelayed(Context context, View targetView, int round, int state, GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener) {
        if (context == null || targetView == null) {
            return;
        }

        // Builds and shows the same guide as showGuideTips, but only after 400 ms on targetView's
        // message queue. No Guide is returned, so the caller holds no handle to it.
        targetView.postDelayed(() -> {
            if (context == null || targetView == null) {
                return;
            }
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(targetView); //设置目标View
            builder.setFullingColorId(ViewUtil.getDialogBgdMaskColor());//设置全屏背景颜色
            builder.setHighTargetCorner(AppUtil.dp2px(context, (float) round));  //设置目标外边框的四个角的圆角弧度
            builder.setHighTargetPadding(AppUtil.dp2px(context, 4.0F));//设置目标外边框间距
            if (AppUtil.isNightMode()) {
                builder.setAlpha(180);
            } else {
                builder.setAlpha(100);
            }
            builder.setOnVisibilityChangedListener(onVisibilityChangedListener);
            builder.setEnterAnimationId(R.anim.alpha_in);
            builder.setExitAnimationId(R.anim.alpha_out);
            GuideUserCenterComponent navGuidComponent = new GuideUserCenterComponent();
            navGuidComponent.setState(state);
            navGuidComponent.setLookPosition(round);
            builder.addComponent(navGuidComponent);
            Guide guide = builder.createGuide();
            // The same Activity cast applies, but the exception is now thrown inside the posted
            // runnable, not to the caller.
            guide.show((Activity) context);
        }, 400);


    }

    public static void showCommonNormalPop(Context context, String flag, String bigNumStr, CharSequence smallRightTv,
                                           CharSequence okTxt, View.OnClickListener right, View.OnClickListener left) {
        // One-off popup: it is destroyed on dismiss, shows a shadowed background, cannot be
        // dragged, and the back key does not close it. The right and left click listeners go to
        // the popup itself.
        BasePopupView dialog = new CommonNormalPop(context, flag, bigNumStr, smallRightTv, okTxt, right, left);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.autoOpenSoftInput(false);// ArrowPopupView有效
        builder.isViewMode(false); // 使用ViewPopupView代替原生PopupWindow显示，默认就是false，建议用PopupWindow，因为ViewPopupView会内置一个Dialog，导致事件分发问题和额外性能消耗。
        builder.moveUpToKeyboard(false); // CenterPopupView有效
        builder.isDestroyOnDismiss(true); // 是否在消失的时候销毁，对于只使用一次的弹窗，推荐设置这个
        builder.dismissOnBackPressed(false);  // 点击返回键不关闭弹窗
        builder.hasShadowBg(true);
        builder.enableDrag(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    public static void showCommonDragPop(Context context, String flag, String bigNumStr, CharSequence smallRightTv,
                                         CharSequence okTxt, View.OnClickListener right, View.OnClickListener left) {
        // Uses exactly the same builder settings as showCommonNormalPop; only the popup class,
        // CommonDragPop, differs.
        BasePopupView dialog = new CommonDragPop(context, flag, bigNumStr, smallRightTv, okTxt, right, left);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.autoOpenSoftInput(false);// ArrowPopupView有效
        builder.isViewMode(false); // 使用ViewPopupView代替原生PopupWindow显示，默认就是false，建议用PopupWindow，因为ViewPopupView会内置一个Dialog，导致事件分发问题和额外性能消耗。
        builder.moveUpToKeyboard(false); // CenterPopupView有效
        builder.isDestroyOnDismiss(true); // 是否在消失的时候销毁，对于只使用一次的弹窗，推荐设置这个
        builder.dismissOnBackPressed(false);  // 点击返回键不关闭弹窗
        builder.hasShadowBg(true);
        builder.enableDrag(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * 评论规则弹窗
     *
     * @param context
     * @param flag
     * @param mContent
     */
    public static void showCommentRulePop(Context context, String flag, String mContent) {
        // Same builder settings as the two pop helpers above, with CommentRulePop given flag and
        // mContent.
        BasePopupView dialog = new CommentRulePop(context, flag, mContent);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.autoOpenSoftInput(false);// ArrowPopupView有效
        builder.isViewMode(false); // 使用ViewPopupView代替原生PopupWindow显示，默认就是false，建议用PopupWindow，因为ViewPopupView会内置一个Dialog，导致事件分发问题和额外性能消耗。
        builder.moveUpToKeyboard(false); // CenterPopupView有效
        builder.isDestroyOnDismiss(true); // 是否在消失的时候销毁，对于只使用一次的弹窗，推荐设置这个
        builder.dismissOnBackPressed(false);  // 点击返回键不关闭弹窗
        builder.hasShadowBg(true);
        builder.enableDrag(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    public static void showSavingDialog(Context context, boolean cancelDismiss, String postFix) {
        // cancelDismiss goes to PhotoPreviewSavingDialog itself, not to the builder, so the
        // builder keeps its default dismissal settings. Only focus and keyboard handling are
        // turned off here.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.moveUpToKeyboard(false);    //设置是否移动到软键盘上面
        builder.isRequestFocus(false);       //是否需要自动获取焦点
        builder.autoFocusEditText(false);    //是否让输入框自动获取焦点
        builder.autoOpenSoftInput(false);
        BasePopupView savingDialog = new PhotoPreviewSavingDialog(context, cancelDismiss, postFix);
        builder.asCustom(savingDialog);
        savingDialog.show();
    }
}
