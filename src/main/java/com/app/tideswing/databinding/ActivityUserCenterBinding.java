/*
 * Holds typed references to one layout's views: a NiceImageView photo, five RelativeLayout rows,
 * their value text views, title views, a Toolbar and an info text view. The subclass resolves the
 * views and passes them to the constructor, which assigns each final field after the base binding
 * is set up. Callers then read the fields directly instead of looking the views up.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.NiceImageView;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  public final NiceImageView imgPhoto;

  public final RelativeLayout rlBirthday;

  public final RelativeLayout rlCity;

  public final RelativeLayout rlNickname;

  public final RelativeLayout rlPhoto;

  public final RelativeLayout rlSex;

  public final TextView titleLeft;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView tvBirthday;

  public final TextView tvCity;

  public final TextView tvNickName;

  public final TextView tvSex;

  public final TextView tvUserInfo;

  /**
   * Takes fourteen views in field order; the subclass shown supplies 0 local observable fields.
   */
  protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView imgPhoto, RelativeLayout rlBirthday, RelativeLayout rlCity,
      RelativeLayout rlNickname, RelativeLayout rlPhoto, RelativeLayout rlSex, TextView titleLeft,
      TextView titleText, Toolbar toolbar, TextView tvBirthday, TextView tvCity,
      TextView tvNickName, TextView tvSex, TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.rlBirthday = rlBirthday;
    this.rlCity = rlCity;
    this.rlNickname = rlNickname;
    this.rlPhoto = rlPhoto;
    this.rlSex = rlSex;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvUserInfo = tvUserInfo;
  }
}
