package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.FileUtil;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A suggested release is offered on the login screen; a mandatory release on the server brings the update page up on the login screen; "update" downloads the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class UpdateAppActivityTest {

    @Test
    public void mandatoryReleaseIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "PK\u0003\u0004 release 2".getBytes("UTF-8");
        TideServer.shared().publishRelease(2, true, "修复了一些问题", apk);
        InitTool.initOkHttp();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent[] next = new Intent[1];
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpdateAppActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(true, next[0].getBooleanExtra("isMandatory", false));

        UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class, next[0]).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.btnCancel).getVisibility());
        update.findViewById(R.id.btnUpdate).performClick();
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getDownloadDir(), "app-release.apk").toPath()));
    }

    @Test
    public void suggestedReleaseIsOffered() throws Exception {
        TideServer.shared().publishRelease(2, false, "新功能", "PK\u0003\u0004 release 2".getBytes("UTF-8"));
        InitTool.initOkHttp();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent[] next = new Intent[1];
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpdateAppActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(false, next[0].getBooleanExtra("isMandatory", true));
    }
}
