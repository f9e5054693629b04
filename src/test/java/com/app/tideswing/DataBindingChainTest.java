package com.app.tideswing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.databinding.ActivitySettingTeenModeFindSecretBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil loads androidx.databinding.DataBinderMapperImpl, which hands a layout of the app
 * on to com.app.tideswing.DataBinderMapperImpl.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingChainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLayoutGetsItsBindingThroughTheMapperChain() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.activity_setting_teen_mode_find_secret, null, false);
        assertTrue(binding instanceof ActivitySettingTeenModeFindSecretBinding);
        ActivitySettingTeenModeFindSecretBinding b = (ActivitySettingTeenModeFindSecretBinding) binding;
        assertNotNull(b.toolbar);
        assertEquals(R.id.titleLeft, b.titleLeft.getId());
        assertEquals(b, DataBindingUtil.getBinding(b.getRoot()));
        // bind() finds the layout from the root's tag alone
        android.view.View root = LayoutInflater.from(app).inflate(R.layout.activity_setting_teen_mode_find_secret, null);
        assertTrue(DataBindingUtil.bind(root) instanceof ActivitySettingTeenModeFindSecretBinding);
        assertEquals("storyActivitiesDetailBean", DataBindingUtil.convertBrIdToString(BR.storyActivitiesDetailBean));
    }
}
