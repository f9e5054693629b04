package com.app.tideswing.widget.popupview;

import static com.app.tideswing.ui.view.ActivitiesDetailViewTest.openPost;
import static com.app.tideswing.ui.view.ActivitiesDetailViewTest.send;
import static com.app.tideswing.ui.view.ActivitiesDetailViewTest.timelineHas;

import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 47: my comment's menu recalls it through the recall dialog, and the poster's timeline shows the recall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RecallCommentDialogTest {

    @Test
    public void recallsMyComment() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13934700002", "发帖人");
        View root = openPost(poster, "新买的花", "rc1", "13934700001");
        SPUtil.putBoolean("sp_recall_support", true); // as the system config (HomePresenter) stores it
        send(root, "好看");
        LoggedInUser.await(() -> timelineHas(poster, 23, "好看"));
        LoggedInUser.run(500);

        View bubble = LoggedInUser.withText(root, "好看");
        while (!bubble.performLongClick()) bubble = (View) bubble.getParent();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "撤回") != null);
        View recall = LoggedInUser.withText(root, "撤回");
        while (!recall.isClickable()) recall = (View) recall.getParent();
        recall.performClick();
        LoggedInUser.await(() -> root.findViewById(R.id.tvRecall) != null && root.findViewById(R.id.tvRecall).isShown());
        root.findViewById(R.id.tvRecall).performClick();
        LoggedInUser.await(() -> timelineHas(poster, 32, null));
    }
}
