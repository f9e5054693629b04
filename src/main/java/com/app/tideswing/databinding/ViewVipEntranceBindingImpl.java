package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public class ViewVipEntranceBindingImpl extends ViewVipEntranceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"view_vip_entrance_expire", "view_vip_entrance_first", "view_vip_entrance_normal"}, new int[] {1, 2, 3}, new int[] {R.layout.view_vip_entrance_expire, R.layout.view_vip_entrance_first, R.layout.view_vip_entrance_normal});
    sViewsWithIds = new SparseIntArray();
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewVipEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewVipEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.app.tideswing.databinding.ViewVipEntranceExpireBinding) bindings[1]
        , (com.app.tideswing.databinding.ViewVipEntranceFirstBinding) bindings[2]
        , (com.app.tideswing.databinding.ViewVipEntranceNormalBinding) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.layoutVipEntranceFirst);
    setContainedBinding(this.layoutVipEntranceNormal);
    setContainedBinding(this.layoutVipEntranceExpire);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    layoutVipEntranceFirst.invalidateAll();
    layoutVipEntranceNormal.invalidateAll();
    layoutVipEntranceExpire.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutVipEntranceFirst.hasPendingBindings()) {
      return true;
    }
    if (layoutVipEntranceNormal.hasPendingBindings()) {
      return true;
    }
    if (layoutVipEntranceExpire.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutVipEntranceFirst);
    executeBindingsOn(layoutVipEntranceNormal);
    executeBindingsOn(layoutVipEntranceExpire);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
