package com.app.tideswing.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Interaction stickers in a chat, through the start's steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PeerInteractionStickerChatTest {

    /**
     * The peer's interaction sticker, not played yet, in the chat opened from the message tab's row: it shows
     * with its guide looping (the start hung on that loop), a double tap on it interacts (10103) and the page goes on
     * to send a text.
     */
    @Test(timeout = 240_000)
    public void peerStickerInChatTakesADoubleTap() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13920000394", "阿海");
        LoggedInUser me = LoggedInUser.login("13920000393", "Me");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20008,\"sendId\":\"p1\",\"content\":\"2\"}");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p2\",\"content\":\"hi\"}");
        // the timeout interrupts this thread, which a looper kept busy by frames never notices: the next layout then fails
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle saved) {
                a.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
                    if (Thread.currentThread().isInterrupted()) throw new AssertionError("the main looper never idles");
                    return true;
                });
            }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        RunApp.Session app = new RunApp.Session();
        for (String step : new String[] {"launch", "click:rtv_confirm", "wait:3000", "click:fl_tab_2", "wait:3000", "click:阿海", "wait:2000"}) {
            app.step(step);
        }
        View sticker = LoggedInUser.find(app.top().getWindow().getDecorView(), PeerCommentInteractionStickerView.class);
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.guideInteractionBg).getVisibility());
        // a double tap on it, as a finger gives it (the sticker reads touches, not clicks)
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t + 100 * (i / 2), t + 50 * i, actions[i],
                    at[0] + sticker.getWidth() / 2f, at[1] + sticker.getHeight() / 2f, 0);
            app.top().dispatchTouchEvent(e);
            e.recycle();
        }
        for (int i = 0; i < 100 && !history(peer, me).contains("stickerInteracted"); i++) app.step("wait:100");
        assertTrue(history(peer, me), history(peer, me).contains("stickerInteracted=1"));
        app.step("type:etMsgContent=抱抱你");
        app.step("click:tvSendButton");
        for (int i = 0; i < 100 && !history(peer, me).contains("抱抱你"); i++) app.step("wait:100");
        assertTrue(history(peer, me), history(peer, me).contains("{content=抱抱你}"));
    }

    private static String history(LoggedInUser peer, LoggedInUser me) throws java.io.IOException {
        return String.valueOf(peer.get("/api/v2/chats?peer_user=" + me.userId));
    }
}
