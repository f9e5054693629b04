package com.app.tideswing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.tideswing.BaseApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.encrypt.MD5;
import com.google.gson.Gson;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The test support: users made on the stand-in (TideServer.shared()), the one of this phone kept the way the app
 * keeps it, others acting through the stand-in's REST API as other phones would, and the waits and view lookups.
 */
public final class LoggedInUser {
    public final String userId;
    public final String auth;

    private LoggedInUser(String userId, String auth) {
        this.userId = userId;
        this.auth = auth;
    }

    /** A user logged in on this phone: the session stored as LoginPresenter stores it after a login. */
    public static LoggedInUser login(String mobile, String nickname) throws IOException {
        String[] login = TideServer.shared().login(mobile, nickname);
        store(login);
        return new LoggedInUser(login[0], login[1]);
    }

    /** A user on another phone: logged in on the stand-in only. */
    public static LoggedInUser other(String mobile, String nickname) throws IOException {
        String[] login = TideServer.shared().login(mobile, nickname);
        return new LoggedInUser(login[0], login[1]);
    }

    /**
     * Stores the session {userId, auth} as LoginPresenter does; the privacy consent given before it in this
     * process started the HTTP library (SplashActivity's confirm).
     */
    private static void store(String[] user) {
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_token_before", user[1].substring("Bearer ".length()));
        SPUtil.putString("sp_user_id", user[0]);
        SPUtil.putString("sp_user_token", user[1]);
        BaseApp.getInstance().setAuthorizationToken(user[1]);
    }

    /** A call to the stand-in as this user (json null: no body); returns the envelope's "result". */
    public Object call(String method, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(TideServer.shared().url() + path).header("Authorization", auth);
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json; charset=UTF-8")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new Gson().fromJson(r.body().string(), Map.class).get("result");
        }
    }

    /** The result of a GET the server answers for this user. */
    public Map<?, ?> get(String path) throws IOException {
        return (Map<?, ?>) call("GET", path, null);
    }

    /** A file put into the stand-in's storage as the app uploads it: the grant from authPath ("/upload/auth/chat"), then the PUT. */
    public void upload(String authPath, String path, byte[] bytes) throws IOException {
        Map<?, ?> grant = get("/v1/api" + authPath + "?saveKey=" + path + "&authKey=" + MD5.encode(userId + path));
        Request put = new Request.Builder().url(TideServer.shared().url() + path)
                .header("Authorization", (String) grant.get("signature")).put(RequestBody.create(bytes)).build();
        new OkHttpClient().newCall(put).execute().close();
    }

    /** A text post by this user, as HomeInputActivity publishes it; returns its activitiesId. */
    public int post(String text) throws IOException {
        Map<?, ?> r = (Map<?, ?>) call("POST", "/v2/api/activities", new Gson().toJson(Map.of(
                "activitiesState", "0", "activitiesText", text, "sendId", java.util.UUID.randomUUID().toString())));
        return ((Number) r.get("activitiesId")).intValue();
    }

    /** Measures and lays out root as a 720x1280 screen (lists make their rows on layout); returns it. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Lets the main looper's clock and the network threads run for about ms. */
    public static void run(long ms) throws InterruptedException {
        for (long left = ms; left > 0; left -= 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds (network answers come on other threads), or fails. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** The first visible view of this type under v (v itself included) with no gone or invisible parent, depth first, or null. */
    public static <T> T find(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view under root with this text, the topmost (last drawn) where several have it, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
