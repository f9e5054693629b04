package com.app.tideswing.widget.popupview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.tideswing.R;
import com.app.tideswing.common.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The privacy consent dialog of the first start shows its terms and hands the choice on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomClauseDialogTest {

    @Test
    public void consentDialogShowsTermsAndReportsTheChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] choice = {null};
        BottomClauseDialog dialog = new BottomClauseDialog(activity);
        dialog.setPageType(1);
        dialog.setOnSelectListener(new BottomClauseDialog.OnSelectListener() {
            @Override
            public void onCancel() {
                choice[0] = "cancel";
            }

            @Override
            public void onConfirm() {
                choice[0] = "confirm";
            }
        });
        DialogManager.showBottomView(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView content = dialog.findViewById(R.id.tv_clause_content);
        assertTrue(content.getText().toString().contains("隐私政策"));
        View confirm = dialog.findViewById(R.id.rtv_confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm", choice[0]);
    }
}
