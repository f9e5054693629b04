package com.app.tideswing.business.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.reward.record.RewardRecordActivity;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.setting.SettingActivity;
import com.app.tideswing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mmkv.MMKV;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Settings → reward; choosing a product and Alipay makes an order on the server that stays unpaid; the reward records open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RewardActivityTest {
    @Test
    public void rewardOrderIsMadeAndStaysUnpaid() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960007601", "打赏人");
        RewardActivity page = choosePayment();
        page.findViewById(R.id.selectPaymentAli).performClick();
        LoggedInUser.await(() -> {
            try {
                return !((List<?>) user.get("/v1/api/payment/reward/record").get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        Map<?, ?> order = (Map<?, ?>) ((List<?>) user.get("/v1/api/payment/reward/record").get("list")).get(0);
        assertEquals(600.0, order.get("amount"));
        assertEquals(0.0, order.get("state"));

        page.findViewById(R.id.rewardRecord).performClick(); // the records open with the withdrawal hint
        RewardRecordActivity records = Robolectric.buildActivity(RewardRecordActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        LoggedInUser.await(() -> records.findViewById(R.id.recordListHint).getVisibility() == View.VISIBLE);
    }

    /** A WeChat Pay result handed to WXPayEntryActivity reaches the paying page's listener. */
    @Test
    public void wechatPayResultReachesThePage() throws Exception {
        LoggedInUser.login("13960007701", "微信打赏");
        choosePayment().findViewById(R.id.selectPaymentWechat).performClick();
        LoggedInUser.await(() -> "你还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(failed);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Main screen → settings → reward: picks the first product and opens the payment choice. */
    private static RewardActivity choosePayment() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // its system config opens the reward entrance
        LoggedInUser.await(() -> MMKV.mmkvWithID("sp_cache_info").decodeInt("reward_entrance_switch_value") == 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rewardUs).performClick();
        Intent toReward = shadowOf(setting).getNextStartedActivity();

        RewardActivity page = Robolectric.buildActivity(RewardActivity.class, toReward).setup().get();
        RecyclerView products = page.findViewById(R.id.rewardCommodity);
        LoggedInUser.await(() -> products.findViewHolderForAdapterPosition(0) != null);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.rewardSupport).performClick();
        LoggedInUser.await(() -> page.findViewById(R.id.selectPaymentAli) != null);
        LoggedInUser.run(400);
        return page;
    }
}
