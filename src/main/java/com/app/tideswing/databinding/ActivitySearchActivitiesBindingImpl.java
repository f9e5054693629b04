/*
 * Binds the search screen's layout to a SearchActivitiesActivity. Four observables on that
 * activity (empty-page flag, search text, error-page flag, loading flag) drive the search box text
 * and the visibility of the clear icon and the empty, error and loading panels, and the activity's
 * click handlers are attached to the cancel, reload and clear views. Changes come in through
 * onFieldChange or setSearchActivitiesActivity, which set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock and updates only
 * the views whose bits are set. Text typed into the search box flows back to the activity through
 * an inverse binding listener.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.BR;
import com.app.tideswing.ui.activity.SearchActivitiesActivity;
import com.lxj.xpopup.widget.LoadingView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivitySearchActivitiesBindingImpl extends ActivitySearchActivitiesBinding {

    /**
     * No included layouts, so this is passed to mapBindings as null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots 9 to 13, so mapBindings can place views that carry
     * an id but no binding tag into the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231373, 9);
        sViewsWithIds.put(2131231865, 10);
        sViewsWithIds.put(2131232215, 11);
        sViewsWithIds.put(2131231798, 12);
        sViewsWithIds.put(2131232538, 13);
    }

    // views
    @NonNull
    private final FrameLayout mboundView8;
    // listeners
    private CancelClickListener cancelClickListener;
    /**
     * The click stubs are created once, on the first bind that has an activity, and then reused;
     * each later bind only points them at the current activity.
     */
    private ReloadClickListener reloadClickListener;
    private ClearSearchClickListener clearSearchClickListener;

    /**
     * mapBindings walks the view tree from root and fills a 14-slot array: tagged views go in
     * slots 0 to 8 and the id-mapped views in slots 9 to 13. The private constructor then casts
     * each slot.
     */
    public ActivitySearchActivitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchActivitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of locally tracked observables, matching slots 0 to 3 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[1]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[5]
            , (LoadingView) bindings[12]
            , (MaterialHeader) bindings[10]
            , (SmartRefreshLayout) bindings[4]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[13]
            , (TextView) bindings[7]
            );
        // The binding tags are cleared once each view is held in a field.
        this.clRootContent.setTag(null);
        this.etSearchContent.setTag(null);
        this.ivClear.setTag(null);
        this.llLoadError.setTag(null);
        this.llLoading.setTag(null);
        // Slot 8 has no field in the parent class, so it is kept here; its visibility follows the
        // empty-page flag.
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvReload.setTag(null);
        // invalidateAll marks everything dirty and schedules the first bind, which gives the views
        // their initial state and installs the text watcher.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 alone rather than OR-ing it in. Every apply mask in
     * executeBindings includes 0x20, so this one bit forces a full rebind, and it is the only bit
     * that installs the search box text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings; the lock pairs with
     * the writes in the change handlers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is handled; any other id is ignored and false is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setSearchActivitiesActivity((SearchActivitiesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 matches the 0x30, 0x31, 0x32, 0x34 and 0x38 masks in executeBindings, so a new
     * activity rebinds the click handlers and all four observables, but not the text watcher,
     * which needs 0x20. Passing null clears the handlers and unregisters the observables on the
     * next bind.
     */
    @Override
    public void setSearchActivitiesActivity(@Nullable SearchActivitiesActivity SearchActivitiesActivity) {
        this.mSearchActivitiesActivity = SearchActivitiesActivity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration: 0 empty page, 1 search text, 2 error page, 3 loading. Returning true
     * means a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchActivitiesActivityIsShowEmptyPage((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSearchActivitiesActivitySearchContent((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSearchActivitiesActivityIsShowErrorPage((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSearchActivitiesActivityIsShowLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, which ObservableBoolean.set sends) sets bit 0x1; any
     * other field id is ignored and returns false.
     */
    private boolean onChangeSearchActivitiesActivityIsShowEmptyPage(ObservableBoolean SearchActivitiesActivityIsShowEmptyPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the search box text and the clear icon only.
     */
    private boolean onChangeSearchActivitiesActivitySearchContent(ObservableField<String> SearchActivitiesActivitySearchContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the error panel only.
     */
    private boolean onChangeSearchActivitiesActivityIsShowErrorPage(ObservableBoolean SearchActivitiesActivityIsShowErrorPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the loading panel only.
     */
    private boolean onChangeSearchActivitiesActivityIsShowLoading(ObservableBoolean SearchActivitiesActivityIsShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Split into a compute phase, which reads the activity and its observables, and an apply
     * phase, which touches views; both are gated by masks over one snapshot of the dirty bits (0x1
     * empty page, 0x2 search text, 0x4 error page, 0x8 loading, 0x10 new activity, 0x20 full
     * invalidation). For example, typing sets 0x2, so only the 0x32 blocks match and only the
     * search text and clear icon are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A change that arrives during this pass sets a
        // fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchActivitiesActivityIsShowEmptyPageGet = false;
        String searchActivitiesActivitySearchContentGet = null;
        int searchActivitiesActivityIsShowEmptyPageViewVISIBLEViewGONE = 0;
        // Read once into a local so the whole pass uses one activity, even if the variable is
        // replaced meanwhile.
        SearchActivitiesActivity searchActivitiesActivity = mSearchActivitiesActivity;
        boolean searchActivitiesActivityIsShowErrorPageGet = false;
        ObservableBoolean searchActivitiesActivityIsShowLoading = null;
        CancelClickListener searchActivitiesActivityClickCancel = null;
        ReloadClickListener searchActivitiesActivityClickReload = null;
        ClearSearchClickListener searchActivitiesActivityClickClearSearchContent = null;
        int searchActivitiesActivityIsShowLoadingViewVISIBLEViewGONE = 0;
        boolean searchActivitiesActivityIsShowLoadingGet = false;
        int searchActivitiesActivityIsShowErrorPageViewVISIBLEViewGONE = 0;
        ObservableField<String> searchActivitiesActivitySearchContent = null;
        ObservableBoolean searchActivitiesActivityIsShowEmptyPage = null;
        boolean searchActivitiesActivitySearchContentGetLengthInt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxSearchActivitiesActivitySearchContentGetLengthInt0Int4viewInt4View = 0;
        ObservableBoolean searchActivitiesActivityIsShowErrorPage = null;

        // 0x3f covers all six input bits; when none is set, nothing is computed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // With a null activity the three listener locals stay null, so the apply step below
            // removes the click handlers.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (searchActivitiesActivity != null) {
                        // read searchActivitiesActivity::clickCancel
                        if (cancelClickListener == null) {
                            cancelClickListener = new CancelClickListener();
                        }
                        // setValue returns the stub itself for a non-null activity and null
                        // otherwise.
                        searchActivitiesActivityClickCancel = cancelClickListener.setValue(searchActivitiesActivity);
                        // read searchActivitiesActivity::clickReload
                        if (reloadClickListener == null) {
                            reloadClickListener = new ReloadClickListener();
                        }
                        searchActivitiesActivityClickReload = reloadClickListener.setValue(searchActivitiesActivity);
                        // read searchActivitiesActivity::clickClearSearchContent
                        if (clearSearchClickListener == null) {
                            clearSearchClickListener = new ClearSearchClickListener();
                        }
                        searchActivitiesActivityClickClearSearchContent = clearSearchClickListener.setValue(searchActivitiesActivity);
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (searchActivitiesActivity != null) {
                        // read searchActivitiesActivity.isShowEmptyPage
                        searchActivitiesActivityIsShowEmptyPage = searchActivitiesActivity.isShowEmptyPage();
                    }
                    // Registers slot 0 on the current observable so its changes reach
                    // onFieldChange. Passing null, as happens with no activity, drops any earlier
                    // registration.
                    updateRegistration(0, searchActivitiesActivityIsShowEmptyPage);


                    if (searchActivitiesActivityIsShowEmptyPage != null) {
                        // read searchActivitiesActivity.isShowEmptyPage.get()
                        searchActivitiesActivityIsShowEmptyPageGet = searchActivitiesActivityIsShowEmptyPage.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(searchActivitiesActivityIsShowEmptyPageGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(searchActivitiesActivity.isShowEmptyPage.get())
                    searchActivitiesActivityIsShowEmptyPageViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(searchActivitiesActivityIsShowEmptyPageGet)? View.VISIBLE : View.GONE;
            }
            // Example: text "abc" has length 3 > 0, so the clear icon gets 0 (VISIBLE). Null or ""
            // gives View.INVISIBLE, which hides the icon but keeps its space in the layout.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (searchActivitiesActivity != null) {
                        // read searchActivitiesActivity.searchContent
                        searchActivitiesActivitySearchContent = searchActivitiesActivity.getSearchContent();
                    }
                    // The slot 1 registration lets each edit set bit 0x2, including edits written
                    // back by the inverse listener.
                    updateRegistration(1, searchActivitiesActivitySearchContent);


                    if (searchActivitiesActivitySearchContent != null) {
                        // read searchActivitiesActivity.searchContent.get()
                        searchActivitiesActivitySearchContentGet = searchActivitiesActivitySearchContent.get();
                    }


                    // read (searchActivitiesActivity.searchContent.get()).length() > 0
                    searchActivitiesActivitySearchContentGetLengthInt0 = (searchActivitiesActivitySearchContentGet != null ? searchActivitiesActivitySearchContentGet.length() : 0) > 0;
                if((dirtyFlags & 0x32L) != 0) {
                    if(searchActivitiesActivitySearchContentGetLengthInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read ((searchActivitiesActivity.searchContent.get()).length() > 0) ? 0 : 4
                    androidxDatabindingViewDataBindingSafeUnboxSearchActivitiesActivitySearchContentGetLengthInt0Int4viewInt4View = ((searchActivitiesActivitySearchContentGetLengthInt0) ? (0) : (View.INVISIBLE));
            }
            // Unlike the clear icon, the error and loading panels use GONE when their flag is
            // false or unavailable, so they take no space.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (searchActivitiesActivity != null) {
                        // read searchActivitiesActivity.isShowErrorPage
                        searchActivitiesActivityIsShowErrorPage = searchActivitiesActivity.isShowErrorPage();
                    }
                    updateRegistration(2, searchActivitiesActivityIsShowErrorPage);


                    if (searchActivitiesActivityIsShowErrorPage != null) {
                        // read searchActivitiesActivity.isShowErrorPage.get()
                        searchActivitiesActivityIsShowErrorPageGet = searchActivitiesActivityIsShowErrorPage.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(searchActivitiesActivityIsShowErrorPageGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(searchActivitiesActivity.isShowErrorPage.get())
                    searchActivitiesActivityIsShowErrorPageViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(searchActivitiesActivityIsShowErrorPageGet)? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (searchActivitiesActivity != null) {
                        // read searchActivitiesActivity.isShowLoading
                        searchActivitiesActivityIsShowLoading = searchActivitiesActivity.isShowLoading();
                    }
                    updateRegistration(3, searchActivitiesActivityIsShowLoading);


                    if (searchActivitiesActivityIsShowLoading != null) {
                        // read searchActivitiesActivity.isShowLoading.get()
                        searchActivitiesActivityIsShowLoadingGet = searchActivitiesActivityIsShowLoading.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(searchActivitiesActivityIsShowLoadingGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(searchActivitiesActivity.isShowLoading.get())
                    searchActivitiesActivityIsShowLoadingViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(searchActivitiesActivityIsShowLoadingGet)? View.VISIBLE : View.GONE;
            }
        }
        // TextViewBindingAdapter.setText leaves the box untouched when its text already matches.
        // Text written back from the box itself therefore does not start a loop.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.etSearchContent, searchActivitiesActivitySearchContentGet);
            this.ivClear.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchActivitiesActivitySearchContentGetLengthInt0Int4viewInt4View);
        }
        // Installed only under 0x20, which only invalidateAll sets. The listener reads the current
        // activity each time it fires, so it need not be reinstalled when the activity changes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearchContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSearchContentandroidTextAttrChanged);
        }
        // Null listeners here remove the click handlers from the three views.
        if ((dirtyFlags & 0x30L) != 0) {
            this.ivClear.setOnClickListener(searchActivitiesActivityClickClearSearchContent);
            this.tvCancel.setOnClickListener(searchActivitiesActivityClickCancel);
            this.tvReload.setOnClickListener(searchActivitiesActivityClickReload);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.llLoadError.setVisibility(searchActivitiesActivityIsShowErrorPageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.llLoading.setVisibility(searchActivitiesActivityIsShowLoadingViewVISIBLEViewGONE);
        }
        // The empty-page frame is VISIBLE when the flag is true and GONE otherwise, including when
        // there is no activity.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView8.setVisibility(searchActivitiesActivityIsShowEmptyPageViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; each bind that sees a new activity replaces
         * it.
         */
        private SearchActivitiesActivity value;
        public CancelClickListener setValue(SearchActivitiesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to the activity's clickCancel first, then reports the click to
         * SensorsDataAutoTrackHelper.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view0){
            this.value.clickCancel(view0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view0);
        }
    }
    public static class ReloadClickListener implements View.OnClickListener{
        private SearchActivitiesActivity value;
        public ReloadClickListener setValue(SearchActivitiesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to clickReload, then reports the click for tracking.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view0){
            this.value.clickReload(view0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view0);
        }
    }
    public static class ClearSearchClickListener implements View.OnClickListener{
        private SearchActivitiesActivity value;
        public ClearSearchClickListener setValue(SearchActivitiesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to clickClearSearchContent, then reports the click for tracking.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view0){
            this.value.clickClearSearchContent(view0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view0);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etSearchContentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each change to the box's text. The text is stored only when both the activity
        // and its searchContent field are non-null; otherwise the edit is dropped. Storing it
        // fires slot 1, which schedules a rebind of the text and the clear icon.
        @Override
        public void onChange() {
            // Writes the edited text back into activity.searchContent
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearchContent);
            // localize variables for thread safety
            // activity
            SearchActivitiesActivity activity = mSearchActivitiesActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity != null
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                // activity.searchContent
                ObservableField<String> activitySearchContent = activity.getSearchContent();
                // activity.searchContent != null
                boolean activitySearchContentJavaLangObjectNull = false;
                // activity.searchContent != null
                activitySearchContentJavaLangObjectNull = (activitySearchContent) != (null);
                if (activitySearchContentJavaLangObjectNull) {
                    activitySearchContent.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
