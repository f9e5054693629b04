package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.NotifyHintHelper;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A peer comments twice on this user's post; the main screen's timeline sync stores the thread,
 * the message tab's 动态消息 row lists it, and its row opens the thread (pageType 6) with both comments, where this
 * user comments, recalls and reports; the read receipt reaches the server. A thread this user began on the peer's
 * post from another phone opens as the peer's post (pageType 7), its first comment fetched from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class CommentMessageActivityTest {
    private LoggedInUser me;
    private LoggedInUser peer;
    private String tag;

    @Test
    public void threadFromTheListCommentsRecallsReportsAndReads() throws Exception {
        me = LoggedInUser.login("13945000001", "发帖人");
        peer = LoggedInUser.other("13945000002", "评论人");
        int postId = me.post("今天的晚霞");
        tag = comment(peer, me, postId, "好美");
        comment(peer, me, postId, "在哪拍的");
        int peersPost = peer.post("山里的雾");
        String started = comment(me, peer, peersPost, "雾好大"); // from this user's other phone
        comment(peer, me, peersPost, "早上更大");
        View thread = openThread(me, tag, "在哪拍的", 6, "评论人", "今天的晚霞"); // the row names the peer and the post
        await(() -> withText(thread, "好美") != null && withText(thread, "今天的晚霞") != null && withText(thread, "评论人") != null);
        SPUtil.putBoolean("sp_recall_support", true); // as the system config (HomePresenter) stores it
        send(thread, "");
        send(thread, "在山顶拍的");
        LoggedInUser.run(16000); // three unanswered tries of 5 s on the legacy socket: the comment goes by HTTP, the receipt waits
        await(() -> mine(23) == 1); // the empty one never went

        menu(thread, "在山顶拍的", "撤回");
        await(() -> thread.findViewById(R.id.tvRecall) != null && thread.findViewById(R.id.tvRecall).isShown());
        thread.findViewById(R.id.tvRecall).performClick();
        await(() -> mine(32) == 1);

        menu(thread, "好美", "举报");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next(ReportActivity.class)).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rvReport);
        await(() -> laidOut(report.getWindow().getDecorView()) != null && reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.btnSave).performClick();
        LoggedInUser.run(100);
        Dialog d = ShadowDialog.getLatestDialog();
        withText(laidOut(d != null && d.isShowing() ? d.getWindow().getDecorView() : report.getWindow().getDecorView()), "提交")
                .performClick();
        await(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(MainActivity.class).setup(); // the next start uploads the kept receipt
        await(() -> "1".equals(((Map<?, ?>) ((List<?>) get("/v2/api/im/message/comment?commentTag=" + tag + "&timeStamp=0")
                .get("data")).get(0)).get("messageState")));

        View onPeersPost = openThread(me, started, "早上更大", 7); // the older comment comes from the server
        await(() -> withText(onPeersPost, "雾好大") != null);
    }

    /**
     * With system notifications off and the open-notification prompt asked for by the server (its message 301), a
     * comment in a thread adds the prompt row; its link offers the way to the system's notification settings.
     */
    @Test
    public void notifyPromptLinkOffersTheSettings() throws Exception {
        me = LoggedInUser.login("13945000003", "发帖人");
        peer = LoggedInUser.other("13945000004", "评论人");
        tag = comment(peer, me, me.post("山顶的日出"), "等我一起看日出");
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        NotifyHintHelper.Companion.putTriggerMessageToSceneInMap("{\"triggerScene\":0}"); // as WsReceiveMsgManager stores 301
        View thread = openThread(me, tag, "等我一起看日出", 6);
        send(thread, "好呀");
        await(() -> withText(laidOut(thread), "打开通知，第一时间收到TA的回应") != null);
        TextView prompt = withText(thread, "打开通知，第一时间收到TA的回应");
        Spanned text = (Spanned) prompt.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(prompt); // a tap on its link
        await(() -> withText(laidOut(thread), "打开通知，第一时间收到回应") != null);
    }

    /**
     * A thread on the peer's post holding more of this user's comments (from another phone) than one batch of the
     * server's older comments (100): its 加载更多 goes on, 20 a page, past the first batch to the oldest.
     */
    @Test
    public void olderCommentsLoadPastTheFirstHundred() throws Exception {
        me = LoggedInUser.login("13945000005", "评论人");
        peer = LoggedInUser.other("13945000006", "发帖人");
        int postId = peer.post("山里的雾");
        for (int i = 1; i <= 130; i++) {
            comment(me, peer, postId, "第" + i + "条");
            Thread.sleep(2); // each at its own time
        }
        tag = comment(peer, me, postId, "早上更大");
        View thread = openThread(me, tag, "早上更大", 7); // its first page: 第112条 to 早上更大
        RecyclerView rows = thread.findViewById(R.id.rv_comment);
        for (int page = 1; page <= 6; page++) {
            String oldest = "第" + Math.max(1, 112 - 20 * page) + "条";
            rows.scrollToPosition(0);
            await(() -> laidOut(thread).findViewById(R.id.btn_load_more).isShown());
            thread.findViewById(R.id.btn_load_more).performClick();
            await(() -> {
                rows.scrollToPosition(0);
                return withText(laidOut(thread), oldest) != null;
            });
        }
    }

    /** A text comment by from on to's post postId, as another phone sends it; returns the thread's tag. */
    public static String comment(LoggedInUser from, LoggedInUser to, int postId, String text) throws IOException {
        return (String) ((Map<?, ?>) from.call("POST", "/v2/api/im/message/comment", "{\"activitiesId\":" + postId
                + ",\"toUserId\":\"" + to.userId + "\",\"commentType\":\"1\",\"commentContent\":\"" + text + "\"}")).get("commentTag");
    }

    /**
     * This phone's user me starts the app's main screen (it syncs the comment timeline) and opens the thread tag, whose
     * last comment is last: the message tab's 动态消息 row, the thread's row in the list (showing the texts shows), the
     * thread page of pageType.
     */
    public static View openThread(LoggedInUser me, String tag, String last, int pageType, String... shows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> DBController.queryUserMessage(me.userId, StringUtil.md5CommentTag(me.userId, tag)) != null);
        main.findViewById(R.id.fl_tab_2).performClick();
        main.findViewById(R.id.rlFeedMessage).performClick();
        View list = Robolectric.buildActivity(CommentMessageActivity.class, next(CommentMessageActivity.class)).setup().get()
                .getWindow().getDecorView();
        await(() -> withText(laidOut(list), last) != null);
        View row = withText(list, last);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        for (String text : shows) assertNotNull(text, withText(row, text));
        row.performClick();
        Intent open = next(NewActivitiesDetailActivity.class);
        assertEquals(pageType, open.getIntExtra("pageType", 0));
        View thread = Robolectric.buildActivity(NewActivitiesDetailActivity.class, open).setup().get().getWindow().getDecorView();
        RecyclerView rows = thread.findViewById(R.id.rv_comment);
        await(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the newest, at the bottom
            return withText(laidOut(thread), last) != null;
        });
        return thread;
    }

    /** The next activity the app started of this class. */
    public static Intent next(Class<? extends Activity> type) {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    public static void send(View thread, String comment) {
        ((EditText) thread.findViewById(R.id.etMsgContent)).setText(comment);
        thread.findViewById(R.id.tvSendButton).performClick();
    }

    /** Long-presses the comment bubble with this text and taps the menu item. */
    private static void menu(View thread, String comment, String item) throws InterruptedException {
        View bubble = withText(laidOut(thread), comment);
        while (!bubble.performLongClick()) bubble = (View) bubble.getParent();
        await(() -> withText(laidOut(thread), item) != null);
        View v = withText(thread, item);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** How many of this user's messages of msgType in the thread tag the peer's comment timeline holds. */
    private int mine(int msgType) {
        int n = 0;
        for (Object o : (List<?>) get("/v2/api/im/message/comment/timeline?timeStamp=0").get("data")) {
            Map<?, ?> m = (Map<?, ?>) o;
            Map<?, ?> c = (Map<?, ?>) m.get("content");
            if (((Number) m.get("msgType")).intValue() == msgType && me.userId.equals(c.get("fromUserId")) && tag.equals(c.get("commentTag"))) n++;
        }
        return n;
    }

    private Map<?, ?> get(String path) {
        try {
            return peer.get(path);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
