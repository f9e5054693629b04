/*
 * Pages through every entry of VipFeatureManager.featureList in a ViewPager, with an indicator
 * bound to that pager. During init the adapter is installed first and the indicator is bound
 * afterwards. Each page is inflated on demand, filled from one VipFeature, and removed again when
 * the pager destroys it. setCurrentItem jumps to a page without animation.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.databinding.ItemVipFeatureDescBinding
import com.app.tideswing.databinding.ViewVipFeaturesDescListBinding
import com.app.tideswing.model.VipFeature

/**
 * @description:vip功能介绍集合view
 */
class VipFeaturesDescListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewVipFeaturesDescListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The feature map is captured once, so later changes to featureList are not reflected
        // here.
        setVipFeatures(VipFeatureManager.featureList)
        binding.featureIndicator.setViewPager(binding.featureViewPager)
    }

    private fun setVipFeatures(features: Map<Int, VipFeature>) {
        binding.featureViewPager.setAdaptive(true)
        binding.featureViewPager.adapter = object : PagerAdapter() {
            // One page per map entry.
            override fun getCount(): Int = features.size
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Pager positions are 0-based and map keys are read as 1-based: with keys 1, 2 and
                // 3, page 0 shows key 1 and page 2 shows key 3. A missing key makes the !! below
                // throw.
                val realPosition = position + 1
                val vipFeature = features[realPosition]!!
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_vip_feature_desc, container, false)
                val itemBinding = ItemVipFeatureDescBinding.bind(view)
                itemBinding.featureTitle.text = vipFeature.name
                itemBinding.featureDesc.text = vipFeature.detailDesc
                // Looks up a mipmap by the name stored in largeIcon; getIdentifier returns 0 when
                // no such resource exists.
                itemBinding.featureIcon.setImageResource(
                    resources.getIdentifier(
                        vipFeature.largeIcon, "mipmap", context.packageName
                    )
                )
                // The inflated view itself is added and returned as the page key, which matches
                // isViewFromObject's equality check and the cast in destroyItem.
                container.addView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
    }

    /**
     * 显示指定功能
     * @param index 显示的功能的下标，从0开始
     */
    fun setCurrentItem(index: Int) {
        // The index is a pager position, so index 0 shows map key 1.
        binding.featureViewPager.setCurrentItem(index, false)
    }
}
