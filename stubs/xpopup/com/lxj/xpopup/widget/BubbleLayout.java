package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for XPopup's BubbleLayout (com.lxj.xpopup, not served here): a frame drawn as a rounded
 * bubble with a triangular arrow ("look") on its top or bottom edge, lookPosition pixels from the left,
 * with an optional shadow. Children are padded to sit inside the bubble.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {
        TOP, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.BOTTOM;
    private int lookPosition = -1;
    private int lookWidth;
    private int lookLength;
    private int bubbleRadius;
    private int arrowRadius;
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.TRANSPARENT;
    private int shadowRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (12 * d);
        lookLength = (int) (8 * d);
        bubbleRadius = (int) (8 * d);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    private void updatePadding() {
        int s = shadowRadius;
        setPadding(s, s + (look == Look.TOP ? lookLength : 0), s, s + (look == Look.BOTTOM ? lookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int s = shadowRadius;
        RectF body = new RectF(s, s + (look == Look.TOP ? lookLength : 0),
                getWidth() - s, getHeight() - s - (look == Look.BOTTOM ? lookLength : 0));
        if (body.width() <= 0 || body.height() <= 0) return;
        float r = Math.min(bubbleRadius, Math.min(body.width(), body.height()) / 2f);
        float pos = lookPosition < 0 ? body.centerX() - lookWidth / 2f : lookPosition;
        pos = Math.max(body.left + r, Math.min(pos, body.right - r - lookWidth));
        path.reset();
        path.addRoundRect(body, r, r, Path.Direction.CW);
        Path arrow = new Path();
        if (look == Look.TOP) {
            arrow.moveTo(pos, body.top);
            arrow.lineTo(pos + lookWidth / 2f, body.top - lookLength);
            arrow.lineTo(pos + lookWidth, body.top);
        } else {
            arrow.moveTo(pos, body.bottom);
            arrow.lineTo(pos + lookWidth / 2f, body.bottom + lookLength);
            arrow.lineTo(pos + lookWidth, body.bottom);
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        paint.setColor(bubbleColor);
        if (shadowRadius > 0) paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        else paint.clearShadowLayer();
        canvas.drawPath(path, paint);
    }

    public Look getLook() {
        return look;
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
        invalidate();
    }

    public int getLookPosition() {
        return lookPosition;
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public int getLookLength() {
        return lookLength;
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
        invalidate();
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public int getArrowRadius() {
        return arrowRadius;
    }

    /** Kept for the callers; the arrow tip is drawn sharp. */
    public void setArrowRadius(int arrowRadius) {
        this.arrowRadius = arrowRadius;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        updatePadding();
        invalidate();
    }
}
