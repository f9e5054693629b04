package com.app.tideswing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.ui.activity.ShareActivitiesActivity;
import com.app.tideswing.ui.activity.ShareActivitiesActivityTest;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sharing the card to Weibo (installed on this phone) hands the rendered image to the Weibo app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ShareDelegateTest {

    @Test
    public void weiboGetsTheImage() throws Exception {
        LoggedInUser.login("13940009301", "分享");
        InitTool.initSensorsABTest(RuntimeEnvironment.getApplication()); // started by the consent
        InitTool.initSocial();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);

        ShareActivitiesActivity share = ShareActivitiesActivityTest.open();
        ((RecyclerView) share.findViewById(R.id.rcShareBtnList)).scrollToPosition(4);
        LoggedInUser.run(100);
        LoggedInUser.withText(share.getWindow().getDecorView(), "微博").performClick();
        Intent[] sent = new Intent[1];
        LoggedInUser.await(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent[0].getAction());
        assertEquals("com.sina.weibo", sent[0].getPackage());
        ArrayList<Uri> images = sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(images.get(0)));
    }
}
