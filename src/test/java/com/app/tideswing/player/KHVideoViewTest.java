package com.app.tideswing.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.tideswing.player.utils.PlayerUtils;
import com.app.tideswing.player.view.widget.videoview.KHVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Playing a post's video: KHVideoView finds the ExoPlayer factory it was built with (what
 * loadRaw branches on), and a video it cannot read ends in the error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KHVideoViewTest {

    @Test
    public void exoVideoViewGoesFromPreparingToErrorOnAMissingFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(ExoMediaPlayerFactory.create()).build());
        KHVideoView view = new KHVideoView(app);
        assertTrue(PlayerUtils.INSTANCE.getCurrentPlayerFactoryInVideoView(view) instanceof ExoMediaPlayerFactory);

        List<Integer> states = new ArrayList<>();
        view.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
        view.setUrl(new File(app.getCacheDir(), "missing.mp4").getPath());
        view.start();
        for (int i = 0; i < 100 && !states.contains(BaseVideoView.STATE_ERROR); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_ERROR), states);
        view.release();
    }
}
