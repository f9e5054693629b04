/*
 * Creates this layout's binding from an inflated root. mapBindings reads the fourteen-entry id
 * table into a fifteen-slot array and puts the root LinearLayout in slot 0. The base class exposes
 * no root field, so the root is kept here as mboundView0, and the other slots are cast to the base
 * class's types in its parameter order. There are no variables or observable fields, so the only
 * state is the dirty flag, set by invalidateAll on construction and cleared by executeBindings.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131232462, 1);
    sViewsWithIds.put(2131232453, 2);
    sViewsWithIds.put(2131232457, 3);
    // The table is in slot order, not field order: this id takes slot 4, which becomes rlPhoto.
    sViewsWithIds.put(2131232186, 4);
    sViewsWithIds.put(2131232662, 5);
    sViewsWithIds.put(2131231521, 6);
    sViewsWithIds.put(2131232185, 7);
    sViewsWithIds.put(2131232583, 8);
    sViewsWithIds.put(2131232189, 9);
    sViewsWithIds.put(2131232619, 10);
    sViewsWithIds.put(2131232173, 11);
    sViewsWithIds.put(2131232501, 12);
    sViewsWithIds.put(2131232178, 13);
    sViewsWithIds.put(2131232515, 14);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public ActivityUserCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 equals the root slot plus fourteen table entries; bindings[14] is the last slot read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityUserCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, bindings[6] becomes imgPhoto and bindings[14] becomes tvCity, matching the
    // slots the table gave their ids.
    super(bindingComponent, root, 0,
        (com.app.tideswing.widget.NiceImageView) bindings[6],
        (android.widget.RelativeLayout) bindings[11],
        (android.widget.RelativeLayout) bindings[13],
        (android.widget.RelativeLayout) bindings[7],
        (android.widget.RelativeLayout) bindings[4],
        (android.widget.RelativeLayout) bindings[9],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[1],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that writes the flag, so a call from another thread sees the
      // latest value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      default:
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
