package com.app.tideswing.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import cn.jpush.android.api.NotificationMessage;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.activity.general.JPushActivity;
import com.app.tideswing.ui.activity.general.JPushOpenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tapped notification opens the push page; a push opened while the app is not up starts it from the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class JPushReceiverTest {

    @Test
    public void openedPushLeadsIntoTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "m1";
        message.notificationTitle = "潮汐";
        message.notificationContent = "有人点亮了你的动态";
        message.notificationExtras = "{}";
        JPushReceiver receiver = new JPushReceiver();
        receiver.onNotifyMessageArrived(app, message);
        receiver.onNotifyMessageOpened(app, message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JPushActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(JPushActivity.class, opened).create().get().isFinishing());

        String payload = "{\"msg_id\":\"m1\",\"rom_type\":1,\"n_title\":\"潮汐\",\"n_content\":\"hi\",\"n_extras\":{}}";
        Intent vendor = new Intent(app, JPushOpenActivity.class).putExtra("JMessageExtra", payload);
        Activity open = Robolectric.buildActivity(JPushOpenActivity.class, vendor).create().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(open.isFinishing());
    }
}
