package com.app.tideswing.widget.navigation.badgeview;

import android.view.View;

/**
 * A count badge drawn over a target view.
 */
public interface Badge {

    interface OnClickListener {
        void onClick();
    }

    Badge bindTarget(View target);

    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setOnClickListener(OnClickListener listener);
}
