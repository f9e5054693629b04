/*
 * Declares twenty-nine final view fields for one inflated layout: twenty TextViews, three
 * FrameLayouts, one Toolbar and five fields typed only as View. A concrete subclass calls the
 * protected constructor once with the views it found, and each one is stored unchanged. The root
 * view, binding component and local field count go to ViewDataBinding, which owns the rebind
 * machinery that the subclass drives.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {

  @NonNull public final TextView btnLogout;

  /**
   * flCache, flCheck and flNightMode are typed FrameLayout, so child views they contain are
   * reached through them rather than through fields of their own here.
   */
  @NonNull public final FrameLayout flCache;

  @NonNull public final FrameLayout flCheck;

  @NonNull public final FrameLayout flNightMode;

  @NonNull public final TextView informationCollectionList;

  @NonNull public final TextView informationShareList;

  /**
   * line, line1, line2, lineP and lineTopAbout are declared as plain View, so only View methods
   * are available on them without a cast.
   */
  @NonNull public final View line;

  @NonNull public final View line1;

  @NonNull public final View line2;

  @NonNull public final View lineP;

  @NonNull public final View lineTopAbout;

  @NonNull public final TextView rewardUs;

  @NonNull public final TextView titleLeft;

  @NonNull public final TextView titleText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvAbout;

  @NonNull public final TextView tvAccount;

  @NonNull public final TextView tvCacheSize;

  @NonNull public final TextView tvClearCache;

  @NonNull public final TextView tvComment;

  @NonNull public final TextView tvFeedBack;

  @NonNull public final TextView tvGenerate;

  @NonNull public final TextView tvNightMode;

  @NonNull public final TextView tvNotify;

  @NonNull public final TextView tvPrivacy;

  @NonNull public final TextView tvShareToWX;

  @NonNull public final TextView tvSticker;

  @NonNull public final TextView tvTeenMode;

  @NonNull public final TextView tvUserInfo;

  /**
   * Twenty-nine views are matched purely by position; since most are TextViews, passing two of
   * them in swapped order would compile and silently store each view in the other's field.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout, FrameLayout flCache, FrameLayout flCheck, FrameLayout flNightMode,
      TextView informationCollectionList, TextView informationShareList, View line, View line1,
      View line2, View lineP, View lineTopAbout, TextView rewardUs, TextView titleLeft,
      TextView titleText, Toolbar toolbar, TextView tvAbout, TextView tvAccount,
      TextView tvCacheSize, TextView tvClearCache, TextView tvComment, TextView tvFeedBack,
      TextView tvGenerate, TextView tvNightMode, TextView tvNotify, TextView tvPrivacy,
      TextView tvShareToWX, TextView tvSticker, TextView tvTeenMode, TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.flCache = flCache;
    this.flCheck = flCheck;
    this.flNightMode = flNightMode;
    this.informationCollectionList = informationCollectionList;
    this.informationShareList = informationShareList;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.lineP = lineP;
    this.lineTopAbout = lineTopAbout;
    this.rewardUs = rewardUs;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvCacheSize = tvCacheSize;
    this.tvClearCache = tvClearCache;
    this.tvComment = tvComment;
    this.tvFeedBack = tvFeedBack;
    this.tvGenerate = tvGenerate;
    this.tvNightMode = tvNightMode;
    this.tvNotify = tvNotify;
    this.tvPrivacy = tvPrivacy;
    this.tvShareToWX = tvShareToWX;
    this.tvSticker = tvSticker;
    this.tvTeenMode = tvTeenMode;
    this.tvUserInfo = tvUserInfo;
  }

}
