package com.app.tideswing.ui.fragment;

import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 11 into job 55: the region codes register step two sends come back as names in the mine tab's header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MineHomeFragmentCityTest {
    @Test
    public void headerShowsTheCityNameOfTheRegisteredCode() throws Exception {
        LoggedInUser me = LoggedInUser.login("13980000011", "城市");
        // as RegisterPresenter.registerStepTwo saves the picked country, province and city
        me.call("PUT", "/v1/api/account/data/position", "{\"country\":\"CN\",\"province\":\"440000\",\"city\":\"440300\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fl_tab_3).performClick();
        TextView city = main.findViewById(R.id.mainNavigation).findViewById(R.id.tvCity);
        LoggedInUser.await(() -> "深圳".contentEquals(city.getText()));
    }
}
