package cn.zenbedex.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenbedex.android.collect.task.DeviceId;

/** initWithOptions starts the SDK, initWithCallback hands on a blackbox of the fingerprint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMAgentTest {
    @Test
    public void blackboxCarriesTheDeviceFingerprint() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FMAgent.initWithOptions(context, FMAgent.OPTION_PARTNER_CODE, new java.util.HashMap<String, String>());
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> box = new AtomicReference<>();
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, blackbox -> {
            box.set(blackbox);
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(box.get(), Base64.NO_WRAP)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        assertEquals(DeviceId.getInstance().getId(context), json.getString("deviceId"));
        assertEquals(FMAgent.ENV_PRODUCTION, json.getString("env"));
        assertTrue(json.getJSONObject("info").has("build"));
        assertEquals(FMAgent.STATUS_SUCCESSFUL, FMAgent.mStatus);
    }
}
