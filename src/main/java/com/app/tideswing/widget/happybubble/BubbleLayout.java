package com.app.tideswing.widget.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A rounded bubble with a triangular pointer ("look") on one edge. The pointer sits lookPosition
 * pixels from the start of that edge, is lookWidth wide at its base and lookLength long; the
 * content is padded so it stays inside the bubble.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private Look look = Look.BOTTOM;
    private int lookPosition;
    private int lookWidth;
    private int lookLength;
    private int bubbleRadius;
    private int bubbleColor = Color.WHITE;
    private int bubblePadding;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (12 * density);
        lookLength = (int) (8 * density);
        bubbleRadius = (int) (8 * density);
        bubblePadding = (int) (8 * density);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        initPadding();
    }

    private void initPadding() {
        int l = bubblePadding, t = bubblePadding, r = bubblePadding, b = bubblePadding;
        switch (look) {
            case LEFT: l += lookLength; break;
            case TOP: t += lookLength; break;
            case RIGHT: r += lookLength; break;
            case BOTTOM: b += lookLength; break;
        }
        setPadding(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        rect.set(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                look == Look.RIGHT ? w - lookLength : w, look == Look.BOTTOM ? h - lookLength : h);
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        Path arrow = new Path();
        float half = lookWidth / 2f;
        switch (look) {
            case TOP: {
                float c = clamp(lookPosition + half, rect.left + half, rect.right - half);
                arrow.moveTo(c - half, rect.top);
                arrow.lineTo(c, 0);
                arrow.lineTo(c + half, rect.top);
                break;
            }
            case BOTTOM: {
                float c = clamp(lookPosition + half, rect.left + half, rect.right - half);
                arrow.moveTo(c - half, rect.bottom);
                arrow.lineTo(c, h);
                arrow.lineTo(c + half, rect.bottom);
                break;
            }
            case LEFT: {
                float c = clamp(lookPosition + half, rect.top + half, rect.bottom - half);
                arrow.moveTo(rect.left, c - half);
                arrow.lineTo(0, c);
                arrow.lineTo(rect.left, c + half);
                break;
            }
            case RIGHT: {
                float c = clamp(lookPosition + half, rect.top + half, rect.bottom - half);
                arrow.moveTo(rect.right, c - half);
                arrow.lineTo(w, c);
                arrow.lineTo(rect.right, c + half);
                break;
            }
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private static float clamp(float v, float min, float max) {
        return max < min ? min : Math.max(min, Math.min(max, v));
    }

    public void setLook(Look look) {
        this.look = look;
        initPadding();
        invalidate();
    }

    public Look getLook() {
        return look;
    }

    /** Distance in pixels from the start of the pointer's edge to the pointer's base. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        initPadding();
        invalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }
}
