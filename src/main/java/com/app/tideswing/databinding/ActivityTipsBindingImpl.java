/*
 * Turns an inflated root into this layout's binding. mapBindings uses the static id table to fill
 * a six-slot array, with slot 0 for the root, and the private constructor hands each slot to the
 * base class cast to its type. The layout has no variables, so the dirty flag is the only state:
 * construction sets it and schedules a rebind, and executeBindings just clears it.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beizi.ad.R;

public class ActivityTipsBindingImpl extends ActivityTipsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131231792, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(2131232764, 3);
    sViewsWithIds.put(2131231720, 4);
    sViewsWithIds.put(2131231047, 5);
  }

  private long mDirtyFlags = -1L;

  public ActivityTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the root slot plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the table: R.id.progress maps to 2, so bindings[2] becomes progress, and the
    // root in bindings[0] becomes parent.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[5],
        (android.widget.LinearLayout) bindings[4],
        (android.widget.LinearLayout) bindings[1],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.ProgressBar) bindings[2],
        (android.view.View) bindings[3]
        );
    this.parent.setTag(null);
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
    // With no variable ids, every id reaches default and false is returned.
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
