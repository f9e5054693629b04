/*
 * Gives an input screen's code direct, typed access to thirty-six views of one layout. These
 * include image and recycler views, constraint and frame layouts, RTextView and RView widgets,
 * panel containers from the imported panel library and several of the app's own widgets. A
 * subclass maps each view out of the inflated tree and passes all thirty-six to the protected
 * constructor in one call. After that the final fields never change, and this class only stores
 * them. The int count goes to the base binding unchanged.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.BackgroundCreateView;
import com.app.tideswing.widget.InputNScrollView;
import com.app.tideswing.widget.LayeredCloseView;
import com.app.tideswing.widget.SelectionListenerEditText;
import com.app.tideswing.widget.StaticTipsBubbleLayout;
import com.app.tideswing.widget.VideoCoverView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public abstract class ActivityHomeInputBinding extends ViewDataBinding {
  /**
   * Three of the first four fields are ImageViews, so they differ only by their position in the
   * constructor, not by type.
   */
  @NonNull
  public final ImageView activitiesBgStyleLine;

  @NonNull
  public final RecyclerView activitiesBgStyleList;

  @NonNull
  public final ImageView activitiesBgStyleMask;

  @NonNull
  public final ImageView activitiesDetailMask;

  @NonNull
  public final BackgroundCreateView bgCreateView;

  @NonNull
  public final ConstraintLayout bgtTitleBar;

  @NonNull
  public final RTextView btnActivitiesState;

  @NonNull
  public final RTextView btnPush;

  @NonNull
  public final RTextView btnPushBottom;

  @NonNull
  public final LinearLayout btnVipFilter;

  @NonNull
  public final StaticTipsBubbleLayout bubbleVipFilterTips;

  @NonNull
  public final View contentBottonLine;

  /**
   * contentView, panelContainer, panelEmotion and panelSwitchLayout all come from the imported
   * panel library, so the layout must use those exact classes or the subclass cast fails.
   */
  @NonNull
  public final RelativeContentContainer contentView;

  /**
   * Held by its concrete SelectionListenerEditText type, so that widget's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final SelectionListenerEditText etContent;

  /**
   * Declared as a RelativeLayout, so Toolbar methods are not available through this field.
   */
  @NonNull
  public final RelativeLayout fToolbar;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final FrameLayout flTakeStyle;

  @NonNull
  public final ImageView imgAddPhoto;

  @NonNull
  public final ImageView imgTakePhoto;

  /**
   * Spelled with its full package name, yet it is the same ImageView class as the other image
   * fields.
   */
  @NonNull
  public final android.widget.ImageView imgTakeStyle;

  @NonNull
  public final RView imgTakeStyleSelected;

  @NonNull
  public final ConstraintLayout inputBottomCl;

  @NonNull
  public final RView ivBGBtnPoint;

  @NonNull
  public final ImageView ivVipFilter;

  /**
   * Also spelled with its full package name, but it is the same PanelContainer type the
   * constructor parameter uses.
   */
  @NonNull
  public final com.effective.android.panel.view.panel.PanelContainer panelContainer;

  @NonNull
  public final com.effective.android.panel.view.panel.PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final View pointByContent;

  /**
   * Declared as a CardView, so card methods such as corner radius and elevation apply through this
   * field.
   */
  @NonNull
  public final CardView rlInput;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final InputNScrollView scorllview;

  @NonNull
  public final ConstraintLayout scorllviewContent;

  @NonNull
  public final LayeredCloseView titleLeft;

  @NonNull
  public final View titleLine;

  @NonNull
  public final View titleMask;

  /**
   * This is the last field and last parameter, and the subclass passes its slot 10 here.
   */
  @NonNull
  public final VideoCoverView videoCoverView;

  /**
   * Parameters are positional and must stay in the declared field order shared with the subclass's
   * argument list. Many share a type, such as the ImageViews or the three RTextViews, so swapping
   * two of them compiles and casts fine but silently binds the wrong view.
   */
  protected ActivityHomeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activitiesBgStyleLine, RecyclerView activitiesBgStyleList,
      ImageView activitiesBgStyleMask, ImageView activitiesDetailMask,
      BackgroundCreateView bgCreateView, ConstraintLayout bgtTitleBar,
      RTextView btnActivitiesState, RTextView btnPush, RTextView btnPushBottom,
      LinearLayout btnVipFilter, StaticTipsBubbleLayout bubbleVipFilterTips, View contentBottonLine,
      RelativeContentContainer contentView, SelectionListenerEditText etContent,
      RelativeLayout fToolbar, FrameLayout flTakePhoto, FrameLayout flTakeStyle,
      ImageView imgAddPhoto, ImageView imgTakePhoto, ImageView imgTakeStyle,
      RView imgTakeStyleSelected, ConstraintLayout inputBottomCl, RView ivBGBtnPoint,
      ImageView ivVipFilter, PanelContainer panelContainer, PanelView panelEmotion,
      PanelSwitchLayout panelSwitchLayout, View pointByContent, CardView rlInput,
      RecyclerView rvPhoto, InputNScrollView scorllview, ConstraintLayout scorllviewContent,
      LayeredCloseView titleLeft, View titleLine, View titleMask, VideoCoverView videoCoverView) {
    // The count reaches the base class before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesBgStyleLine = activitiesBgStyleLine;
    this.activitiesBgStyleList = activitiesBgStyleList;
    this.activitiesBgStyleMask = activitiesBgStyleMask;
    this.activitiesDetailMask = activitiesDetailMask;
    this.bgCreateView = bgCreateView;
    this.bgtTitleBar = bgtTitleBar;
    this.btnActivitiesState = btnActivitiesState;
    this.btnPush = btnPush;
    this.btnPushBottom = btnPushBottom;
    this.btnVipFilter = btnVipFilter;
    this.bubbleVipFilterTips = bubbleVipFilterTips;
    this.contentBottonLine = contentBottonLine;
    this.contentView = contentView;
    this.etContent = etContent;
    this.fToolbar = fToolbar;
    this.flTakePhoto = flTakePhoto;
    this.flTakeStyle = flTakeStyle;
    this.imgAddPhoto = imgAddPhoto;
    this.imgTakePhoto = imgTakePhoto;
    this.imgTakeStyle = imgTakeStyle;
    this.imgTakeStyleSelected = imgTakeStyleSelected;
    this.inputBottomCl = inputBottomCl;
    this.ivBGBtnPoint = ivBGBtnPoint;
    this.ivVipFilter = ivVipFilter;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.pointByContent = pointByContent;
    this.rlInput = rlInput;
    this.rvPhoto = rvPhoto;
    this.scorllview = scorllview;
    this.scorllviewContent = scorllviewContent;
    this.titleLeft = titleLeft;
    this.titleLine = titleLine;
    this.titleMask = titleMask;
    this.videoCoverView = videoCoverView;
  }
}
