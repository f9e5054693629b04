/*
 * Marker type for presenters: as LifecycleObservers they can be added to an androidx Lifecycle.
 */
package com.app.tideswing.base.mvp;

import androidx.lifecycle.LifecycleObserver;

public interface IPresenter extends LifecycleObserver {
}
