/*
 * Binds a province/city list in which rows with children lead deeper and childless rows can be
 * ticked. setPosition marks a chosen row and redraws the list. setProvinces labels the matching
 * parent row. setCity supplies the tick to show while nothing has been chosen, that is, while
 * position is -1.
 */
package com.app.tideswing.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.R;
import com.app.tideswing.model.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * des 城市列表适配器
 */
public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * -1 means "nothing chosen yet"; any other value is compared with each row's layout position.
     */
    private int position = -1;
    private String provinces;
    private String city;

    public CityAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    public void setPosition(int position) {
        this.position = position;
        this.notifyDataSetChanged();
    }

    /**
     * Neither this setter nor setCity refreshes the list; call them before binding or before
     * setPosition.
     */
    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CityBean cityBean) {
        // The arrow depends only on children being non-null, so a row with an empty children list
        // still shows it.
        holder.setText(R.id.tv_city, cityBean.getName()).setVisible(R.id.iv_next, cityBean.getChildren() != null);

        ImageView ivIsChosen = holder.getView(R.id.iv_is_chosen);
        TextView tvProvinces = holder.getView(R.id.tv_provinces);

        //只有无下级的条目在选中位置时显示勾选
        if (holder.getLayoutPosition() == position && cityBean.getChildren() == null) {
            ivIsChosen.setVisibility(View.VISIBLE);
        } else {
            ivIsChosen.setVisibility(View.GONE);
        }

        //当前省份显示省名
        if (!TextUtils.isEmpty(provinces) && cityBean.getName().equals(provinces) && cityBean.getChildren() != null) {
            tvProvinces.setVisibility(View.VISIBLE);
        } else {
            tvProvinces.setVisibility(View.GONE);
        }

        //尚未选择位置时,按当前城市显示勾选
        if (position == -1) {
            if (!TextUtils.isEmpty(city) && cityBean.getName().equals(city)) {
                ivIsChosen.setVisibility(View.VISIBLE);
            } else {
                ivIsChosen.setVisibility(View.GONE);
            }
        }
    }
}
