/*
 * Builds the binding for this layout from its inflated root. mapBindings fills a ten-slot array
 * from the nine-entry id table and puts the root in slot 0. The base class has no field for the
 * root, so this class keeps it privately as mboundView0, and the other slots are cast to the base
 * class's types. The dirty flag is the only state: the constructor sets it through invalidateAll
 * and executeBindings clears it, because there are no variables or observed fields.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUpdateAccountBindingImpl extends ActivityUpdateAccountBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131232462, 1);
    sViewsWithIds.put(2131232453, 2);
    sViewsWithIds.put(2131231386, 3);
    sViewsWithIds.put(2131232577, 4);
    sViewsWithIds.put(2131231043, 5);
    sViewsWithIds.put(2131231387, 6);
    sViewsWithIds.put(2131232588, 7);
    sViewsWithIds.put(2131231070, 8);
    sViewsWithIds.put(2131231079, 9);
  }

  /**
   * -1 marks everything dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout mboundView0;

  public ActivityUpdateAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is one root slot plus nine id entries; bindings[9] is the highest slot read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityUpdateAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: 2131231043 maps to slot 5, so
    // bindings[5] becomes btnNext.
    super(bindingComponent, root, 0,
        (com.app.tideswing.widget.DisableButton) bindings[5],
        (com.app.tideswing.widget.DisableButton) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.FrameLayout) bindings[3],
        (android.widget.FrameLayout) bindings[6],
        (android.widget.TextView) bindings[2],
        (androidx.appcompat.widget.Toolbar) bindings[1],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the tag mapBindings used to recognise the root view.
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
