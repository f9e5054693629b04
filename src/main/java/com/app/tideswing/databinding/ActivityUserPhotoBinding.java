/*
 * Holds typed references to four views of one layout: an update text button, a PhotoView, a title
 * view and a Toolbar, each assigned once in the constructor after the base binding is set up.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lxj.xpopup.photoview.PhotoView;

public abstract class ActivityUserPhotoBinding extends ViewDataBinding {
  public final TextView btnUpdate;

  public final PhotoView imgPhoto;

  public final TextView titleLeft;

  public final Toolbar toolbar;

  protected ActivityUserPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpdate, PhotoView imgPhoto, TextView titleLeft, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.imgPhoto = imgPhoto;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
  }
}
