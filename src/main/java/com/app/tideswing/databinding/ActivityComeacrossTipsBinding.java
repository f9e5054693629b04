package com.app.tideswing.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComeacrossTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvHey;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView ckY;

  @NonNull
  public final TextView ckN;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView tvResultTips;

  protected ActivityComeacrossTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleLeft, ScrollView scrollview, LinearLayout llContent, TextView tvHey, TextView tvContent, WebView webview, LinearLayout llCheck, TextView ckY, TextView ckN, LinearLayout llResult, ImageView imgResult, TextView tvResultTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.scrollview = scrollview;
    this.llContent = llContent;
    this.tvHey = tvHey;
    this.tvContent = tvContent;
    this.webview = webview;
    this.llCheck = llCheck;
    this.ckY = ckY;
    this.ckN = ckN;
    this.llResult = llResult;
    this.imgResult = imgResult;
    this.tvResultTips = tvResultTips;
  }

}
