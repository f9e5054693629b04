package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Declares no members; it only binds BasePresenter to the activity detail view type.
 */
public abstract class ActivitiesDetailContract$Presenter extends BasePresenter<ActivitiesDetailContract$View> {
}
