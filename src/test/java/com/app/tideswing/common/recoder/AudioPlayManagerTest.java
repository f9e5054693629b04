package com.app.tideswing.common.recoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.im.HandleChatMessage;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.SPUtil;

import java.io.File;
import java.nio.file.Files;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Tapping a received voice message downloads it (signed private path) and plays it through
 * AudioPlayManager until it ends. No Opus decoder runs here: Robolectric's MediaPlayer plays any file for 2 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AudioPlayManagerTest {

    @Test
    public void tapOnVoiceMessageDownloadsAndPlaysIt() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13970000812", "Peer");
        LoggedInUser me = LoggedInUser.login("13970000811", "Me");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_private_store_url").isEmpty());

        // the peer's phone uploads a voice file and sends it
        byte[] voice = "OggS peer voice".getBytes();
        String saveKey = "/audio/0123456789abcdef0123456789abcdef.opus";
        peer.upload("/upload/auth/audio", saveKey, voice);
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20005,\"sendId\":\"v1\",\"path\":\""
                + saveKey + "\",\"duration\":2}");

        DataSource[] played = new DataSource[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0] = source;
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        root.findViewById(R.id.lPeerVoiceParent).performClick();

        LoggedInUser.await(() -> AudioPlayManager.getInstance().isPlay());
        File dir = FileUtil.getAudioFileUserDir(HandleChatMessage.createChatTag(me.userId, peer.userId));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".opus"));
        assertEquals(1, files.length);
        assertArrayEquals(voice, Files.readAllBytes(files[0].toPath()));
        assertEquals("the downloaded file plays", DataSource.toDataSource(files[0].getAbsolutePath()), played[0]);
        LoggedInUser.run(2500);
        assertFalse("played to the end", AudioPlayManager.getInstance().isPlay());
    }
}
