package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.common.startup.InitImStartUp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.fragment.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The notice a report brings is synced at the start, listed on the system page the message tab opens, and its reading reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SystemMessageActivityTest {

    @Test
    public void reportNoticeListedAndRead() throws Exception {
        LoggedInUser other = LoggedInUser.other("13920000422", "Spammer");
        LoggedInUser me = LoggedInUser.login("13920000421", "Me");
        me.call("POST", "/v1/api/report/user", "{\"beReportedUserId\":\"" + other.userId + "\",\"reason\":\"垃圾广告\"}");
        Robolectric.buildActivity(MainActivity.class).setup(); // syncs the system notifications
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        await(() -> withText(host.getWindow().getDecorView(), "小维助手") != null);
        new InitImStartUp().create(RuntimeEnvironment.getApplication()); // IM connects once the chats are cached
        run(2000);

        host.findViewById(R.id.rlSystem).performClick();
        Intent next;
        do next = Shadows.shadowOf(host).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(SystemMessageActivity.class.getName()));
        View root = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get().getWindow().getDecorView();
        await(() -> withText(root, "你的举报（垃圾广告）已收到，我们会尽快核实处理") != null);
        await(() -> {
            try {
                return String.valueOf(me.get("/v1/api/im/message/sync/system-notify")).contains("messageState=1");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
