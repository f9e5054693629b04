package com.app.tideswing.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.ypx.imagepicker.bean.ImageItem;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A cropped picture picked for the home background is uploaded and set as the user's background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RunApp.PointedApp.class)
public class MineHomeBgPickListenerTest {
    @Test
    public void pickedBackgroundIsUploadedAndSet() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960005601", "换背景");
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fl_tab_3).performClick();
        LoggedInUser.run(500);
        MineHomeFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineHomeFragment) mine = (MineHomeFragment) f;
        }

        File picture = new File(main.getCacheDir(), "crop.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.setCropUrl(picture.getAbsolutePath());
        new MineHomeBgPickListener(mine).onImagePickComplete(new ArrayList<>(List.of(item)));

        LoggedInUser.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<?> backgrounds = (List<?>) user.get("/v1/api/account/data").get("backgroundImages");
        assertEquals(1, backgrounds.size());
    }

    /** The app's start: the splash, consent given; its app config names the upload host. */
    private static void consent() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.rtv_confirm).performClick();
        LoggedInUser.await(() -> !TextUtils.isEmpty(SPUtil.getString("us3_public_upload_store_url")));
    }
}
