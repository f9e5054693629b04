package com.app.tideswing.business.im;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivityTest;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A user who logged in earlier, as the app finds one at its start: the session
 * LoginPresenter stores (sp_user_id, sp_user_token), the HTTP client set up on consent, and peers
 * that act through the stand-in's REST API as another phone would.
 */
public final class ChatSession {
    private ChatSession() {
    }

    /** Logs in through the stand-in and stores the session as the app does; returns {userId, auth}. */
    public static String[] signIn(String mobile, String nickname) throws Exception {
        String[] me = TideServer.shared().login(mobile, nickname);
        MainActivityTest.logIn(me);
        return me;
    }

    /** A call to the stand-in as the given session (another phone); returns its "result". */
    public static Object call(String auth, String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(TideServer.shared().url() + path).header("Authorization", auth);
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            Map<?, ?> envelope = new com.google.gson.Gson().fromJson(r.body().string(), Map.class);
            return envelope.get("result");
        }
    }

    /** Lets the main looper and the network threads run for about ms. */
    public static void run(long ms) throws InterruptedException {
        for (long left = ms; left > 0; left -= 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
