package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A received chat message is reported (type 4 → POST C/api/v2/messages/{id}/report) with a chosen reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ReportChatMessageTest {
    @Test
    public void reportsChatMessage() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000352", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000351", "Me");
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"rude\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("type", 4)
                .putExtra("msgId", (String) ((Map<?, ?>) sent.get("message")).get("messageId"))
                .putExtra("chatId", (String) sent.get("chatId")).putExtra("peerUserId", peer.userId);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rvReport);
        LoggedInUser.await(() -> {
            layout(report);
            return reasons.getChildCount() > 0;
        });
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // the confirm ("提交") is drawn over the page's own submit button of the same text
        last(d != null && d.isShowing() ? d.getWindow().getDecorView() : report.getWindow().getDecorView(), "提交").performClick();
        LoggedInUser.await(report::isFinishing);
        assertTrue(report.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private static View last(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = last(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(ReportActivity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }
}
