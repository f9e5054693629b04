package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.CommWebView;

public abstract class ActivityCommWebPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView titleLeft;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final ImageView webPageClose;
    @NonNull
    public final ItemPageStateDefaultBinding webPageState;
    @NonNull
    public final CommWebView webview;

    protected ActivityCommWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView titleLeft, TextView titleText, RelativeLayout toolbar, ImageView webPageClose, ItemPageStateDefaultBinding webPageState, CommWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLeft = titleLeft;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.webPageClose = webPageClose;
        this.webPageState = webPageState;
        this.webview = webview;
    }

}
