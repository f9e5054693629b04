/*
 * Hosts one MineHomeFragment in the vp_conversation container. intentActivity is the entry point:
 * it puts the "pageSource" extra, which initView reads and hands to the fragment.
 */
package com.app.tideswing.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityMineBinding;
import com.app.tideswing.ui.fragment.MineHomeFragment;

public class MineActivity extends BaseActivity<ActivityMineBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        // When no "pageSource" extra is present, 2 is used.
        int pageSource = getIntent().getIntExtra("pageSource", 2);
        MineHomeFragment mineHomeFragment = MineHomeFragment.Companion.createInstance(pageSource);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // replace rather than add, so a recreated activity swaps in a fresh fragment instead of
        // stacking a second one.
        fragmentTransaction.replace(R.id.vp_conversation, mineHomeFragment);
        fragmentTransaction.commit();
    }

    /**
     * Takes any Context and starts the activity from it with pageSource attached.
     */
    public static void intentActivity(Context context, int pageSource) {
        Intent intent = new Intent(context, MineActivity.class);
        intent.putExtra("pageSource", pageSource);
        context.startActivity(intent);
    }
}
