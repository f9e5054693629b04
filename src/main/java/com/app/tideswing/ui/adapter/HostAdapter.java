/*
 * Lists plain strings with a single-choice check mark. The mark shows only on the row at the
 * selected adapter position, and -1 marks none.
 */
package com.app.tideswing.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.tideswing.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectPosition = -1;

    public HostAdapter(int layouId, List<String> list){
        super(layouId,list);
    }

    /**
     * A full rebind is needed so the row that held the old selection hides its check mark as well.
     */
    public void selectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_name, item);
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        if (selectPosition == helper.getAdapterPosition()) {
            iv_choose.setVisibility(View.VISIBLE);
        } else {
            iv_choose.setVisibility(View.GONE);
        }
    }
}
