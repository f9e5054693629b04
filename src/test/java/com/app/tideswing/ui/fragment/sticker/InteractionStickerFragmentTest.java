package com.app.tideswing.ui.fragment.sticker;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;

import android.content.Intent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.ChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 39: the interaction stickers synced from the chat service show in the chat's sticker panel, and a tap sends one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class InteractionStickerFragmentTest {

    @Test
    public void panelListsAndSendsInteractionSticker() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13920000392", "Peer");
        LoggedInUser me = LoggedInUser.login("13920000391", "Me");
        Robolectric.buildActivity(MainActivity.class).setup(); // syncs the interaction sticker groups
        run(2000);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class);
        i.putExtra("peerUserID", peer.userId).putExtra("peerNickname", "Peer");
        View root = Robolectric.buildActivity(ChatDetailActivity.class, i).setup().get().getWindow().getDecorView();
        run(1500);
        root.findViewById(R.id.imgSendSticker).performClick();
        await(() -> withText(root, "挥手") != null);
        View v = withText(root, "挥手");
        while (v.getId() != R.id.parent) v = (View) v.getParent();
        v.performClick();
        await(() -> {
            try {
                String history = String.valueOf(peer.get("/api/v2/chats?peer_user=" + me.userId));
                return history.contains("{content=1}");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
