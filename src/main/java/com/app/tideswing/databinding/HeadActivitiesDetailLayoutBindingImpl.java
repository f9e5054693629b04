/*
 * Binds a ConstraintLayout-rooted layout to the thirteen views declared by its superclass. The
 * public constructor has mapBindings walk the root into a fourteen-slot array, with one slot for
 * the root and one for each id in sViewsWithIds. The private constructor then casts each slot and
 * passes it on in the superclass's parameter order. There are no variables or observable fields,
 * so the only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.R;
import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.VideoCoverView;

public class HeadActivitiesDetailLayoutBindingImpl extends HeadActivitiesDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are listed here, 1 to 13. The constructor depends
        // on them, so changing one means changing the matching bindings index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activitiesBg, 1);
        sViewsWithIds.put(R.id.activitiesContentPoint, 2);
        sViewsWithIds.put(R.id.lluserHead, 3);
        sViewsWithIds.put(R.id.img_photo, 4);
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.ivShareActivities, 8);
        sViewsWithIds.put(R.id.imgMore, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
        sViewsWithIds.put(R.id.rvPhoto, 11);
        sViewsWithIds.put(R.id.videoCoverView, 12);
        sViewsWithIds.put(R.id.mView, 13);
    }

    public HeadActivitiesDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the root slot plus the 13 ids above, so indexes 0 to 13 are valid in the bindings
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HeadActivitiesDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the remapping: imgMore is third in the superclass parameters but was
        // registered as slot 9, so bindings[9] is passed there. A wrong index gives a
        // ClassCastException when the types differ, or silently passes the wrong view when they
        // match.
        super(bindingComponent, root, 0, (ActivitiesBgView) bindings[1]
                , (View) bindings[2], (ImageView) bindings[9]
                , (NiceImageView) bindings[4], (ImageView) bindings[8]
                , (LinearLayout) bindings[5], (RelativeLayout) bindings[3]
                , (View) bindings[13], (RecyclerView) bindings[11]
                , (TextView) bindings[10], (TextView) bindings[6]
                , (TextView) bindings[7], (VideoCoverView) bindings[12]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it requests a rebind of the fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        boolean variableSet = true;
        return variableSet;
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
    }

}
