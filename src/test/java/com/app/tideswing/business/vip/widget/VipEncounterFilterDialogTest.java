package com.app.tideswing.business.vip.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.vip.VipDetailBottomDialog;
import com.app.tideswing.ui.activity.EncounterActivity;
import com.app.tideswing.ui.activity.EncounterActivityTest;
import com.lxj.xpopup.impl.ConfirmPopupView;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The encounter filter of the page the main screen's entrance opens; a non-VIP's save is refused with the VIP offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipEncounterFilterDialogTest {

    @Test
    public void nonVipSaveIsRefused() throws Exception {
        LoggedInUser.other("13940002702", "同路").post("海边");
        LoggedInUser me = LoggedInUser.login("13940002701", "偏好");
        for (int i = 1; i <= 3; i++) me.post("第" + i + "条");
        EncounterActivity encounter = EncounterActivityTest.openFromEntrance();
        LoggedInUser.await(() -> encounter.findViewById(R.id.btn_vip_filter).isShown());
        encounter.findViewById(R.id.btn_vip_filter).performClick();
        LoggedInUser.await(() -> encounter.findViewById(R.id.tv_female) != null);
        encounter.findViewById(R.id.tv_female).performClick();
        encounter.findViewById(R.id.btn_vip_filter_save).performClick();
        LoggedInUser.await(() -> VipComeAcrossFilterDialogTest.find(
                encounter.findViewById(android.R.id.content), VipDetailBottomDialog.class) != null);
        LoggedInUser.run(500);
        assertNull(((Map<?, ?>) me.get("/v1/api/account/data/filter-hobby").get("filterHobby")).get("encounterFilterHobby"));
    }

    /** A user who has set no location turns on "nearby first": the prompt asks for the location (not the network). */
    @Test
    public void nearbyWithoutLocationAsksForIt() throws Exception {
        LoggedInUser.other("13940002704", "山那边").post("山里");
        LoggedInUser me = LoggedInUser.login("13940002703", "没填地区");
        for (int i = 1; i <= 3; i++) me.post("第" + i + "条");
        EncounterActivity encounter = EncounterActivityTest.openFromEntrance();
        LoggedInUser.await(() -> encounter.findViewById(R.id.btn_vip_filter).isShown());
        encounter.findViewById(R.id.btn_vip_filter).performClick();
        LoggedInUser.await(() -> encounter.findViewById(R.id.clickView) != null);
        encounter.findViewById(R.id.clickView).performClick();
        LoggedInUser.await(() -> LoggedInUser.find(encounter.getWindow().getDecorView(), ConfirmPopupView.class) != null);
        ConfirmPopupView prompt = LoggedInUser.find(encounter.getWindow().getDecorView(), ConfirmPopupView.class);
        assertEquals(encounter.getString(R.string.vip_come_across_match_people_tips), prompt.getTitleTextView().getText().toString());
    }
}
