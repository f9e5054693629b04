/*
 * Keeps typed references to the views of a tools bar layout: four DefaultToolsBtn buttons, several
 * title and image views, a background view, and one included layout reached through its binding.
 * The subclass supplies every reference in one constructor call, and the included binding is then
 * linked as a child of this one.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.toolsbtn.DefaultToolsBtn;

public abstract class UserHomeToolsViewBinding extends ViewDataBinding {
  @NonNull
  public final DefaultToolsBtn btnBack;

  @NonNull
  public final DefaultToolsBtn btnMore;

  @NonNull
  public final DefaultToolsBtn btnSearch;

  @NonNull
  public final DefaultToolsBtn btnSetting;

  @NonNull
  public final LinearLayout centerTitle;

  @NonNull
  public final NiceImageView imgUserHeader;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * A binding for an included layout, not a view; it is registered as contained in the
   * constructor.
   */
  @NonNull
  public final ToolsRelationBtnBinding relationBtn;

  @NonNull
  public final ConstraintLayout rvToolContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vToolsBg;

  /**
   * Arguments are matched by position, so the subclass's casts must follow this order. Any two of
   * the four DefaultToolsBtn parameters could be swapped without a compile error.
   */
  protected UserHomeToolsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolsBtn btnBack, DefaultToolsBtn btnMore, DefaultToolsBtn btnSearch,
      DefaultToolsBtn btnSetting, LinearLayout centerTitle, NiceImageView imgUserHeader,
      ImageView ivVipFlag, ToolsRelationBtnBinding relationBtn, ConstraintLayout rvToolContent,
      TextView tvUserName, View vToolsBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.btnSetting = btnSetting;
    this.centerTitle = centerTitle;
    this.imgUserHeader = imgUserHeader;
    this.ivVipFlag = ivVipFlag;
    this.relationBtn = relationBtn;
    // Needs the field assigned first; afterwards relationBtn's rebinds and change notices go
    // through this binding.
    setContainedBinding(this.relationBtn);
    this.rvToolContent = rvToolContent;
    this.tvUserName = tvUserName;
    this.vToolsBg = vToolsBg;
  }
}
