package com.app.tideswing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivityTest;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For tests of screens behind the login: a user signed in through the stand-in (TideServer.shared()), kept the
 * way the app keeps it (MainActivityTest.logIn), and read back from the server.
 */
public final class LoggedInUser {
    public final String userId;
    public final String auth;

    private LoggedInUser(String userId, String auth) {
        this.userId = userId;
        this.auth = auth;
    }

    public static LoggedInUser login(String mobile, String nickname) throws IOException {
        String[] login = TideServer.shared().login(mobile, nickname);
        MainActivityTest.logIn(login);
        return new LoggedInUser(login[0], login[1]);
    }

    /** The result of a GET the server answers for this user. */
    public Map<?, ?> get(String path) throws IOException {
        Request request = new Request.Builder().url(TideServer.shared().url() + path).header("Authorization", auth).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return (Map<?, ?>) new Gson().fromJson(response.body().string(), Map.class).get("result");
        }
    }

    /** Runs the main looper until the condition holds (network answers come on other threads), or fails. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 5 s");
    }

    /** The shown view under root with this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
