/*
 * Builds this layout's binding. mapBindings reads the four-entry id table into a five-slot array
 * whose slot 0 is the root RelativeLayout, kept privately as mboundView0, and the constructor
 * casts the other slots to the base class's types. The dirty flag is the only state: it is set on
 * construction and cleared by executeBindings, since no variables exist.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUserPhotoBindingImpl extends ActivityUserPhotoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131231521, 1);
    sViewsWithIds.put(2131231080, 2);
    sViewsWithIds.put(2131232462, 3);
    sViewsWithIds.put(2131232453, 4);
  }

  private long mDirtyFlags = -1L;

  private final RelativeLayout mboundView0;

  public ActivityUserPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the root slot plus four table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityUserPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The PhotoView comes from slot 1 and the update button from slot 2, though the base class
    // takes the button first.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[2],
        (com.lxj.xpopup.photoview.PhotoView) bindings[1],
        (android.widget.TextView) bindings[4],
        (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and asks for a rebind, so pending bindings stay reported until
    // executeBindings runs.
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
