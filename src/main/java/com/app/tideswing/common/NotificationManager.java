/*
 * Cancels every notification this app has posted, using the system notification service from the
 * application context.
 */
package com.app.tideswing.common;

import android.content.Context;

import com.app.tideswing.BaseApp;

public class NotificationManager {
    public static void clearAllNotification() {
        ((android.app.NotificationManager) BaseApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
