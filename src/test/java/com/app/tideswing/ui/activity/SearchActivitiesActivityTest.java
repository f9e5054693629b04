package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching my posts by a word lists the post that holds it, the tapped result opens it, its menu deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SearchActivitiesActivityTest {

    @Test
    public void findsOwnPost() throws Exception {
        LoggedInUser me = LoggedInUser.login("13951600001", "searcher");
        me.post("雨后的彩虹很好看");
        me.post("晚饭吃了面条");

        SearchActivitiesActivity search = Robolectric.buildActivity(SearchActivitiesActivity.class).setup().get();
        EditText et = search.findViewById(R.id.etSearchContent);
        et.setText("彩虹");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> {
            View root = laidOut(search.getWindow().getDecorView());
            return withText(root, "雨后的彩虹很好看") != null && withText(root, "晚饭吃了面条") == null;
        });
        // a tapped result opens its post
        search.findViewById(R.id.parent).performClick();
        org.junit.Assert.assertEquals(MineDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // its ··· menu deletes it, on the server and from the results
        View root = search.getWindow().getDecorView();
        LoggedInUser.run(600); // taps within 500 ms of the last are ignored
        search.findViewById(R.id.pop_menu_layout).performClick();
        await(() -> withText(laidOut(root), "删除") != null);
        View row = withText(root, "删除");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        await(() -> withText(laidOut(root), "确定") != null);
        withText(root, "确定").performClick();
        await(() -> withText(laidOut(root), "雨后的彩虹很好看") == null);
        org.junit.Assert.assertFalse(String.valueOf(me.get("/v1/api/activities")).contains("彩虹"));
    }
}
