/*
 * Lists report reasons by name with a single-choice check mark. The mark shows only on the row
 * whose adapter position equals the selected position, and -1 means none is chosen.
 */
package com.app.tideswing.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.tideswing.R;
import com.app.tideswing.model.ReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReasonBean.Bean, BaseViewHolder> {
    private int selectPosition = -1;

    public ReportAdapter(int layouId, List<ReasonBean.Bean> list) {
        super(layouId, list);
    }

    public void selectPosition(int position) {
        // The full rebind clears the check from the row that was selected before.
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonBean.Bean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        if (selectPosition == helper.getAdapterPosition()) {
            iv_choose.setVisibility(View.VISIBLE);
        } else {
            iv_choose.setVisibility(View.GONE);
        }
    }
}
