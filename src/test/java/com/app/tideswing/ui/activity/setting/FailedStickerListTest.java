package com.app.tideswing.ui.activity.setting;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.StickerManager;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Two pictures whose upload failed (the upload host is out of reach) stay on the sticker page to be sent again; one
 * is deleted there, then the other is sent again, fails again, and its row shows the failure, not the upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FailedStickerListTest {

    @Test
    public void deleteFailedStickerThenSendAnotherAgain() throws Exception {
        LoggedInUser me = LoggedInUser.login("13920000623", "Me");
        Robolectric.buildActivity(MainActivity.class).setup(); // the main screen syncs the user's stickers
        run(1500);
        for (String name : new String[]{"a.png", "b.png"}) { // as the sticker panel hands on two picked pictures
            File file = new File(FileUtil.getStickerFileUserDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            StickerBean item = new StickerBean();
            item.setPath(file.getAbsolutePath());
            item.setImgName(file.getName());
            item.setState(1);
            item.setFile(file);
            StickerManager.INSTANCE.uploadSticker(item, 2, 0, 2);
        }
        await(() -> DBController.getStickerSize(me.userId) == 2); // both kept on the phone, to be sent again

        Intent i = new Intent(RuntimeEnvironment.getApplication(), StickerListActivity.class).putExtra("pageType", 2);
        View list = Robolectric.buildActivity(StickerListActivity.class, i).setup().get().getWindow().getDecorView();
        await(() -> withText(list, "表情整理 (2)") != null);
        row(list).findViewById(R.id.img_delete).performClick();
        await(() -> withText(list, "删除") != null);
        withText(list, "删除").performClick();
        await(() -> withText(list, "表情整理 (1)") != null);
        row(list).findViewById(R.id.btn_upload).performClick();
        await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        run(500);
        assertEquals("the failed row offers to send again", View.VISIBLE, row(list).findViewById(R.id.state).getVisibility());
        assertEquals("no upload in progress", View.GONE, row(list).findViewById(R.id.selected).getVisibility());
    }

    private static View row(View list) {
        return ((RecyclerView) list.findViewById(R.id.rvSticker)).findViewHolderForAdapterPosition(0).itemView;
    }
}
