package com.app.tideswing.business.vip.widget;

import static org.junit.Assert.assertNull;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.vip.VipDetailBottomDialog;
import com.app.tideswing.ui.activity.EncounterActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 27: the encounter filter; a changed choice can be saved, and a non-VIP's save is refused with the VIP offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipEncounterFilterDialogTest {

    @Test
    public void nonVipSaveIsRefused() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940002701", "偏好");
        EncounterActivity encounter = Robolectric.buildActivity(EncounterActivity.class).setup().get();
        encounter.findViewById(R.id.btn_vip_filter).performClick();
        LoggedInUser.await(() -> encounter.findViewById(R.id.tv_female) != null);
        encounter.findViewById(R.id.tv_female).performClick();
        encounter.findViewById(R.id.btn_vip_filter_save).performClick();
        LoggedInUser.await(() -> VipComeAcrossFilterDialogTest.find(
                encounter.findViewById(android.R.id.content), VipDetailBottomDialog.class) != null);
        LoggedInUser.run(500);
        assertNull(((Map<?, ?>) me.get("/v1/api/account/data/filter-hobby").get("filterHobby")).get("encounterFilterHobby"));
    }
}
