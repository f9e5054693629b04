package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for GuideView's Guide (com.binioter.guideview, binIoter/GuideView, not served here): show()
 * lays a mask over the activity, in the builder's colour and alpha, with a rounded hole around the
 * target view (grown by the padding) and each component's view beside the hole; a touch on it, or
 * dismiss(), takes it away. The listener hears onShown and onDismiss.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (mask != null || activity == null || activity.isFinishing() || builder.targetView == null) return;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return;
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View v = c.getView(inflater);
            if (v == null) continue;
            mask.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mask.placed.add(c);
        }
        host.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.enterAnimationId != 0) mask.startAnimation(AnimationUtils.loadAnimation(activity, builder.enterAnimationId));
        if (builder.onVisibilityChangedListener != null) builder.onVisibilityChangedListener.onShown();
    }

    public void dismiss() {
        MaskView shown = mask;
        if (shown == null) return;
        mask = null;
        Runnable remove = () -> {
            if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
            if (builder.onVisibilityChangedListener != null) builder.onVisibilityChangedListener.onDismiss();
        };
        if (builder.exitAnimationId == 0) {
            remove.run();
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(shown.getContext(), builder.exitAnimationId);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shown.post(remove);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shown.startAnimation(exit);
    }

    private final class MaskView extends FrameLayout {
        final List<Component> placed = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            int color = builder.fullingColorId != 0 ? ContextCompat.getColor(context, builder.fullingColorId) : Color.BLACK;
            paint.setColor(color);
            paint.setAlpha(builder.alpha);
        }

        private void findHole() {
            int[] at = new int[2], me = new int[2];
            builder.targetView.getLocationInWindow(at);
            getLocationInWindow(me);
            float p = builder.highTargetPadding;
            hole.set(at[0] - me[0] - p, at[1] - me[1] - p,
                    at[0] - me[0] + builder.targetView.getWidth() + p, at[1] - me[1] + builder.targetView.getHeight() + p);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            findHole();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount() && i < placed.size(); i++) {
                View v = getChildAt(i);
                Component c = placed.get(i);
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                float x, y;
                boolean vertical = c.getAnchor() == Component.ANCHOR_TOP || c.getAnchor() == Component.ANCHOR_BOTTOM;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = hole.left - w;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = hole.right;
                        break;
                    default:
                        x = fit(c.getFitPosition(), hole.left, hole.right, w);
                }
                switch (c.getAnchor()) {
                    case Component.ANCHOR_TOP:
                        y = hole.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        y = hole.bottom;
                        break;
                    default:
                        y = vertical ? hole.top : fit(c.getFitPosition(), hole.top, hole.bottom, h);
                }
                int px = (int) (x + c.getXOffset() * density), py = (int) (y + c.getYOffset() * density);
                v.layout(px, py, px + w, py + h);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == Component.FIT_END) return end - size;
            if (fit == Component.FIT_CENTER) return (start + end - size) / 2f;
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, builder.highTargetCorner, builder.highTargetCorner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}
