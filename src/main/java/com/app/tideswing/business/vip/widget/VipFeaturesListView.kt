/*
 * Builds a list of VIP feature rows from VipFeatureManager.featureList when the view is
 * constructed. It inflates its layout into this view and fills a count line with the number of
 * features. It then inflates and fills one row per feature and adds each row to llVipFeaturesList.
 * Row clicks go to onItemClickListener, which is read at click time, so it can be assigned after
 * construction.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.databinding.ItemVipFeatureBinding
import com.app.tideswing.databinding.ViewVipFeaturesListBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.VipFeature

class VipFeaturesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewVipFeaturesListBinding
    var onItemClickListener: ((Int, VipFeature) -> Unit)? = null

    init {
        binding = ViewVipFeaturesListBinding.inflate(LayoutInflater.from(context), this, true)
        val features = VipFeatureManager.featureList
        binding.tvVipFeaturesCount.text = String.format(getString(R.string.vipFeatureHint), features.size)
        setVipFeatures(features)
    }

    private fun setVipFeatures(features: Map<Int, VipFeature>) {
        // The index passed on click is the position in the map's value order, not the map key:
        // with keys 3 and 7, the second row reports index 1.
        features.values.forEachIndexed {index, feature ->
            binding.llVipFeaturesList.addView(getFeatureSubView(feature).apply {
                setOnClickListener {
                    onItemClickListener?.invoke(index, feature)
                }
            })
        }
    }

    private fun getFeatureSubView(feature: VipFeature): View {
        // The row is inflated with this view as parent only for its layout params (attachToRoot is
        // false), because it is added to llVipFeaturesList afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.item_vip_feature, this, false)
        val binding =  ItemVipFeatureBinding.bind(view)
        with(binding) {
            featureTitle.text = feature.name
            featureSubtitle.text = feature.description
            // The icon is looked up by its resource name among the mipmap resources of this
            // package.
            featureIcon.setImageResource(
                resources.getIdentifier(
                    feature.icon,
                    "mipmap",
                    context.packageName
                )
            )
        }
        return view
    }
}
