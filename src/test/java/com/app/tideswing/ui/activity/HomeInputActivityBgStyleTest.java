package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.MMKVOperate;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A text post with a background style: with the style entrance stored on (as a start with the experiment on
 * leaves it), the style row in HomeInputActivity loads from the server, a style is tapped, its background is
 * drawn, and the published post carries that background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeInputActivityBgStyleTest {

    @Test
    public void postsTextWithChosenStyle() throws Exception {
        LoggedInUser me = LoggedInUser.login("13970001801", "换背景");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home start's system config carries the polling settings
        LoggedInUser.await(() -> !MMKVOperate.INSTANCE.decodeString("activities_bg_config", "").isEmpty());
        // the entrance as an earlier start with the experiment on stored it; the list-style experiment keeps its
        // default "0" (IS_POST_BGD_IMAGE_STYLE_LIST false), the normal path: the style row shows when the page opens
        MMKVOperate.INSTANCE.encodeValue("activities_bg_function_switch_value", true);
        main.findViewById(R.id.rl_input).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeInputActivity.class.getName()));
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, input.binding.flTakeStyle.getVisibility());
        RecyclerView styles = input.binding.activitiesBgStyleList;
        assertEquals(View.VISIBLE, styles.getVisibility());
        // the no-style item and the server's three styles
        LoggedInUser.await(() -> styles.getAdapter().getItemCount() == 4);

        input.binding.etContent.setText("海边的风很大");
        LoggedInUser.laidOut(styles);
        styles.getChildAt(2).performClick(); // 海雾
        LoggedInUser.run(800);
        // the style's create panel shows (the layout declares it gone until a style is chosen)
        assertTrue(input.binding.bgCreateView.isShown() && input.binding.bgCreateView.getAlpha() == 1f);
        input.binding.bgCreateView.findViewById(R.id.backgroundCreate).performClick();
        // the server draws it on the second poll
        LoggedInUser.await(() -> input.binding.bgCreateView.getCurrentItemData().getCreateResult().isCreateFinish());
        input.binding.btnPush.performClick();

        LoggedInUser.await(() -> {
            try {
                return !((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Object id = ((Map<?, ?>) ((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).get(0)).get("id");
        Map<?, ?> post = me.get("/v1/api/activities/detail?activitiesId=" + ((Number) id).longValue());
        assertEquals("海边的风很大", post.get("activitiesText"));
        Map<?, ?> bgd = (Map<?, ?>) post.get("bgdImage");
        assertEquals(1, ((Number) bgd.get("bgdImageType")).intValue()); // an AI style
        long bgdImageId = ((Number) bgd.get("bgdImageId")).longValue();
        Map<?, ?> drawn = me.get("/v1/api/bgdImages/ai/" + bgdImageId);
        assertEquals(2, ((Number) drawn.get("styleId")).intValue());
        assertTrue(String.valueOf(drawn.get("bgdImage")), String.valueOf(drawn.get("bgdImage")).endsWith(".png"));
    }
}
