package com.app.tideswing.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ImageView titleLeft;

  public final TextView titleText;

  public final WebView webview;

  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView titleLeft, TextView titleText, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.webview = webview;
  }
}
