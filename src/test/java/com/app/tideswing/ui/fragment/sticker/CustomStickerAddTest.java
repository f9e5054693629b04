package com.app.tideswing.ui.fragment.sticker;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.find;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.run;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.widget.stickerview.StickerTabView;
import com.ypx.imagepicker.activity.PickerActivity;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Two gallery pictures added in the chat's custom sticker panel both reach the server's collection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomStickerAddTest {

    @Test
    public void twoPickedStickersReachTheServer() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13930006202", "Peer");
        LoggedInUser me = LoggedInUser.login("13930006201", "Me");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        await(() -> !SPUtil.getString("us3_public_upload_store_url").isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            values.put(MediaStore.MediaColumns.WIDTH, 64);
            values.put(MediaStore.MediaColumns.HEIGHT, 48);
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(name.startsWith("a") ? 0xFF3366CC : 0xFFCC6633);
            try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hi\"}");
        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        root.findViewById(R.id.imgSendSticker).performClick();
        run(500);
        find(laidOut(root), StickerTabView.class).performClick(); // the first tab: the custom stickers
        run(500);
        ((ViewGroup) laidOut(root).findViewById(R.id.rvSticker)).getChildAt(0).findViewById(R.id.image).performClick(); // slot 0 adds
        Intent next;
        do next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(PickerActivity.class.getName()));
        View picker = Robolectric.buildActivity(PickerActivity.class, next).setup().get().getWindow().getDecorView();
        RecyclerView photos = find(laidOut(picker), RecyclerView.class);
        photos.getChildAt(0).performClick();
        laidOut(picker);
        photos.getChildAt(1).performClick();
        LoggedInUser.withText(picker, "完成(2/9)").performClick();

        await(() -> stickers(me) == 2);
    }

    private static int stickers(LoggedInUser me) {
        try {
            return ((List<?>) me.get("/v1/api/sticker").get("list")).size();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
