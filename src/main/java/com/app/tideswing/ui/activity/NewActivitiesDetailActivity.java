/*
 * Hosts a single ActivitiesDetailFragment in layout_root, copying eight intent extras into its
 * arguments and giving it a scroll monitor tied to the title's back view. Back presses go to the
 * fragment first and reach the default handling only when it does not consume them.
 */
package com.app.tideswing.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityNewDeatilBinding;
import com.app.tideswing.ui.view.ActivitiesDetailFragment;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NewActivitiesDetailActivity extends BaseActivity<ActivityNewDeatilBinding> {
    private ActivitiesDetailFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_deatil;
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }



    @Override
    public void initView() {


        fragment = new ActivitiesDetailFragment();
        // Assigned before the transaction is committed, so the listener is already in place when
        // the fragment is attached.
        fragment.scrollListener = new ActivitiesTitleScrollMonitor( binding.titleLeft);
        Bundle bundle = new Bundle();
        // A missing int extra is stored as 0 and a missing string extra as null, so the fragment
        // always finds every key.
        bundle.putInt("pageType", getIntent().getIntExtra("pageType",0));
        bundle.putInt("activitiesId", getIntent().getIntExtra("activitiesId",0));
        bundle.putString("peerUserId", getIntent().getStringExtra("peerUserId"));
        bundle.putString("commentTag", getIntent().getStringExtra("commentTag"));
        bundle.putString("md5CommentTag", getIntent().getStringExtra("md5CommentTag"));
        bundle.putString("activitiesUserId", getIntent().getStringExtra("activitiesUserId"));
        bundle.putString("peerNickName", getIntent().getStringExtra("peerNickName"));
        bundle.putString("activitiesType", getIntent().getStringExtra("activitiesType"));
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_root, fragment);
        transaction.commit();

        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBackPressed() {
        // Falls through to the default back handling, which closes the activity, when no fragment
        // exists yet or hookOnBackPressed returns false.
        if (null == fragment || !fragment.hookOnBackPressed()) {
            super.onBackPressed();
        }
    }
}
