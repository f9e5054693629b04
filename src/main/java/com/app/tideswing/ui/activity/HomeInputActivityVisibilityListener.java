/*
 * Listens to a GuideBuilder overlay; nothing happens when the overlay shows, and dismissing it
 * calls the activity's showBgImgBtnPoint.
 */
package com.app.tideswing.ui.activity;

import com.binioter.guideview.GuideBuilder;

class HomeInputActivityVisibilityListener implements GuideBuilder.OnVisibilityChangedListener {
    final HomeInputActivity homeInputActivity;

    HomeInputActivityVisibilityListener(HomeInputActivity activity) {
        this.homeInputActivity = activity;
    }

    public void onShown() {
    }

    public void onDismiss() {
        this.homeInputActivity.showBgImgBtnPoint();
    }
}
