package com.app.tideswing.ui.activity.setting;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.withText;

import android.content.Intent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.ImageStickerActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Someone's sticker is added to the user's collection, listed on the sticker page and deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StickerListActivityTest {

    @Test
    public void collectListAndDeleteSticker() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13920000622", "Peer");
        LoggedInUser me = LoggedInUser.login("13920000621", "Me");
        String path = "/images/stk" + peer.userId + ".png"; // the peer's uploaded sticker
        peer.upload("/upload/auth", path, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        SPUtil.putString("us3_public_store_url", TideServer.shared().url()); // the CDN the splash's app-config names

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageStickerActivity.class);
        i.putExtra("commentUser", "0").putExtra("content", path).putExtra("width", 64).putExtra("height", 64);
        View sticker = Robolectric.buildActivity(ImageStickerActivity.class, i).setup().get().getWindow().getDecorView();
        sticker.findViewById(R.id.titleRight).performClick();
        await(() -> withText(sticker, "添加表情") != null);
        clickRow(withText(sticker, "添加表情"));
        await(() -> String.valueOf(get(me, "/v1/api/sticker")).contains(path));
        await(() -> DBController.getStickerSize(me.userId) == 1); // its file fetched and stored

        View list = Robolectric.buildActivity(StickerListActivity.class).setup().get().getWindow().getDecorView();
        await(() -> withText(list, "表情整理 (1)") != null);
        list.findViewById(R.id.img_delete).performClick();
        await(() -> withText(list, "删除") != null);
        withText(list, "删除").performClick();
        await(() -> !String.valueOf(get(me, "/v1/api/sticker")).contains(path) && withText(list, "表情整理 (0)") != null);
    }

    private static void clickRow(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static Object get(LoggedInUser u, String path) {
        try {
            return u.get(path);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
