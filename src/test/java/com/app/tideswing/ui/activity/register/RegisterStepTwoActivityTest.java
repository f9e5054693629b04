package com.app.tideswing.ui.activity.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.general.SelectCityActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Register step two: sex, a birthday from the date picker and a city from the city pages are saved, then the main screen (or its guide) follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RegisterStepTwoActivityTest {

    @Test
    public void sexBirthdayCityLeadToMain() throws Exception {
        LoggedInUser me = LoggedInUser.login("13950001101", "新人");
        RegisterStepTwoActivity step = Robolectric.buildActivity(RegisterStepTwoActivity.class).setup().get();
        step.findViewById(R.id.rbFemale).performClick();

        step.findViewById(R.id.tvBirthday).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = wheel(picker);
        year.setValue(2000);
        LoggedInUser.withText(picker, "完成").performClick();

        step.findViewById(R.id.tvCity).performClick();
        Activity countries = next(SelectCityActivity.class);
        tap(countries, "中国大陆");
        Activity provinces = next(SelectCityActivity.class);
        tap(provinces, "广东");
        Activity cities = next(SelectCityActivity.class);
        tap(cities, "深圳");
        cities.findViewById(R.id.btnSave).performClick();
        LoggedInUser.run(100);
        assertEquals("广东, 深圳", ((android.widget.TextView) step.findViewById(R.id.tvCity)).getText().toString());

        Thread.sleep(1600); // AppUtil's fast-tap guard keeps the last tap in a static
        step.findViewById(R.id.btnLoginNext).performClick();
        LoggedInUser.await(() -> step.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String started = main.getComponent().getClassName();
        assertEquals(true, started.equals(MainActivity.class.getName()) || started.equals(RegisterGuideActivity.class.getName()));
        Map<?, ?> saved = me.get("/v1/api/account/data");
        assertEquals("0", String.valueOf(saved.get("sex")));
        assertEquals(true, String.valueOf(saved.get("birthday")).startsWith("2000-"));
        assertEquals("深圳", saved.get("city"));
    }

    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = wheel(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Starts the activity the one before asked for. */
    private static Activity next(Class<? extends Activity> c) throws Exception {
        LoggedInUser.run(100);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays the list out and taps the row with this text. */
    private static void tap(Activity a, String text) {
        View v = LoggedInUser.withText(LoggedInUser.laidOut(a.getWindow().getDecorView()), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }
}
