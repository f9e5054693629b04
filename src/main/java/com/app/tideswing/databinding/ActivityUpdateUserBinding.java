/*
 * Holds typed references to one layout's views: a clear ImageView, a save RTextView, a nickname
 * EditText with a tips text view, nickname and sex rows with two choice text views, title views, a
 * Toolbar and the content LinearLayout. The subclass finds these views and passes them to the
 * constructor, which stores each one after initialising the base binding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

public abstract class ActivityUpdateUserBinding extends ViewDataBinding {
  public final ImageView btnClear;

  public final RTextView btnSave;

  public final EditText etNickName;

  public final LinearLayout llContent;

  public final LinearLayout llNickname;

  public final LinearLayout llSex;

  public final TextView titleLeft;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView tvFamale;

  public final TextView tvMale;

  public final TextView tvNickNameTips;

  /**
   * The fields are final, so every view must be resolved before construction; the subclass shown
   * passes 0 local observable fields.
   */
  protected ActivityUpdateUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, RTextView btnSave, EditText etNickName, LinearLayout llContent,
      LinearLayout llNickname, LinearLayout llSex, TextView titleLeft, TextView titleText,
      Toolbar toolbar, TextView tvFamale, TextView tvMale, TextView tvNickNameTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.etNickName = etNickName;
    this.llContent = llContent;
    this.llNickname = llNickname;
    this.llSex = llSex;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvFamale = tvFamale;
    this.tvMale = tvMale;
    this.tvNickNameTips = tvNickNameTips;
  }
}
