package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.player.view.widget.videoview.KHVideoView;
import com.app.tideswing.server.TideServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** A post's video whose signature has expired gets a fresh one from the server and plays from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PreviewActivitiesVideoActivityTest {

    @Test
    public void expiredVideoGetsSignedUrl() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13935400002", "拍视频的人");
        Map<?, ?> auth = (Map<?, ?>) poster.call("POST", "/v1/api/auth/video-upload", "{\"videoSuffix\":\"mp4\",\"coverImageSuffix\":\"jpg\"}");
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        put((String) auth.get("videoSaveKey"), (String) auth.get("videoSignature"), video);
        put((String) auth.get("coverImageSaveKey"), (String) auth.get("coverImageSignature"), new byte[]{1});
        poster.call("POST", "/v2/api/activities", "{\"activitiesState\":\"0\",\"activitiesText\":\"海浪\",\"sendId\":\"v1\","
                + "\"videoSavePath\":\"" + auth.get("videoSaveKey") + "\",\"coverImagePath\":\"" + auth.get("coverImageSaveKey")
                + "\",\"videoDuration\":3,\"videoWidth\":720,\"videoHeight\":1280}");
        Map<?, ?> posted = (Map<?, ?>) ((Map<?, ?>) ((List<?>) poster.get("/v1/api/activities?page=1&row=20").get("list")).get(0)).get("video");
        LoggedInUser.login("13935400001", "观众");

        // as openPreview passes a post's video, here with the signature it got an hour ago
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivitiesVideoActivity.class)
                .putExtra("video_cdn", (String) posted.get("cdn")).putExtra("video_path", (String) posted.get("path"))
                .putExtra("VIDEO_TOKEN", "token=0&Expires=1").putExtra("video_width", 720).putExtra("video_height", 1280)
                .putExtra("video_duration", 3L).putExtra("src_view_width", 160).putExtra("src_view_height", 200)
                .putExtra("src_view_left", 20).putExtra("src_view_top", 100);
        View root = Robolectric.buildActivity(PreviewActivitiesVideoActivity.class, intent).setup().get().getWindow().getDecorView();
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        LoggedInUser.await(() -> {
            try {
                String u = (String) url.get(find(root));
                return u != null && u.contains("Expires=") && !u.endsWith("Expires=1");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url((String) url.get(find(root))).build()).execute()) {
            assertArrayEquals(video, r.body().bytes());
        }
    }

    private static void put(String path, String signature, byte[] body) throws Exception {
        Request request = new Request.Builder().url(TideServer.shared().url() + path).header("Authorization", signature)
                .put(RequestBody.create(body, MediaType.get("application/octet-stream"))).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            if (r.code() != 200) throw new AssertionError(r.code());
        }
    }

    private static KHVideoView find(View v) {
        if (v instanceof KHVideoView) return (KHVideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                KHVideoView f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
