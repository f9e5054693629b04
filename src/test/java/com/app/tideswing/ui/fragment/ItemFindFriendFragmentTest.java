package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.PeerHomeActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The find-friend guide fetched at the start plays in the assistant's chat as cards of people who posted, which open their page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ItemFindFriendFragmentTest {

    @Test
    public void guideShowsFoundPeopleCards() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13920000382", "Sea Walker");
        poster.call("POST", "/v2/api/activities", "{\"activitiesState\":\"0\",\"activitiesText\":\"傍晚去海边散步\",\"sendId\":\"ff1\"}");
        LoggedInUser me = LoggedInUser.login("13920000381", "Me");
        View root = BotChatDetailFragmentTest.openChatFromList("小维助手"); // the start fetched the bot's commands and guide
        await(() -> withText(root, "Sea Walker") != null);
        withText(root, "Sea Walker").performClick();
        BotChatDetailFragmentTest.started(PeerHomeActivity.class);
        run(1000);
        String guide = String.valueOf(me.get("/api/v1/bots/guidances/command/find-friend"));
        assertEquals("guide reported shown", "[]", guide.replaceAll(".*guidance=(\\[[^\\]]*\\]).*", "$1"));
    }
}
