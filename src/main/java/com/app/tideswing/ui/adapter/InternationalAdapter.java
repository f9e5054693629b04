/*
 * Lists country entries under their Chinese names. The type field switches between a phone-code
 * picker (type 1), which shows "+code", and a region chooser. In the chooser, type 2 gives the
 * mainland-China entry its own icon, and every other row shows a check mark only at the chosen
 * layout position. A separate label appears only when the countries string equals the
 * mainland-China name and the row is that entry.
 */
package com.app.tideswing.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tideswing.R;
import com.app.tideswing.model.CountriesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class InternationalAdapter extends BaseQuickAdapter<CountriesBean, BaseViewHolder> {
    /**
     * Type 1 shows phone codes; any other type hides them and uses the chooser layout.
     */
    private int type = 1;
    private int position = -1;
    private String countries;

    public InternationalAdapter(int animLayoutId, @Nullable List<CountriesBean> data) {
        super(animLayoutId, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the checked row and rebinds all rows, so the earlier check is cleared.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * Compared by exact string match with each item's Chinese name.
     */
    public void setCountries(String countries) {
        this.countries = countries;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountriesBean item) {
        helper.setText(R.id.tv_name, item.getChinese_name());
        TextView tv_number = helper.getView(R.id.tv_plus);
        ImageView iv_china = helper.getView(R.id.iv_item_china);
        ImageView iv_chooice = helper.getView(R.id.iv_choose);
        TextView tv_implicity = helper.getView(R.id.btn_implicity);
        if (type == 1) {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText("+" + item.getPhone_code());
        } else {
            // Type 2 sets the mainland-China row apart: its own icon shows and no check mark
            // appears even if it is the chosen position.
            if (type==2&&item.getChinese_name().equals("中国大陆")){
                tv_number.setVisibility(View.GONE);
                iv_china.setVisibility(View.VISIBLE);
                iv_chooice.setVisibility(View.GONE);
            }else {
                // All three indicators are reset first, so a reused holder keeps nothing from its
                // last row.
                tv_number.setVisibility(View.GONE);
                iv_china.setVisibility(View.GONE);
                iv_chooice.setVisibility(View.GONE);
                if (helper.getLayoutPosition() == position) {
                    iv_chooice.setVisibility(View.VISIBLE);
                } else {
                    iv_chooice.setVisibility(View.GONE);
                }
            }
        }
        // Empty or null countries hides the label; otherwise it shows only when countries and the
        // row's name both equal the mainland-China literal.
        if (!TextUtils.isEmpty(countries)){
            if (item.getChinese_name().equals(countries)&&item.getChinese_name().equals("中国大陆")) {
                tv_implicity.setVisibility(View.VISIBLE);
            } else {
                tv_implicity.setVisibility(View.GONE);
            }
        }else {
            tv_implicity.setVisibility(View.GONE);
        }

    }
}
