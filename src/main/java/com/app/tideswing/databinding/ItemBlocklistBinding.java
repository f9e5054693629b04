/*
 * Declares the three view fields and the bean variable of a block-list row. A subclass implements
 * setBlock and decides how the bean reaches the views.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tideswing.model.BlockBean;
import com.app.tideswing.widget.NiceImageView;

public abstract class ItemBlocklistBinding extends ViewDataBinding {
  public final NiceImageView imgPhoto;

  public final ImageView imgRight;

  public final TextView tvNickName;

  /**
   * Holds the bean last passed to setBlock; it stays null until a setter call stores one.
   */
  protected BlockBean.ListBean mBlock;

  protected ItemBlocklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView imgPhoto, ImageView imgRight, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.imgRight = imgRight;
    this.tvNickName = tvNickName;
  }

  public abstract void setBlock(BlockBean.ListBean block);
}
