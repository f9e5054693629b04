package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.tideswing.widget.HomeRecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fHomeBg;

  @NonNull
  public final ImageView imgHomeBg;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final HomeRecyclerView rvCome;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView btnNotice;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fHomeBg, ImageView imgHomeBg, View vBottomBg, HomeRecyclerView rvCome, LinearLayout llNotice, TextView btnNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fHomeBg = fHomeBg;
    this.imgHomeBg = imgHomeBg;
    this.vBottomBg = vBottomBg;
    this.rvCome = rvCome;
    this.llNotice = llNotice;
    this.btnNotice = btnNotice;
  }

}
