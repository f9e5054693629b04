package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Stands in for XPopup's ConfirmPopupView (com.lxj.xpopup, not served here): a centred dialog with a
 * title, a text and cancel/confirm buttons. The layout given (bindLayoutId) holds views with the ids
 * tv_title, tv_content, tv_cancel, tv_confirm (and optionally xpopup_divider2 beside the cancel button);
 * with 0 the dialog builds that layout itself. An empty title or text is hidden; isHideCancel hides the
 * cancel button. A button calls its listener, then dismisses when autoDismiss.
 */
public class ConfirmPopupView extends CenterPopupView {
    public boolean isHideCancel;
    protected int bindLayoutId;
    protected CharSequence title, content, hint, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tv_title, tv_content, tv_cancel, tv_confirm;
    protected EditText et_input;
    private boolean viewsReady;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (bindLayoutId == 0) {
            contentView = buildLayout();
            centerPopupContainer.addView(contentView);
        }
    }

    /** The plain layout used without bindLayoutId: title, text, [input,] cancel and confirm. */
    protected View buildLayout() {
        Context c = getContext();
        int pad = XPopupUtils.dp2px(c, 20);
        int fg = popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? 0xFF303030 : Color.WHITE);
        bg.setCornerRadius(XPopupUtils.dp2px(c, 10));
        root.setBackground(bg);
        root.setLayoutParams(new ViewGroup.LayoutParams(XPopupUtils.dp2px(c, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = tv_title = text(c, "tv_title", fg, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView body = tv_content = text(c, "tv_content", fg, 15);
        body.setPadding(0, pad / 2, 0, 0);
        root.addView(body);
        if (wantsInput()) {
            EditText input = et_input = new EditText(c);
            int id = idOf("et_input");
            input.setId(id != 0 ? id : View.generateViewId());
            input.setSingleLine(true);
            root.addView(input);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = tv_cancel = text(c, "tv_cancel", 0xFF666666, 16);
        cancel.setText("取消");
        TextView confirm = tv_confirm = text(c, "tv_confirm", 0xFF1E88E5, 16);
        confirm.setText("确定");
        for (TextView b : new TextView[]{cancel, confirm}) {
            b.setGravity(Gravity.CENTER);
            b.setPadding(0, pad / 2, 0, pad / 2);
            buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons);
        return root;
    }

    protected boolean wantsInput() {
        return false;
    }

    private TextView text(Context c, String idName, int color, int sp) {
        TextView t = new TextView(c);
        int id = idOf(idName);
        t.setId(id != 0 ? id : View.generateViewId());
        t.setTextColor(color);
        t.setTextSize(sp);
        return t;
    }

    private <T extends View> T find(String idName) {
        int id = idOf(idName);
        return id != 0 ? findViewById(id) : null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            tv_title = find("tv_title");
            tv_content = find("tv_content");
            tv_cancel = find("tv_cancel");
            tv_confirm = find("tv_confirm");
            et_input = find("et_input");
        }
        viewsReady = true;
        applyTexts();
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(v -> {
                onConfirmClicked();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
    }

    protected void onConfirmClicked() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    private void applyTexts() {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tv_content != null) {
            tv_content.setText(content);
            tv_content.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (et_input != null && !TextUtils.isEmpty(hint)) et_input.setHint(hint);
        if (tv_cancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
            tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            View divider = find("xpopup_divider2");
            if (divider != null) divider.setVisibility(isHideCancel ? GONE : VISIBLE);
        }
        if (tv_confirm != null && !TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        if (viewsReady) applyTexts();
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (viewsReady) applyTexts();
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        if (viewsReady) applyTexts();
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public TextView getTitleTextView() {
        return tv_title;
    }
}
