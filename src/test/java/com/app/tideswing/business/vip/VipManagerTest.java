package com.app.tideswing.business.vip;

import static org.junit.Assert.assertFalse;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.setting.SettingActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP trial asked after three posts and the VIP status sync leave the app's VIP state as the server says. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipManagerTest {
    @Test
    public void trialRefusedAndSyncKeepNoVip() throws Exception {
        LoggedInUser.login("13960007501", "想体验");
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SPUtil.putInt("post_activities_count", 3);
        VipManager.INSTANCE.init();
        VipManager.INSTANCE.tryRequestPostVipTrial(page);
        VipManager.INSTANCE.singleRequestVipInfo(null);
        LoggedInUser.await(VipManager.INSTANCE::isAppVipSyncSucceed);
        LoggedInUser.run(500);
        assertFalse(VipManager.INSTANCE.isVip());
        assertFalse(VipManager.INSTANCE.isNewVipStateSync());
        assertFalse(VipManager.INSTANCE.checkVipIntercept(page));
    }
}
