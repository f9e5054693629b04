package com.app.tideswing.business.vip;

import static org.junit.Assert.assertNotEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP page lists the VIP products; the user stays without VIP until a payment is made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipDetailActivityTest {
    @Test
    public void vipPageListsProductsToANonVipUser() throws Exception {
        LoggedInUser user = LoggedInUser.login("13955500005", "想开会员");
        VipDetailActivity page = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        LoggedInUser.await(() -> LoggedInUser.withText(page.getWindow().getDecorView(), "连续包月") != null);
        LoggedInUser.laidOut(page.getWindow().getDecorView());
        assertNotEquals(0, page.findViewById(R.id.btn_payment).getHeight()); // bg_top_view no longer fills the page
        assertNotEquals(Boolean.TRUE, ((Map<?, ?>) user.get("/v1/api/account/vip-info").get("vipInfo")).get("vip"));
    }
}
