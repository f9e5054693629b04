package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 16: the home page's input opens HomeInputActivity, whose publish button posts the text to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeInputActivityTest {

    @Test
    public void publishesTextPost() throws Exception {
        String[] me = TideServer.shared().login("13911600001", "poster");
        // as after consent and login (SplashActivity.onConfirm, LoginPresenter)
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeInputActivity.class.getName()));
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.etContent)).setText("海边的风很大");
        input.findViewById(R.id.btnPush).performClick();

        String posts = "";
        for (int i = 0; i < 100 && !posts.contains("海边的风很大"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            posts = get("/v1/api/activities?page=1&row=20", me[1]);
        }
        assertTrue(posts, posts.contains("海边的风很大"));
    }

    static String post(String auth, String text, String sendId) throws Exception {
        String json = "{\"activitiesState\":\"0\",\"activitiesText\":\"" + text + "\",\"sendId\":\"" + sendId + "\"}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(TideServer.shared().url() + "/v2/api/activities")
                .header("Authorization", auth)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("activitiesId"));
            return body;
        }
    }

    static String get(String path, String auth) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(TideServer.shared().url() + path)
                .header("Authorization", auth).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
