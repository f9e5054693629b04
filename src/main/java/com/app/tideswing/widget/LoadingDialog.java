/*
 * A centered XPopup loading dialog whose layout is picked by a theme number and whose title text
 * can be replaced or hidden.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.beizi.ad.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingDialog extends CenterPopupView {
    private String content;
    private boolean isSingleProgress = false;
    /**
     * -1 by default; getImplLayoutId maps 1 and 2 to their own layouts and any other value to the
     * default layout.
     */
    private int customTheme = -1;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int customTheme) {
        super(context);
        this.customTheme = customTheme;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        // The content and the single-progress flag are read only here, so they must be set before
        // the dialog creates its view. An empty or null content keeps the layout's own title text.
        if (!TextUtils.isEmpty(content)) {
            tvTitle.setText(content);
        }
        if (isSingleProgress) {
            tvTitle.setVisibility(GONE);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void singleProgress() {
        this.isSingleProgress = true;
    }

    @Override
    protected int getImplLayoutId() {
        if (customTheme == 1) {
            return com.app.tideswing.R.layout.dialog_loading_3;
        } else if (customTheme == 2) {
            return com.app.tideswing.R.layout.dialog_loading_2;
        } else {
            return com.app.tideswing.R.layout.dialog_loading;
        }
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }
}
