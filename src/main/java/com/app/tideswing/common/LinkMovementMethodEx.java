/*
 * Handles taps on clickable spans in a TextView, taking over the base class's link handling for
 * down and up events. A down on a span selects that span's text and records when the press began.
 * An up on a span within 800 ms of that down first offers a URLSpan's address to the
 * LinkClickListener, and opens it through the span only when the listener returns false or is
 * absent. Touches that miss every span clear the selection and fall through to the base class.
 */
package com.app.tideswing.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementMethodEx extends LinkMovementMethod {
    /**
     * Down time of the last ACTION_DOWN, used on ACTION_UP to measure how long the press lasted.
     */
    private long downTime = 0;
    private LinkClickListener listener;

    public LinkMovementMethodEx(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = event.getDownTime();
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset lookup finds the character under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long eventTime = event.getEventTime() - downTime;
                    // Presses held 800 ms or longer are consumed without a click; e.g. down at
                    // 1000 and up at 1900 gives 900, which is ignored.
                    if (eventTime >= 800) return true;

                    if (spans[0] instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) spans[0];
                        if (listener != null && listener.onLinkClick(urlSpan.getURL()))
                            return true;
                        // Only URLSpans are clicked here; other ClickableSpans are consumed on up
                        // with no action.
                        spans[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN){
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }

                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface LinkClickListener {
        boolean onLinkClick(String url);
    }
}
