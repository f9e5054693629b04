/*
 * Creates this layout's binding from an inflated root. mapBindings reads the eight-entry id table
 * into a nine-slot array whose slot 0 is the root FrameLayout, which becomes parent. The private
 * constructor then casts each slot to the base class's type. There are no variables or observable
 * fields, so the only state is the dirty flag: invalidateAll sets it at construction and
 * executeBindings clears it.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beizi.ad.R;

public class ActivityUpdateBindingImpl extends ActivityUpdateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131232527, 1);
    sViewsWithIds.put(2131231792, 2);
    // This entry takes its id from an imported R class field rather than a literal, and it fills
    // slot 3, which becomes progress.
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(2131232764, 4);
    sViewsWithIds.put(2131231720, 5);
    sViewsWithIds.put(2131231016, 6);
    sViewsWithIds.put(2131232835, 7);
    sViewsWithIds.put(2131231080, 8);
  }

  private long mDirtyFlags = -1L;

  public ActivityUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[8],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.ProgressBar) bindings[3],
        (android.widget.TextView) bindings[1],
        (android.view.View) bindings[4],
        (android.view.View) bindings[7]
        );
    this.parent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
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
      // Only clears the flag, because there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
