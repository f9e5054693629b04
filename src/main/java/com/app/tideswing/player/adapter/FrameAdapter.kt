/*
 * RecyclerView adapter for a strip of clip frame thumbnails. Each item shows its ClipFrameBean
 * bitmap, or a placeholder when the bitmap is missing or recycled. When binding finds no usable
 * bitmap, it asks the registered OnClipAdapterListener for the frame, passing the adapter and
 * position so the caller can refresh that item. The first item is wider by compensateWidth, which
 * is chosen through getItemViewType.
 */
package com.app.tideswing.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.player.R
import com.app.tideswing.player.model.ClipFrameBean

import java.util.ArrayList

class FrameAdapter(
    private val mContext: Context,
    private val mThumbBitmapList: ArrayList<ClipFrameBean>, //帧的数据
    private val itemViewWidth: Int, //帧布局的宽
    private val compensateWidth: Int //补偿宽度
) : RecyclerView.Adapter<FrameAdapter.MyHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var onClipAdapterListener: OnClipAdapterListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate = mInflater.inflate(R.layout.kh_player_item_frame, parent, false)
        val layoutParams = inflate.layoutParams as RecyclerView.LayoutParams
        // viewType 0 comes only from position 0. For example, itemViewWidth 60 and compensateWidth
        // 20 make the first item 80 px wide and every other item 60 px wide.
        if (viewType == 0) {
            layoutParams.width = itemViewWidth + compensateWidth
        } else {
            layoutParams.width = itemViewWidth
        }
        inflate.layoutParams = layoutParams
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val clipFrameBean = mThumbBitmapList[position]
        holder.bindData(clipFrameBean, position)
        // The holder has already shown the placeholder, and the frame is then requested. The
        // listener is called on every bind until a live bitmap is set, and nothing happens if no
        // listener is registered.
        if (clipFrameBean.bitmapFrame == null || clipFrameBean.bitmapFrame!!.isRecycled) {
            onClipAdapterListener?.getClipFrame(this, clipFrameBean, position)
        }
    }

    /**
     * 当View被回收时调用
     */
    override fun onViewRecycled(holder: MyHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return mThumbBitmapList.size
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ivFrame: ImageView? = itemView.findViewById(R.id.ivFrame)
        fun bindData(clipFrameBean: ClipFrameBean, position: Int) {
            // A recycled bitmap cannot be drawn, so it is treated the same as a missing one.
            if (clipFrameBean.bitmapFrame == null
                ||
                clipFrameBean.bitmapFrame != null
                && clipFrameBean.bitmapFrame!!.isRecycled
            ) {
                ivFrame?.setImageResource(R.mipmap.kh_player_placeholder_default)
            } else {
                ivFrame?.setImageBitmap(clipFrameBean.bitmapFrame)
            }
        }
    }

    fun setOnClipAdapterListener(onClipAdapterListener: OnClipAdapterListener?) {
        this.onClipAdapterListener = onClipAdapterListener
    }

    interface OnClipAdapterListener {
        fun getClipFrame(
            adapter: FrameAdapter,
            clipFrameBean: ClipFrameBean,
            position: Int
        )
    }

    override fun getItemViewType(position: Int): Int {
        //根据不同的类型返回不同的类型 itemview 宽度不一样
        return if (position == 0) 0 else 1
    }

}
