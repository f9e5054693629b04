package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.ui.activity.SearchActivitiesActivity;
import com.lxj.xpopup.widget.LoadingView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final FrameLayout llLoading;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final TextView tvReload;

  @Bindable
  protected SearchActivitiesActivity mSearchActivitiesActivity;

  protected ActivitySearchActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRootContent, EditText etSearchContent, FrameLayout flTitle, ImageView ivClear, LinearLayout llLoadError, FrameLayout llLoading, LoadingView loading, MaterialHeader materialHeader, SmartRefreshLayout refreshLayout, RecyclerView rvActivities, TextView tvCancel, AppCompatTextView tvEmptyHint, TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootContent = clRootContent;
    this.etSearchContent = etSearchContent;
    this.flTitle = flTitle;
    this.ivClear = ivClear;
    this.llLoadError = llLoadError;
    this.llLoading = llLoading;
    this.loading = loading;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rvActivities = rvActivities;
    this.tvCancel = tvCancel;
    this.tvEmptyHint = tvEmptyHint;
    this.tvReload = tvReload;
  }

  public abstract void setSearchActivitiesActivity(@Nullable SearchActivitiesActivity searchActivitiesActivity);

  @Nullable
  public SearchActivitiesActivity getSearchActivitiesActivity() {
    return mSearchActivitiesActivity;
  }

}
