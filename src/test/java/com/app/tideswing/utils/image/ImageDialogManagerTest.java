package com.app.tideswing.utils.image;

import static com.app.tideswing.ui.activity.CommentMessageActivityTest.comment;
import static com.app.tideswing.ui.activity.CommentMessageActivityTest.openThread;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.photoview.PhotoView;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * This user's post with two photos, commented on by a stranger; in the thread opened from the interaction
 * list, its first photo, tapped, opens the viewer, and paging on (as a swipe does) shows the second photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDialogManagerTest {

    @Test
    public void pagingTheViewerShowsThePostsSecondPhoto() throws Exception {
        LoggedInUser me = LoggedInUser.login("13920004501", "两张图");
        List<String> photos = List.of(upload(me, "/images/view45a.png", 300), upload(me, "/images/view45b.png", 120));
        Map<?, ?> post = (Map<?, ?>) me.call("POST", "/v2/api/activities", new Gson().toJson(Map.of("activitiesState", "0",
                "activitiesText", "两张照片", "sendId", "view45", "activitiesImages", photos, "activitiesImageInfo",
                List.of(Map.of("width", 300, "height", 200), Map.of("width", 120, "height", 200)))));
        String tag = comment(LoggedInUser.other("13920004502", "看客"), me, ((Number) post.get("activitiesId")).intValue(), "拍得真好");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_public_store_url").isEmpty());

        View root = openThread(me, tag, "拍得真好", 6);
        LoggedInUser.await(() -> ((RecyclerView) LoggedInUser.laidOut(root).findViewById(R.id.rvPhoto)).getChildCount() == 2);
        ((RecyclerView) root.findViewById(R.id.rvPhoto)).getChildAt(0).findViewById(R.id.img_photo).performClick();
        LoggedInUser.await(() -> shownShape(root) == 150);

        ((ViewPager) root.findViewById(R.id.pager)).setCurrentItem(1, false); // where a swipe's scroll ends: drawing drives its smooth scroll, and nothing draws here
        LoggedInUser.await(() -> shownShape(root) == 60);
        assertEquals("2/2", ((TextView) root.findViewById(R.id.tv_pager_indicator)).getText().toString());
    }

    /** 100 x width / height of the picture on the viewer's page now in view, or -1 while it has none. */
    private static int shownShape(View root) {
        ViewPager pager = LoggedInUser.laidOut(root).findViewById(R.id.pager);
        if (pager == null) return -1;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() != pager.getScrollX()) continue;
            Drawable d = ((PhotoView) ((ViewGroup) page).getChildAt(0)).getDrawable();
            return d == null ? -1 : 100 * d.getIntrinsicWidth() / d.getIntrinsicHeight();
        }
        return -1;
    }

    /** A photo w x 200 uploaded by user to the public bucket, as ImageUploader does; returns its key. */
    private static String upload(LoggedInUser user, String key, int w) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        user.upload("/upload/auth", key, png.toByteArray());
        return key;
    }
}
