package com.app.tideswing.jswithnative.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.jswithnative.NativeFeedBackApi;
import com.app.tideswing.jswithnative.NativeUserInfo;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.activity.setting.RepairActivity;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.encrypt.MD5;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The common H5 page loads its URL; on a host the app-config trusts the JS objects are there and answer as the page
 * asks (Robolectric's WebView runs no page script, so the bridge methods are called as the page would).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class CommWebPageActivityTest {

    @Test
    public void trustedPageGetsTheBridge() throws Exception {
        // a first start's consent fetches the app-config, which trusts a domain of the app's pages
        TideServer.shared().trustDomain("h5.tideswing.test");
        SPUtil.putBoolean("sp_open_app_v2", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.rtv_confirm).performClick();
        LoggedInUser.await(() -> String.valueOf(MMKV.mmkvWithID("sp_cache_info").decodeString("uri_white_list", null)).contains("h5.tideswing.test"));
        LoggedInUser me = LoggedInUser.login("13950007801", "网页");
        String page = "https://h5.tideswing.test/h5/help?title=" + "帮助";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommWebPageActivity.class).putExtra("url", page);
        CommWebPageActivity activity = Robolectric.buildActivity(CommWebPageActivity.class, start).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());

        String[] signed = ((NativeUserInfo) shadow.getJavascriptInterface("NativeUserInfo"))
                .getUserToken("{\"uri\":\"/v1/api/account/data\"}").split(" ");
        assertEquals(me.userId, signed[1]);
        assertEquals(MD5.encode(SPUtil.getString("sp_user_token_before") + "/v1/api/account/data" + signed[2]), signed[0]);
        NativeFeedBackApi feedBack = (NativeFeedBackApi) shadow.getJavascriptInterface("NativeFeedBackPage");
        feedBack.sendNetworkStatus("{\"networkStatus\":false}");
        assertEquals("{\"networkStatus\":false}", feedBack.getNetworkStatus());
        // the page's repair link opens the data repair screen
        feedBack.openDataRepairPage();
        boolean repair = false;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            repair |= RepairActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(repair);

        // a host outside the trusted list gets no bridge
        Intent other = new Intent(RuntimeEnvironment.getApplication(), CommWebPageActivity.class).putExtra("url", "https://h5.elsewhere.example/x");
        WebView otherWeb = Robolectric.buildActivity(CommWebPageActivity.class, other).setup().get().findViewById(R.id.webview);
        assertNull(shadowOf(otherWeb).getJavascriptInterface("NativeUserInfo"));
    }

    @Test
    public void linkToAnUntrustedHostLosesTheBridge() throws Exception {
        // the app's own host is trusted, as for the H5 link the README opens
        String page = "https://127.0.0.1/h5/annual";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommWebPageActivity.class).putExtra("url", page);
        CommWebPageActivity activity = Robolectric.buildActivity(CommWebPageActivity.class, start).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertNotNull(shadow.getJavascriptInterface("NativeUserInfo"));

        // a link on the page to a host outside the trusted list, which the WebView then loads itself
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.elsewhere.example/x"));
        assertNull(shadow.getJavascriptInterface("NativeUserInfo"));
        // and a link from there back to the app's host
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, page + "?from=link"));
        assertNotNull(shadow.getJavascriptInterface("NativeUserInfo"));
    }
}
