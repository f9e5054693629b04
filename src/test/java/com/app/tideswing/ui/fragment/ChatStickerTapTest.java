package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.ImageStickerActivity;
import com.app.tideswing.utils.SPUtil;

import java.io.ByteArrayOutputStream;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A tap on the peer's custom sticker in the chat opens ImageStickerActivity, which shows it and adds it to mine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatStickerTapTest {

    @Test
    public void tappedPeerStickerOpensStickerPage() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13990000152", "Peer");
        LoggedInUser me = LoggedInUser.login("13990000151", "Me");
        // the peer's sticker: a red 64x48 PNG in the public bucket, sent to me as 20003
        String path = "/images/stk" + peer.userId + ".png";
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        peer.upload("/upload/auth", path, png.toByteArray());
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20003,\"sendId\":\"s1\",\"path\":\"" + path + "\",\"width\":64,\"height\":48}");
        SPUtil.putString("us3_public_store_url", TideServer.shared().url()); // the CDN the splash's app-config names

        Application app = RuntimeEnvironment.getApplication();
        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        LoggedInUser.laidOut(root).findViewById(R.id.imgPeerStickerMsg).performClick();
        Intent next;
        do next = shadowOf(app).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(ImageStickerActivity.class.getName()));
        assertNotNull("sticker page started", next);
        assertEquals(path, next.getStringExtra("content"));

        View page = Robolectric.buildActivity(ImageStickerActivity.class, next).setup().get().getWindow().getDecorView();
        ImageView sticker = page.findViewById(R.id.imgSticker);
        await(() -> {
            Drawable d = sticker.getDrawable();
            if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == Color.RED;
        });
        // the peer's sticker can be added to mine
        assertEquals(View.VISIBLE, page.findViewById(R.id.titleRight).getVisibility());
        page.findViewById(R.id.titleRight).performClick();
        run(500);
        View row = LoggedInUser.withText(LoggedInUser.laidOut(page), "添加表情");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        await(() -> {
            try {
                return String.valueOf(me.get("/v1/api/sticker")).contains(path);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
