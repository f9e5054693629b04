package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.app.tideswing.R;

/**
 * Stands in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper, not
 * served here).
 *
 * Draws a view's background from its attributes (styleable RBaseView in attrs_stubs.xml):
 * background_normal / _pressed / _selected / _unable (a colour or a drawable), border_width_* and
 * border_color_* for the same states, corner_radius (or corner_radius_top_left / _top_right /
 * _bottom_left / _bottom_right) and is_circle. The background is a state list of rounded shapes, so a
 * pressed, selected or disabled view takes that state's colours (falling back to normal); the view's
 * content is clipped to the same rounded outline. A view that sets none of these keeps its own
 * background. The setters redraw at once.
 */
public class RBaseHelper<T extends View> {
    static final int NORMAL = 0, PRESSED = 1, SELECTED = 2, UNABLE = 3;

    protected final T mView;
    private final Integer[] backgroundColor = new Integer[4];
    private final Drawable[] backgroundDrawable = new Drawable[4];
    private final int[] borderWidth = new int[4];
    private final Integer[] borderColor = new Integer[4];
    private int cornerRadius;
    private final float[] corners = new float[4];
    private boolean circle;
    private boolean used;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBaseView);
        readBackground(a, R.styleable.RBaseView_background_normal, NORMAL);
        readBackground(a, R.styleable.RBaseView_background_pressed, PRESSED);
        readBackground(a, R.styleable.RBaseView_background_selected, SELECTED);
        readBackground(a, R.styleable.RBaseView_background_unable, UNABLE);
        int[] widths = {R.styleable.RBaseView_border_width_normal, R.styleable.RBaseView_border_width_pressed,
                R.styleable.RBaseView_border_width_selected, R.styleable.RBaseView_border_width_unable};
        int[] colors = {R.styleable.RBaseView_border_color_normal, R.styleable.RBaseView_border_color_pressed,
                R.styleable.RBaseView_border_color_selected, R.styleable.RBaseView_border_color_unable};
        for (int s = 0; s < 4; s++) {
            if (a.hasValue(widths[s])) {
                borderWidth[s] = a.getDimensionPixelSize(widths[s], 0);
                used = true;
            }
            if (a.hasValue(colors[s])) {
                borderColor[s] = a.getColor(colors[s], 0);
                used = true;
            }
        }
        cornerRadius = a.getDimensionPixelSize(R.styleable.RBaseView_corner_radius, 0);
        corners[0] = a.getDimension(R.styleable.RBaseView_corner_radius_top_left, 0);
        corners[1] = a.getDimension(R.styleable.RBaseView_corner_radius_top_right, 0);
        corners[2] = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_right, 0);
        corners[3] = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_left, 0);
        circle = a.getBoolean(R.styleable.RBaseView_is_circle, false);
        if (cornerRadius > 0 || circle || corners[0] + corners[1] + corners[2] + corners[3] > 0) used = true;
        a.recycle();
        if (used) apply();
    }

    private void readBackground(TypedArray a, int index, int state) {
        TypedValue v = a.peekValue(index);
        if (v == null) return;
        used = true;
        if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            backgroundColor[state] = v.data;
        } else {
            backgroundDrawable[state] = a.getDrawable(index);
        }
    }

    private float[] radii() {
        boolean four = corners[0] + corners[1] + corners[2] + corners[3] > 0;
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) r[2 * i] = r[2 * i + 1] = four ? corners[i] : cornerRadius;
        return r;
    }

    private Drawable shape(int state) {
        if (backgroundDrawable[state] != null) return backgroundDrawable[state];
        GradientDrawable d = new GradientDrawable();
        if (circle) d.setShape(GradientDrawable.OVAL);
        else d.setCornerRadii(radii());
        Integer color = backgroundColor[state] != null ? backgroundColor[state] : backgroundColor[NORMAL];
        d.setColor(color != null ? color : 0);
        int width = borderWidth[state] > 0 ? borderWidth[state] : borderWidth[NORMAL];
        Integer stroke = borderColor[state] != null ? borderColor[state] : borderColor[NORMAL];
        if (width > 0 && stroke != null) d.setStroke(width, stroke);
        return d;
    }

    /** Sets the view's background and outline from the current values. */
    protected void apply() {
        used = true;
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{-android.R.attr.state_enabled}, shape(UNABLE));
        list.addState(new int[]{android.R.attr.state_pressed}, shape(PRESSED));
        list.addState(new int[]{android.R.attr.state_selected}, shape(SELECTED));
        list.addState(new int[]{}, shape(NORMAL));
        mView.setBackground(list);
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (circle) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    float[] r = radii();
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.max(Math.max(r[0], r[2]), Math.max(r[4], r[6])));
                }
            }
        });
        mView.setClipToOutline(circle || cornerRadius > 0 || corners[0] + corners[1] + corners[2] + corners[3] > 0);
    }

    public int getBackgroundColorNormal() {
        return backgroundColor[NORMAL] != null ? backgroundColor[NORMAL] : 0;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColor[NORMAL] = color;
        backgroundDrawable[NORMAL] = null;
        apply();
    }

    public int getBorderColorNormal() {
        return borderColor[NORMAL] != null ? borderColor[NORMAL] : 0;
    }

    public void setBorderColorNormal(int color) {
        borderColor[NORMAL] = color;
        apply();
    }

    public int getBorderWidthNormal() {
        return borderWidth[NORMAL];
    }

    public void setBorderWidthNormal(int width) {
        borderWidth[NORMAL] = width;
        apply();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        corners[0] = corners[1] = corners[2] = corners[3] = 0;
        apply();
    }
}
