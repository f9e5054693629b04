package com.app.tideswing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners (0 radius draws it square).
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;
    private boolean circle;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(int cornerRadiusPx) {
        this.cornerRadius = cornerRadiusPx;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** Draws the image clipped to a circle inscribed in the view (true) or by the corner radius. */
    public void isCircle(boolean isCircle) {
        this.circle = isCircle;
        invalidate();
    }

    /** Width in pixels of the image shown, before scaling; 0 without one. */
    public int getSourceImgFileWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicWidth(), 0);
    }

    /** Height in pixels of the image shown, before scaling; 0 without one. */
    public int getSourceImgFileHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicHeight(), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0 && !circle) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
