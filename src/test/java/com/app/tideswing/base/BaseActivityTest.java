package com.app.tideswing.base;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.app.tideswing.R;
import com.app.tideswing.databinding.ActivitySettingTeenModeFindSecretBinding;
import com.app.tideswing.ui.activity.setting.TeenModeFindSecretActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A BaseActivity screen opened from its Intent: its layout is set through data binding before
 * initView, which wires the back button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void screenOpensWithItsBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeenModeFindSecretActivity.class);
        TeenModeFindSecretActivity activity = Robolectric.buildActivity(TeenModeFindSecretActivity.class, intent).setup().get();
        ActivitySettingTeenModeFindSecretBinding binding =
                DataBindingUtil.findBinding(activity.findViewById(R.id.toolbar));
        assertTrue(binding.getRoot().isAttachedToWindow());
        binding.titleLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
