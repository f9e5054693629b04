/*
 * Holds final references to every view and nested binding of an activity detail screen, so callers
 * reach them without searching the view tree. The class only stores what its subclass constructor
 * passes in. Six nested bindings (tips, user view, footer, header, header divider and light strip)
 * are also registered as contained bindings. That lets the ViewDataBinding base reach them when
 * this binding rebinds. Plain views such as the panel switch layout, the scroll view and the
 * emotion panel are stored without registration.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.QuickStickerEnter;
import com.app.tideswing.widget.album.AlbumDetailNestedScrollView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelView;

public abstract class PeerActDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final ActDetailViewTipsBinding actDetailViewTips;

  @NonNull
  public final ActDetailUserViewBinding activitiesUserView;

  @NonNull
  public final ImageView activitiesUserViewMask;

  @NonNull
  public final PanelSwitchLayout detailContentPsl;

  @NonNull
  public final ActDetailViewFooterBinding detailFooter;

  @NonNull
  public final ActivitiesDetailHeaderDividerBinding headerActivitiesDividerView;

  @NonNull
  public final ActivitiesDetailHeaderBinding headerActivitiesView;

  @NonNull
  public final RelativeContentContainer llCContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AlbumDetailNestedScrollView nsvContent;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final QuickStickerEnter quickStickerEnter;

  @NonNull
  public final ViewLightStripBinding strangerLight;

  @NonNull
  public final View vBottom;

  protected PeerActDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActDetailViewTipsBinding actDetailViewTips, ActDetailUserViewBinding activitiesUserView,
      ImageView activitiesUserViewMask, PanelSwitchLayout detailContentPsl,
      ActDetailViewFooterBinding detailFooter,
      ActivitiesDetailHeaderDividerBinding headerActivitiesDividerView,
      ActivitiesDetailHeaderBinding headerActivitiesView, RelativeContentContainer llCContainer,
      LinearLayout llContent, AlbumDetailNestedScrollView nsvContent, PanelView panelEmotion,
      QuickStickerEnter quickStickerEnter, ViewLightStripBinding strangerLight, View vBottom) {
    // The base class reserves _localFieldCount observable slots; the subclass passes 6, one per
    // nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actDetailViewTips = actDetailViewTips;
    // setContainedBinding reads the field just assigned, so the assignment must come first. It
    // makes this binding the child's container, so the child's rebind is tied to this one.
    setContainedBinding(this.actDetailViewTips);
    this.activitiesUserView = activitiesUserView;
    setContainedBinding(this.activitiesUserView);
    // The mask image and the other plain views below are only stored; setContainedBinding applies
    // to ViewDataBinding children alone.
    this.activitiesUserViewMask = activitiesUserViewMask;
    this.detailContentPsl = detailContentPsl;
    this.detailFooter = detailFooter;
    setContainedBinding(this.detailFooter);
    this.headerActivitiesDividerView = headerActivitiesDividerView;
    setContainedBinding(this.headerActivitiesDividerView);
    this.headerActivitiesView = headerActivitiesView;
    setContainedBinding(this.headerActivitiesView);
    this.llCContainer = llCContainer;
    this.llContent = llContent;
    this.nsvContent = nsvContent;
    this.panelEmotion = panelEmotion;
    this.quickStickerEnter = quickStickerEnter;
    this.strangerLight = strangerLight;
    setContainedBinding(this.strangerLight);
    this.vBottom = vBottom;
  }
}
