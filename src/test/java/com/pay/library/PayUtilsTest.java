package com.pay.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;

import com.pay.library.model.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The payment wrapper. Alipay can't complete here, so a purchase ends unpaid and signing needs the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayUtilsTest {

    @Test
    public void purchaseAndSigningEndUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcome = new ArrayList<>();

        PayResult result = PayUtils.INSTANCE.aLiPay(activity, "app_id=1&biz_content=%7B%22out_trade_no%22%3A%221%22%7D");
        result.onSuccess(r -> { outcome.add("alipay paid"); return Unit.INSTANCE; })
                .onFail(r -> { outcome.add("alipay unpaid"); return Unit.INSTANCE; });
        assertNotEquals("9000", result.getResultStatus());

        // Signing a contract needs the Alipay app, which is not installed.
        assertFalse(PayUtils.INSTANCE.aLiSign(activity, "alipays://platformapi/startapp?appId=60000157"));

        assertEquals(List.of("alipay unpaid"), outcome);
    }
}
