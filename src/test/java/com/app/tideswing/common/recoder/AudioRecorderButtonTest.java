package com.app.tideswing.common.recoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.app.tideswing.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Holding the chat's voice button records an Opus file (Robolectric's MediaRecorder writes nothing, so the
 * test writes the bytes the microphone would), and releasing it uploads the file and sends it as a voice message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AudioRecorderButtonTest {

    @Test
    public void holdToTalkSendsVoiceMessage() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13970000802", "Peer");
        LoggedInUser me = LoggedInUser.login("13970000801", "Me");
        // an app start after consent: the splash fetches the app config (upload hosts)
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_private_upload_store_url").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hi\"}");
        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        root.findViewById(R.id.imgVoice).performClick();
        View button = root.findViewById(R.id.btnVoice);
        assertEquals(View.VISIBLE, button.getVisibility());

        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        LoggedInUser.run(300);
        Field f = AudioRecorderManager.class.getDeclaredField("recorder");
        f.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) f.get(AudioRecorderManager.getInstance());
        assertEquals(MediaRecorder.OutputFormat.OGG, shadowOf(recorder).getOutputFormat());
        byte[] voice = "OggS opus voice".getBytes();
        Files.write(new File(shadowOf(recorder).getOutputPath()).toPath(), voice);
        LoggedInUser.run(1500);
        long up = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));

        String[] path = new String[2];
        LoggedInUser.await(() -> {
            try {
                Map<?, ?> chat = peer.get("/api/v2/chats?peer_user=" + me.userId);
                for (Object m : (List<?>) chat.get("messages")) {
                    Map<?, ?> msg = (Map<?, ?>) m;
                    if (((Number) msg.get("type")).intValue() != 20005) continue;
                    path[0] = String.valueOf(((Map<?, ?>) msg.get("message")).get("path"));
                    path[1] = String.valueOf(msg.get("messageId"));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return path[0] != null;
        });
        assertTrue(path[0], path[0].startsWith("/audio/") && path[0].endsWith(".opus"));
        // the peer downloads it as the chat does: a signed path for the message, then the file
        Map<?, ?> auth = (Map<?, ?>) peer.call("POST", "/api/v2/messages/" + path[1] + "/auth", "{\"path\":\"" + path[0] + "\",\"type\":2}");
        okhttp3.Request get = new okhttp3.Request.Builder().url(TideServer.shared().url() + path[0] + auth.get("token")).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            assertArrayEquals(voice, r.body().bytes());
        }
    }
}
