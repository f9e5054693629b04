/*
 * Builds a horizontal row of one bulb icon followed by one gray text view per given string.
 * Callers can then recolor chosen texts, or attach click listeners to them, by index. setLightText
 * must run first, since the other two methods index into the text views it creates.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tideswing.R;
import com.app.tideswing.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LightUpLayout extends LinearLayout {

    /**
     * Holds only the text views, in argument order; the icon is not included, so index 0 is the
     * first text.
     */
    private List<TextView> tvs = new ArrayList<>();

    public LightUpLayout(Context context) {
        this(context, null);
    }

    public LightUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(lp);
    }

    // type:0表示灯亮,1表示灯灭
    public LightUpLayout setLightText(int type, String... texts) {
        // Each call rebuilds the row from scratch, dropping earlier views and their listeners.
        this.removeAllViews();
        if (tvs != null) tvs.clear();

        ImageView img = new ImageView(getContext());
        if (type == 1) {
            img.setBackgroundResource(R.drawable.icon_light_off);
        } else {
            img.setBackgroundResource(R.drawable.icon_light_yellow);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, AppUtil.dp2px(getContext(), 4), 0);
        img.setLayoutParams(lp);
        this.addView(img);

        // With no texts, the row holds only the icon.
        for (int i = 0; i < texts.length; i++) {
            TextView textView = new TextView(getContext());
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp2);
            textView.setText(texts[i]);
            textView.setTextColor(getResources().getColor(R.color.app_content_color_gray));
            textView.setTextSize(13);
            this.addView(textView);
            tvs.add(textView);
        }

        return this;
    }

    public LightUpLayout setLightTextColor(int color, int... colors) {
        // Each vararg value is a text index, not a color: setLightText(0, "a", "b",
        // "c").setLightTextColor(red, 1) colors only "b". An index past the list size throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < colors.length; i++) {
            tvs.get(colors[i]).setTextColor(color);
        }
        return this;
    }

    public void setClickListener(View.OnClickListener clickListener, int... colors) {
        for (int i = 0; i < colors.length; i++) {
            tvs.get(colors[i]).setOnClickListener(clickListener);
        }
    }
}
