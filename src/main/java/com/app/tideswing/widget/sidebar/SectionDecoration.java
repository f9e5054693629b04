package com.app.tideswing.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a list: a header of headerHeight above the first row of each group (the rows
 * whose GroupListener name differs from the row before), and the current group's header pinned
 * at the top, pushed up by the next one.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener listener;
    private final int headerHeight;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textLeft;

    public SectionDecoration(Context context, int headerHeight, GroupListener listener) {
        this.listener = listener;
        this.headerHeight = headerHeight;
        float density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.WHITE);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(14 * density);
        textLeft = (int) (16 * density);
    }

    private String name(int position) {
        if (position < 0) {
            return null;
        }
        return listener.groupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String current = name(position);
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        return position == 0 || !current.equals(name(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String previous = null;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String group = name(position);
            if (TextUtils.isEmpty(group) || group.equals(previous)) {
                continue;
            }
            previous = group;
            int bottom = Math.max(headerHeight, view.getTop());
            int next = position + 1;
            if (next < state.getItemCount() && !group.equals(name(next)) && view.getBottom() < bottom) {
                bottom = view.getBottom();
            }
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = top + (headerHeight - fm.bottom - fm.top) / 2f;
            c.drawText(group, left + textLeft, baseline, textPaint);
        }
    }
}
