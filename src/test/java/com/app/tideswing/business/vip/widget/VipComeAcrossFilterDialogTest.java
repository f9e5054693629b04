package com.app.tideswing.business.vip.widget;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.vip.VipDetailBottomDialog;
import com.app.tideswing.ui.activity.HomeInputActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The come-across filter of the post input; a non-VIP's choice is refused with the VIP offer and nothing is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipComeAcrossFilterDialogTest {

    @Test
    public void nonVipChoiceIsRefused() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940002301", "筛选");
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class).setup().get();
        assertTrue(input.findViewById(R.id.btn_vip_filter).isShown()); // its only entrance
        input.findViewById(R.id.btn_vip_filter).performClick();
        LoggedInUser.await(() -> input.findViewById(R.id.tv_female) != null);
        input.findViewById(R.id.tv_female).performClick();
        LoggedInUser.await(() -> find(input.findViewById(android.R.id.content), VipDetailBottomDialog.class) != null);
        LoggedInUser.run(500);
        assertNull(((Map<?, ?>) me.get("/v1/api/account/data/filter-hobby").get("filterHobby")).get("comeAcrossFilterHobby"));
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
