/*
 * Shows one activity's details by hosting MineDetailFragment, which is built from the
 * ActivitiesListBean passed as the serializable extra "activities"; the title back button closes
 * the screen.
 */
package com.app.tideswing.ui.activity

import android.view.View

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySearchActivitiesDetailBinding
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.ui.fragment.MineDetailFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 描述：查看活动详情
 */
class SearchActivitiesDetailActivity : BaseActivity<ActivitySearchActivitiesDetailBinding?>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_search_activities_detail
    }

    override fun initView() {
        binding?.titleLeft?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        val data = intent.getSerializableExtra("activities") as ActivitiesListBean

        if (data != null) {
            // The fragment gets the fixed value 2 together with the bean and its type, id and
            // state.
            val mineDetailFragment: MineDetailFragment = MineDetailFragment.getInstance(2, data, data.getActivitiesType(),
                    data.getId(), data.getActivitiesState())
            val ft = supportFragmentManager.beginTransaction()
            // Replaces whatever is in the mineDetailFragment container, so only this one detail
            // fragment is shown.
            ft.replace(R.id.mineDetailFragment, mineDetailFragment)
            ft.commit()
        }
    }
}
