package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.find;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.widget.popupview.ImageViewerPopupDialog;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A gallery photo picked with the chat's picture button is uploaded to the private bucket and sent as an
 * image message (20002) that reaches the peer with its path and size; a tap on the peer's image opens the viewer.
 * The peer's image shows in its row (Glide's loader, set up by BaseGlideModel, fetches the tokened URL). Both rows show
 * their photo with its proportions and no smaller than its own size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatImageMessageTest {

    @Test
    public void pickedPhotoReachesPeerAndPeersImageOpensViewer() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13930000332", "Peer");
        LoggedInUser me = LoggedInUser.login("13930000331", "Me");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        await(() -> !SPUtil.getString("us3_private_upload_store_url").isEmpty());
        // the peer's image, uploaded to the chat bucket and sent before the chat opens
        String theirs = "/chat/peer" + peer.userId + ".jpg";
        peer.upload("/upload/auth/chat", theirs, jpeg(64, 48));
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20002,\"sendId\":\"p1\",\"path\":\"" + theirs + "\",\"width\":64,\"height\":48}");
        // the gallery: one 40x30 photo
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "cat.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        values.put(MediaStore.MediaColumns.WIDTH, 40);
        values.put(MediaStore.MediaColumns.HEIGHT, 30);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(jpeg(40, 30));
        }

        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        ImageView theirImage = LoggedInUser.laidOut(root).findViewById(R.id.imgPeerMsg);
        await(() -> shown(theirImage) != null);
        LoggedInUser.laidOut(root);
        assertShownAtOwnSize(theirImage, 64, 48);
        root.findViewById(R.id.imgSendMsg).performClick();
        Intent next;
        do next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(PickerActivity.class.getName()));
        View picker = Robolectric.buildActivity(PickerActivity.class, next).setup().get().getWindow().getDecorView();
        find(LoggedInUser.laidOut(picker), RecyclerView.class).getChildAt(0).performClick();
        LoggedInUser.withText(picker, "完成(1/9)").performClick();

        Map<?, ?>[] sent = new Map<?, ?>[1];
        await(() -> (sent[0] = received(peer, me, 20002)) != null);
        String path = String.valueOf(sent[0].get("path"));
        assertTrue(path, path.startsWith("/chat/") && path.endsWith(".jpg"));
        assertEquals(40, ((Number) sent[0].get("width")).intValue());
        assertEquals(30, ((Number) sent[0].get("height")).intValue());

        ImageView mine = LoggedInUser.laidOut(root).findViewById(R.id.imgMineMsg);
        await(() -> shown(mine) != null);
        LoggedInUser.laidOut(root);
        assertShownAtOwnSize(mine, 40, 30);
        LoggedInUser.laidOut(root).findViewById(R.id.imgPeerMsg).performClick();
        run(300);
        assertNotNull("viewer shown", find(root, ImageViewerPopupDialog.class));
    }

    /** The row's image view shows a w x h photo with its proportions and no smaller than w, not at the placeholder's size. */
    private static void assertShownAtOwnSize(ImageView v, int w, int h) {
        Bitmap photo = shown(v);
        String size = photo.getWidth() + "x" + photo.getHeight() + " in " + v.getWidth() + "x" + v.getHeight();
        assertTrue(size, photo.getWidth() >= w && v.getWidth() >= w);
        assertEquals(size, h * photo.getWidth(), w * photo.getHeight());
        assertEquals(size, h * v.getWidth(), w * v.getHeight());
    }

    /** The body of the message of this type that the peer's history with me shows as received, or null. */
    private static Map<?, ?> received(LoggedInUser peer, LoggedInUser me, int type) {
        try {
            for (Object o : (List<?>) peer.get("/api/v2/chats?peer_user=" + me.userId).get("messages")) {
                Map<?, ?> m = (Map<?, ?>) o;
                if (((Number) m.get("type")).intValue() == type && ((Number) m.get("source")).intValue() == 2) return (Map<?, ?>) m.get("message");
            }
            return null;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bitmap an image view shows (the last layer of Glide's cross-fade), or null while it shows the placeholder. */
    private static Bitmap shown(ImageView v) {
        Drawable d = v.getDrawable();
        if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static byte[] jpeg(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
