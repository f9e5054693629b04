package com.app.tideswing.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFraudGuideBinding extends ViewDataBinding {
  public final CheckBox ckN;

  public final CheckBox ckY;

  public final ImageView imgResult;

  public final LinearLayout llCheck;

  public final LinearLayout llContent;

  public final LinearLayout llResult;

  public final ScrollView scrollview;

  public final ImageView titleLeft;

  public final TextView tvResultTips;

  public final WebView webview;

  protected ActivityFraudGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox ckN, CheckBox ckY, ImageView imgResult, LinearLayout llCheck, LinearLayout llContent, LinearLayout llResult, ScrollView scrollview, ImageView titleLeft, TextView tvResultTips, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckN = ckN;
    this.ckY = ckY;
    this.imgResult = imgResult;
    this.llCheck = llCheck;
    this.llContent = llContent;
    this.llResult = llResult;
    this.scrollview = scrollview;
    this.titleLeft = titleLeft;
    this.tvResultTips = tvResultTips;
    this.webview = webview;
  }
}
