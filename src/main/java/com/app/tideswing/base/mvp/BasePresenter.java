/*
 * Holds the attached view only weakly, so a presenter never keeps it alive. getView returns null
 * before onAttached, after onDetached, or once the view is collected, so callers must check for
 * null.
 */
package com.app.tideswing.base.mvp;

import java.lang.ref.WeakReference;

public class BasePresenter<V> implements IPresenter {
    protected WeakReference<V> mViewRef;

    public boolean isAttach() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void onAttached(V rootView){
        this.mViewRef = new WeakReference<>(rootView);
    }

    public V getView() {
        if (isAttach()) {
            return mViewRef.get();
        }
        return null;
    }

    public void onDetached() {
        // The null check makes a second onDetached call, or one made before any attach, do
        // nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
