package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.tideswing.R;

/**
 * Stands in for RWidgetHelper's RTextViewHelper (com.ruffian.library.widget, not served here): the
 * background of RBaseHelper plus the text colour by state from text_color_normal / _pressed /
 * _selected / _unable (styleable RTextView in attrs_stubs.xml).
 */
public class RTextViewHelper extends RBaseHelper<TextView> {

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        if (a.hasValue(R.styleable.RTextView_text_color_normal)) {
            int normal = a.getColor(R.styleable.RTextView_text_color_normal, view.getCurrentTextColor());
            int pressed = a.getColor(R.styleable.RTextView_text_color_pressed, normal);
            int selected = a.getColor(R.styleable.RTextView_text_color_selected, normal);
            int unable = a.getColor(R.styleable.RTextView_text_color_unable, normal);
            view.setTextColor(new ColorStateList(new int[][]{
                    {-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{unable, pressed, selected, normal}));
        }
        a.recycle();
    }
}
