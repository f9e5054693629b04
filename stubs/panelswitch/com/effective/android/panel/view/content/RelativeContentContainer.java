package com.effective.android.panel.view.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.tideswing.R;

/**
 * Stands in for PanelSwitchHelper's RelativeContentContainer (com.effective.android.panel, not served
 * here): the content part of a PanelSwitchLayout, holding the input field named by its edit_view
 * attribute (styleable RelativeContentContainer in attrs_stubs.xml), else its first EditText.
 */
public class RelativeContentContainer extends RelativeLayout {
    private final int editViewId;

    public RelativeContentContainer(Context context) {
        this(context, null);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RelativeContentContainer);
        editViewId = a.getResourceId(R.styleable.RelativeContentContainer_edit_view, View.NO_ID);
        a.recycle();
    }

    /** The input field the keyboard belongs to, or null. */
    public EditText getInputView() {
        View v = editViewId != View.NO_ID ? findViewById(editViewId) : null;
        return v instanceof EditText ? (EditText) v : firstEditText(this);
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
