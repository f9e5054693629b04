package com.app.tideswing.business.vip.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.vip.VipDetailActivity;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.ui.MainActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A VIP order or subscription is made on the server, the payment ends unpaid, and no VIP is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipPaymentViewTest {
    @Test
    public void oneOffPurchaseEndsUnpaid() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960007301", "买会员");
        start();
        VipDetailActivity page = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        LoggedInUser.run(200);
        page.findViewById(R.id.btn_payment).performClick(); // the first product, a one-off month
        LoggedInUser.await(() -> LoggedInUser.withText(screen, "支付失败") != null);
        assertFalse(VipManager.INSTANCE.isVip());
        assertNotEquals(Boolean.TRUE, ((Map<?, ?>) user.get("/v1/api/account/vip-info").get("vipInfo")).get("vip"));
    }

    @Test
    public void subscriptionEndsWithoutAlipay() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960007401", "包月");
        start();
        VipDetailActivity page = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        RecyclerView products = page.findViewById(R.id.rv_vip_product);
        LoggedInUser.run(200);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.btn_payment).performClick();
        LoggedInUser.run(700); // the pay button takes no second tap within 500 ms
        View agree = LoggedInUser.withText(screen, "重新支付"); // the agreement dialog's go-on button
        agree.performClick();
        LoggedInUser.await(() -> "你还没有安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VipManager.INSTANCE.isVip());
        assertNotEquals(Boolean.TRUE, ((Map<?, ?>) user.get("/v1/api/account/vip-info").get("vipInfo")).get("vip"));
    }

    /** A login's main screen (MainActivity) sets up VIP: VipManager asks the server for its VIP products. */
    private static void start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> VipManager.INSTANCE.getVipProductList().size() == 2);
    }
}
