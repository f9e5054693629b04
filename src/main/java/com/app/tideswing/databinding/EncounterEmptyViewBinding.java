package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncounterEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNewUserContent;

  @NonNull
  public final RecyclerView rcOldUserContent;

  @NonNull
  public final ImageView ivEncounterEmptyVipFlag;

  protected EncounterEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llNewUserContent, RecyclerView rcOldUserContent, ImageView ivEncounterEmptyVipFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNewUserContent = llNewUserContent;
    this.rcOldUserContent = rcOldUserContent;
    this.ivEncounterEmptyVipFlag = ivEncounterEmptyVipFlag;
  }

}
