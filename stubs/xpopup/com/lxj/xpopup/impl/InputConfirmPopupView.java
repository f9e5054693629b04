package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Stands in for XPopup's InputConfirmPopupView (com.lxj.xpopup, not served here): a confirm dialog with a
 * text field (id et_input) that starts with inputContent; confirm hands the typed text to the listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context, 0);
    }

    @Override
    protected boolean wantsInput() {
        return true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (et_input != null && inputContent != null) {
            et_input.setText(inputContent);
            et_input.setSelection(inputContent.length());
        }
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(et_input == null ? "" : et_input.getText().toString());
    }

    public void setListener(OnInputConfirmListener inputConfirmListener) {
        this.inputConfirmListener = inputConfirmListener;
    }
}
