package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.mvp.presenter.MainPresenter;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A friend request another user sent, synced as the main screen's start does, shows on the new-friends page
 * (opened from the friends page) with the add button; accepting it makes them friends and the row shows added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NewFriendActivityTest {

    @Test
    public void requestIsAccepted() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13905000412", "Asking Peer");
        LoggedInUser me = LoggedInUser.login("13905000411", "Me");
        peer.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        new MainPresenter().initFriendApply();
        await(() -> DBController.queryNewFriend(me.userId, peer.userId) != null);

        Activity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.rvFriends);
        await(() -> withText(laidOut(list), "新朋友") != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = Robolectric.buildActivity(NewFriendActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> withText(laidOut(root), "Asking Peer") != null && withText(root, "添加") != null);

        // the add button has no listener of its own: the tap goes to its row, which opens the sender's page
        ((View) withText(root, "添加").getParent()).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        PeerHomeActivity home = Robolectric.buildActivity(PeerHomeActivity.class, opened.intent).setup().get();
        View homeRoot = home.getWindow().getDecorView();
        // the header's agree button (the tool bar's copy shows only once the page is scrolled)
        await(() -> laidOut(homeRoot).findViewById(R.id.btnConsent).getVisibility() == View.VISIBLE);
        homeRoot.findViewById(R.id.btnConsent).performClick();
        await(() -> withText(laidOut(homeRoot), home.getString(R.string.send_message)) != null);
        assertTrue("friends on the server", me.get("/v1/api/friends/list").get("data").toString().contains(peer.userId));

        home.onBackPressed();
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(home).getResultIntent());
        await(() -> withText(laidOut(root), "已添加") != null);
        assertNull("no add button left", withText(root, "添加"));
    }
}
