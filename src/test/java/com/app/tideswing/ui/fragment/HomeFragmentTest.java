package com.app.tideswing.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.ComeAcrossActivity;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 21-22: the home list shows my post as a come-across card once another user's post meets it; the card opens the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeFragmentTest {

    @Test
    public void comeAcrossCardOpensDetail() throws Exception {
        String[] peer = TideServer.shared().login("13921600002", "peer");
        post(peer[1], "远方的灯塔", "cp1");
        String[] me = TideServer.shared().login("13921600001", "me");
        post(me[1], "夜里的海", "cm1");
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = null;
        for (int i = 0; i < 50 && card == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            card = main.findViewById(R.id.rl_main_card);
        }
        TextView content = ((View) card.getParent()).findViewById(R.id.tv_content);
        assertEquals("夜里的海", content.getText().toString());

        ((View) card.getParent()).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(ComeAcrossActivity.class.getName()));
        assertTrue(next != null);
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
