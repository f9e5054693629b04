package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.withText;

import android.content.Intent;
import android.view.View;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Someone else's home page shows that person as the server has them; blocking a friend there ends the friendship. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PeerHomeActivityTest {
    @Test
    public void peerHomeShowsThePeerAndBlocksAFriend() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13955500017", "对面的人");
        LoggedInUser me = LoggedInUser.login("13955500007", "访客");
        peer.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        me.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + peer.userId + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeerHomeActivity.class).putExtra("peerUserId", peer.userId);
        PeerHomeActivity page = Robolectric.buildActivity(PeerHomeActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> withText(root, "对面的人") != null);
        LoggedInUser.run(1000);

        page.findViewById(R.id.btnMore).performClick();
        await(() -> withText(LoggedInUser.laidOut(root), "拉黑") != null);
        View row = withText(root, "拉黑");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        await(() -> withText(LoggedInUser.laidOut(root), "取消") != null); // the confirmation, its button 拉黑 above the menu's
        withText(root, "拉黑").performClick();
        await(() -> withText(LoggedInUser.laidOut(root), "对方已被你拉黑\n你们无法互相查看动态") != null);
        org.junit.Assert.assertFalse(String.valueOf(me.get("/v1/api/friends/list")).contains(peer.userId));
    }
}
