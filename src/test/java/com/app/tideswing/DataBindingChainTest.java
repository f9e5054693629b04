package com.app.tideswing;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.app.tideswing.databinding.ActivityMainBinding;
import com.app.tideswing.databinding.ActivityRepairBinding;
import com.app.tideswing.databinding.FragmentChatListBinding;
import com.app.tideswing.databinding.MineCenterInteractInfoBinding;
import com.app.tideswing.databinding.StateMessageErrorLayoutBinding;
import com.app.tideswing.databinding.UserHomeHeaderViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil hands the app's layouts through androidx.databinding.DataBinderMapperImpl on to
 * com.app.tideswing.DataBinderMapperImpl: one layout of the main screen from each of its five
 * blocks (internal ids 1-50 ... 201-225; the included layouts fill the fourth).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class DataBindingChainTest {
    // the app's theme, as the screens have it (material views require it)
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void mainScreenLayoutsGetTheirBindingsThroughTheMapperChain() {
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false) instanceof ActivityMainBinding);
        // bind() finds the layout from the root's tag alone
        assertTrue(DataBindingUtil.bind(inflater.inflate(R.layout.activity_repair, null)) instanceof ActivityRepairBinding);
        FragmentChatListBinding chats = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_list, null, false);
        assertTrue(chats.errorPage instanceof StateMessageErrorLayoutBinding);
        UserHomeHeaderViewBinding header = DataBindingUtil.inflate(inflater, R.layout.user_home_header_view, null, false);
        assertTrue(header.mineCenterInteractInfo instanceof MineCenterInteractInfoBinding);
    }
}
