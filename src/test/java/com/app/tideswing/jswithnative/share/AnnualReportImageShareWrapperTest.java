package com.app.tideswing.jswithnative.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.jswithnative.NativeShare;
import com.app.tideswing.jswithnative.comm.CommWebPageActivity;
import com.app.tideswing.utils.JumpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The annual report page opens, and its "save" share writes the page's base64 image to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AnnualReportImageShareWrapperTest {

    @Test
    public void reportImageIsSavedToTheAlbum() throws Exception {
        LoggedInUser.login("13950007901", "年报");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        JumpUtil.Companion.jumpToAnnualReviewPage("https://127.0.0.1/h5/annual-report", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommWebPageActivity page = Robolectric.buildActivity(CommWebPageActivity.class, open).setup().get();
        NativeShare share = (NativeShare) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("NativeShare");

        Thread.sleep(1600); // AppUtil's fast-tap guard keeps the last tap in a static
        share.shareBase64Image("{\"type\":0,\"base64Image\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUg==\"}");
        LoggedInUser.await(() -> page.getString(R.string.share_image_picture_saving_succeed).equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> saved =
                shadowOf(page.getContentResolver()).getInsertStatements();
        assertEquals(true, saved.get(saved.size() - 1).getContentValues().getAsString("_display_name").endsWith("_kehua_share_image.png"));
    }
}
