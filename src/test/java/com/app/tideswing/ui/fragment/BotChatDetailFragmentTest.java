package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.common.startup.InitImStartUp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.ChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The assistant's chat, opened from the chat list, answers what is said, stops on request, and answers its command. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class BotChatDetailFragmentTest {

    /** The main screen's start, the message tab's row for that peer, the IM start-up, then the chat the row opens. */
    public static View openChatFromList(String peerName) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        await(() -> withText(host.getWindow().getDecorView(), peerName) != null);
        View row = withText(host.getWindow().getDecorView(), peerName);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent chat = started(ChatDetailActivity.class);
        new InitImStartUp().create(RuntimeEnvironment.getApplication()); // IM connects once the chats are cached
        run(2000);
        View root = Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().get().getWindow().getDecorView();
        run(1500);
        return root;
    }

    private static Object call(LoggedInUser u, String path) {
        try {
            return u.get(path);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next started activity of that class (the start may have opened others before it). */
    static Intent started(Class<?> c) {
        Intent next;
        do next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(c.getName()));
        assertNotNull(c.getSimpleName() + " started", next);
        return next;
    }

    @Test
    public void botAnswersAndStopsOnRequest() throws Exception {
        LoggedInUser me = LoggedInUser.login("13920000371", "Me");
        View root = openChatFromList("小维助手");
        assertEquals("command button from the bot's commands", View.VISIBLE, root.findViewById(R.id.commandBtn).getVisibility());

        ((EditText) root.findViewById(R.id.etMsgContent)).setText("今天好累");
        root.findViewById(R.id.tvSendButton).performClick();
        await(() -> withText(root, "我听到你说「今天好累」，想多聊聊吗？") != null);

        ((EditText) root.findViewById(R.id.etMsgContent)).setText("还有一件事");
        root.findViewById(R.id.tvSendButton).performClick();
        // the answering footer's stop, while the bot still thinks (the footer may not have come up yet)
        await(() -> String.valueOf(call(me, "/api/v2/chats")).contains("还有一件事"));
        root.findViewById(R.id.tvStopAnswer).performClick();
        await(() -> withText(root, "已停止回答") != null);
        run(2000);
        String history = String.valueOf(call(me, "/api/v2/chats"));
        assertTrue(history, history.contains("已停止回答"));
        assertFalse(history, history.contains("我听到你说「还有一件事」"));

        root.findViewById(R.id.ivCommand).performClick(); // the find-friend command
        run(1000);
        ((EditText) root.findViewById(R.id.etMsgContent)).setText("喜欢爬山的人");
        root.findViewById(R.id.tvSendButton).performClick();
        // nobody has posted yet; the sent text and the answer show in the chat's list, which the command input leaves on screen
        await(() -> withText(root.findViewById(R.id.rvChatMessage), "暂时没找到合适的人") != null);
        assertNotNull("sent text shown", withText(root.findViewById(R.id.rvChatMessage), "找朋友喜欢爬山的人"));
    }
}
