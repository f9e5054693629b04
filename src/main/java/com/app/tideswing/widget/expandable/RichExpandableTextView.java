/*
 * Shows rich text in an inflated content view capped at 15 lines, with a label that expands or
 * collapses it when the layout is clicked. setText estimates the line count itself: it splits the
 * text on "<br/>" and measures the pieces with a Paint copied from the content view against
 * textViewWidthPx. It then caches a status per position in mCollapsedStatus: 1 means the text
 * fits, 2 collapsed, 3 expanded. onClick only flips between 2 and 3 and reports each flip to the
 * listener. Inflation in onFinishInflate must happen before setText, and the width, link color and
 * click listener should be set before it too.
 */
package com.app.tideswing.widget.expandable;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tideswing.R;
import com.app.tideswing.utils.RichTextUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichExpandableTextView extends LinearLayout implements View.OnClickListener {
/** The TextView to show expand collapse status message. */
private  TextView  tv_expand_or_collapse;

/** The TextView to show the content text. */
private  NoScrollTextView tv_expandable_content;

/** The hash map holding the collapsed statuses. */
private Map<Integer, Integer> mCollapsedStatus = new HashMap<>();

/** The index of current text, for use as key in mCollapsedStatus */
private int position;

/**
 * Available width in pixels that the line estimate measures against; it stays 0 until
 * setTextViewWidthPx is called.
 */
private float textViewWidthPx;
/**
 * Link color and listener are handed to RichTextUtil.initRichText on each setText, so they only
 * affect text set after setRichTextClickListener.
 */
private RichTextUtil.RichTextClickListener listener;
private int linkColor;

/**
 * When true, every setText drops the cached status for its position and measures again, so
 * expanded text returns to collapsed.
 */
private boolean forceRefresh;

/**
 * Only onClick notifies this listener; setText restoring a status does not.
 */
private ExpandStatusChangedListener expandStatusChangedListener;

/**
 * <p>Description  : callback when expand-status changed.</p>
 */
public interface ExpandStatusChangedListener {
    /**
     * <p>Method Description  : onChanged.</p>
     *
     * @param isExpanded true when the text has just been expanded, false when collapsed.
     */
    void onChanged(boolean isExpanded);
}


/**
 * Every constructor reaches init, so the view starts vertical and hidden.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public RichExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
}

/**
 * The caller's map is used directly as the status store, so views sharing it keep each position's
 * expanded state across rebinding; it must not be null, since setText and onClick read and write
 * it.
 */
public void setCollapsedStatus(HashMap<Integer,Integer> collapsedStatus) {
    mCollapsedStatus = collapsedStatus;
}

public void setTextViewWidthPx(float textViewWidthPx) {
    this.textViewWidthPx = textViewWidthPx;
}

public void setForceRefresh(boolean forceRefresh) {
    this.forceRefresh = forceRefresh;
}

public void setExpandStatusChangedListener(ExpandStatusChangedListener expandStatusChangedListener) {
    this.expandStatusChangedListener = expandStatusChangedListener;
}

public RichExpandableTextView(Context context) {
    this(context, null);
}

public RichExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
}

@Override
public void setOrientation(int orientation) {
    // The content must stack above the toggle label, so any horizontal orientation, from a call or
    // a layout attribute, throws.
    if (LinearLayout.HORIZONTAL == orientation) {
        throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
}

private void init(AttributeSet attrs) {
    setOrientation(LinearLayout.VERTICAL);
    // Hidden until setText receives non-empty text.
    setVisibility(GONE);
}

@Override
protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only after this runs; calling setText earlier would dereference null
    // views.
    findViews();
}

/**
 * 初始化子view
 */
private void findViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attaches R.layout.quote's children directly to this layout.
    inflater.inflate(R.layout.quote, this);

    tv_expandable_content = (NoScrollTextView) findViewById(R.id.tv_expandable_content);
    tv_expand_or_collapse = (TextView) findViewById(R.id.tv_expand_or_collapse);
    // The listener is on the whole layout, so a tap anywhere in it toggles, not just on the label.
    setOnClickListener(this);
}

public void setRichTextClickListener(int linkColor , RichTextUtil.RichTextClickListener listener){
    this.linkColor = linkColor;
    this.listener = listener;
}

public void setText(String text){
        setText(text, 0);
}

public void setText(String text, int position) {
    // Null text is measured and set as empty text, so it only hides the view.
    if (text == null) text = "";
    // A null status counts as "not measured yet" below, forcing a fresh estimate.
    if (forceRefresh) {
        //强制刷新 每次都需要去计算
        mCollapsedStatus.put(position,null);
    }
    this.position = position;
    Integer collapsedStatus = mCollapsedStatus.get(position);
    // The collapsed cap; onClick repeats the literal 15 when collapsing, so the two must change
    // together.
    int defaultCount =  15;
    if (collapsedStatus == null) {
            // The cap applies only above 15 estimated lines: 16 lines give status 2 with the label
            // shown, while exactly 15 gives status 1 with no label.
            if (getLineCount(text) > defaultCount) {
                tv_expandable_content.setMaxLines(defaultCount);
                tv_expand_or_collapse.setVisibility(VISIBLE);
                tv_expand_or_collapse.setText("展开");
                mCollapsedStatus.put(position,2);
            } else {
                // The cap is still applied to text judged to fit, in case the estimate undercounts
                // the rendered lines.
                tv_expandable_content.setMaxLines(defaultCount);
                tv_expand_or_collapse.setVisibility(GONE);
                mCollapsedStatus.put(position,1);
            }

    } else {
        //初始化
        switch (collapsedStatus) {
            //纯文本
            case 1:
                tv_expandable_content.setMaxLines(defaultCount);
                tv_expand_or_collapse.setVisibility(GONE);
                break;
            //收起
            case 2:
                tv_expandable_content.setMaxLines(defaultCount);
                tv_expand_or_collapse.setVisibility(VISIBLE);
                tv_expand_or_collapse.setText("展开");
                break;
            //展开
            case 3:
                // Expanded removes the line limit entirely.
                tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
                tv_expand_or_collapse.setVisibility(VISIBLE);
                tv_expand_or_collapse.setText("收起");
                break;
        }
    }
    // Text is applied after the max-lines choice, using whatever link color and listener are
    // current.
    RichTextUtil.initRichText(tv_expandable_content, text, linkColor, listener);
    // Empty or null text hides the whole layout.
    setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
}

@Override
@SensorsDataInstrumented
public void onClick(View view) {
    // The status is unboxed, so setText must have run for the current position first; status 1
    // falls through both cases and changes nothing.
    int collapsedStatus = mCollapsedStatus.get(position);
    switch (collapsedStatus) {
        case 2:
            tv_expand_or_collapse.setText("收起");
            tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
            mCollapsedStatus.put(position, 3);
            if (expandStatusChangedListener != null) {
                expandStatusChangedListener.onChanged(true);
            }
            break;
        case 3:
            tv_expand_or_collapse.setText("展开");
            tv_expandable_content.setMaxLines(15);
            mCollapsedStatus.put(position, 2);
            if (expandStatusChangedListener != null) {
                expandStatusChangedListener.onChanged(false);
            }
            break;
    }
    // The click is tracked for analytics even when status 1 ignores it.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
}


    /**
    * <p>Method Description  : 获取当前文章内容总行数.</p>
    *
    * @param content text
    */
    public int getLineCount(String content) {
        // The Paint copies the content view's size and typeface so measured widths approximate the
        // rendered ones.
        Paint textViewPaint = new Paint();
        textViewPaint.setTextSize(tv_expandable_content.getTextSize());
        textViewPaint.setTypeface(tv_expandable_content.getTypeface());

        int count = 0;
        // Each returned string is one estimated line; the loop below adds the occurrences of
        // "<br/>" inside any line that is not just "<br/>".
        List<String> strings = splitWordsIntoStringsThatFit(content, textViewWidthPx, textViewPaint);
        count = strings.size();
        for (String s : strings) {
            if (s != null && s.contains("<br/>") && !"<br/>".equals(s)) {
                count = count + getStringCount("<br/>", s);
            }
        }
        return count;
    }

    /**
     * <p>Method Description  : 给定一个字符串中，查找目标字符串存在的次数.</p>
     *
     * @param targetStr  the target str
     * @param content  the content
    */
    private int getStringCount(String targetStr, String content) {
        // The target is compiled as a regex; "<br/>" has no metacharacters, so it matches
        // literally, and non-overlapping matches are counted.
        Pattern p = Pattern.compile(targetStr);
        Matcher m = p.matcher(content);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    public static List<String> splitWordsIntoStringsThatFit(String text,
                                                    float maxWinWidth, Paint textViewPaint) {
        List<String> words = new ArrayList<String>();
        List<String> lineText = new ArrayList<String>();
        // String.split drops trailing empty pieces, but empty pieces between breaks become "\n"
        // below so each still counts as a line: "a<br/><br/>b" gives a, "\n", b, which is three
        // lines.
        String[] split = text.split("<br/>");
        for (String s : split) {
            if ("".equals(s)) {
                s = "\n";
            }
            float measureText = textViewPaint.measureText(s);
            // A piece strictly narrower than the width is one line and bypasses the pending
            // buffer.
            if (measureText < maxWinWidth) {
                words.add(s);
            } else {
                List<String> subs = splitIntoStringsThatFit(s, maxWinWidth, textViewPaint);
                for (String sub : subs) {
                    processFitChunk(maxWinWidth, textViewPaint, words, lineText, sub);
                }
            }
        }
        // lineText is not flushed between pieces, only when a chunk overflows, so the last pending
        // line is added here.
        if (!lineText.isEmpty()) {
            words.addAll(lineText);
        }
        return words ;
    }

    private static List<String> splitIntoStringsThatFit(String s, float width, Paint paint) {
        // Empty or already fitting text returns a single-element fixed-size list.
        boolean b = TextUtils.isEmpty(s)
                || paint.measureText(s) <= width;

        if (b) {
            return Arrays.asList(s);
        }

        List<String> result = new ArrayList<>();

        int start = 0;
        // Grows a substring one character at a time; once it reaches the width, the part before
        // its last character becomes a chunk and that character starts the next one. With a width
        // of 3.5 characters, "abcdefg" gives abc, def, g.
        for (int pos = 1; pos <= s.length(); pos++) {

            String str = s.substring(start, pos);

            if (paint.measureText(str) >= width) {
                result.add(s.substring(start, pos - 1));
                start = pos - 1;
            }

            // Runs after the cut check in the same pass, so the final remainder includes the last
            // character.
            if (pos == s.length()) {
                result.add(s.substring(start, pos));
            }
        }

        return result;
}

    private static void processFitChunk(float maxWinWidth, Paint textViewPaint, List<String> words, List<String> lineText, String sub) {
        lineText.add(sub);
        // Candidate line width is measured with the pending chunks joined by spaces.
        float lineWidth = textViewPaint.measureText(TextUtils.join(" ", lineText));

        // When the new chunk overflows or is "\n", the pending chunks without it become one line
        // and it starts the next: chunks c1, c2 of a piece twice the width give "c1" here and "c2"
        // at the final flush.
        if (lineWidth >= maxWinWidth || "\n".equals(sub)) {
            lineText.remove(lineText.size() - 1);
            words.add(TextUtils.join(" ", lineText));
            lineText.clear();
            lineText.add(sub);
        }
    }
}
