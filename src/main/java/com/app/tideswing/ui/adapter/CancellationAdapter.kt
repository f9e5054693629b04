/*
 * Shows text rows with a mark set by pageType: type 2 shows the choose icon on every row, type 3
 * shows the selected icon only on the row at selectPosition.
 */
package com.app.tideswing.ui.adapter

import android.view.View
import android.widget.ImageView

import com.app.tideswing.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CancellationAdapter(layoutId:Int) : BaseQuickAdapter<String,BaseViewHolder>(layoutId,null) {
    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private var selectPosition=-1
    private var pageType=0
    fun selectPosition(position: Int){
        selectPosition=position
        // A full rebind lets the previously selected row hide its icon.
        notifyDataSetChanged()
    }
    fun setPageType(pageType:Int){
        // Triggers no refresh, so set it before rows bind.
        this.pageType=pageType
    }
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvMsgContent,item)
        if (pageType==2){
            holder.setVisible(R.id.ivChoose,true)
        }else if(pageType==3){
            val mView = holder.getView<ImageView>(R.id.ivCancellationIsSelectedIv)
            if (selectPosition==holder.adapterPosition){
                mView.visibility=View.VISIBLE
            }else{
                mView.visibility=View.GONE
            }
        }
    }
}
