package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 51: searching my posts by a word lists the post that holds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SearchActivitiesActivityTest {

    @Test
    public void findsOwnPost() throws Exception {
        String[] me = TideServer.shared().login("13951600001", "searcher");
        HomeInputActivityTest.post(me[1], "雨后的彩虹很好看", "sp1");
        HomeInputActivityTest.post(me[1], "晚饭吃了面条", "sp2");
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        SearchActivitiesActivity search = Robolectric.buildActivity(SearchActivitiesActivity.class).setup().get();
        EditText et = search.findViewById(R.id.etSearchContent);
        et.setText("彩虹");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        boolean found = false;
        for (int i = 0; i < 50 && !found; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            View root = search.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            found = hasText(root, "雨后的彩虹很好看") && !hasText(root, "晚饭吃了面条");
        }
        assertTrue(found);
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
