package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.env.EncounterFeedManager;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 24: after three posts of mine, the encounter page shows another user's post from the feed the home start fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class EncounterActivityTest {

    @Test
    public void showsStrangersPost() throws Exception {
        String[] peer = TideServer.shared().login("13924600002", "stranger");
        post(peer[1], "山顶的日出", "ep1");
        String[] me = TideServer.shared().login("13924600001", "me");
        for (int i = 1; i <= 3; i++) post(me[1], "第" + i + "条", "em" + i);
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50 && EncounterFeedManager.getLocalEncounterFeedBean() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        EncounterActivity encounter = Robolectric.buildActivity(EncounterActivity.class).setup().get();
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            View root = encounter.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            shown = hasText(root, "山顶的日出");
        }
        assertTrue(shown);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void post(String auth, String text, String sendId) throws Exception {
        String json = "{\"activitiesState\":\"0\",\"activitiesText\":\"" + text + "\",\"sendId\":\"" + sendId + "\"}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(TideServer.shared().url() + "/v2/api/activities")
                .header("Authorization", auth)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("activitiesId"));
        }
    }
}
