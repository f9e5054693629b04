/*
 * Binds album entries in a two-type list and keeps a bounded, position-keyed record of the item
 * views it has bound. convert fills only type-0 image cells, choosing the image source and
 * overlays from activitiesType and imageState. onBindViewHolder then stores holder.itemView under
 * its adapter position, so getItemWithPosition can look up a bound cell later.
 */
package com.app.tideswing.ui.adapter

import android.text.TextUtils
import android.view.View

import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AlbumActivityAdapter(data: MutableList<AlbumListBean.ListBean>): BaseMultiItemQuickAdapter<AlbumListBean.ListBean,BaseViewHolder>(data) {

    /**
     * View type 0 is an image cell and type 1 a time cell; convert sets views only for type 0, so
     * time cells show their layout as inflated.
     */
    init {
        addItemType(0, R.layout.adapter_activity_album_image_layout)
        addItemType(1, R.layout.adapter_activity_album_time_layout)

    }
    override fun convert(holder: BaseViewHolder, item: AlbumListBean.ListBean) {
      if (holder.itemViewType==0){
          val ivCover=holder.getView<NiceImageView>(R.id.iv_cover)
          val llFullTime=holder.getView<View>(R.id.llFullTime)
          val ivLockBg=holder.getView<View>(R.id.iv_lock_bg)
          val llShiPin=holder.getView<View>(R.id.llShiPin)
          val ivVIpIcon=holder.getView<View>(R.id.iv_vip_icon)
          // Both overlays are set in each branch because holders are recycled; an imageState of 1
          // shows them and any other value hides them.
          if (1==item.imageState){
              //获取全天候的显示逻辑
              llFullTime.visibility= View.VISIBLE
              ivLockBg.visibility=View.VISIBLE
          }else{
              llFullTime.visibility= View.GONE
              ivLockBg.visibility=View.GONE
          }
          // Types "4" and "5" load from the item's own imageCdn prefix with no placeholder and
          // show the video and VIP marks; other types build the URL from Apis.getImageUrl() plus
          // the thumbnail suffix.
          if ("4"==item.activitiesType || "5"==item.activitiesType){
              //视频的逻辑
              if (!TextUtils.isEmpty(item.imagePath) && !TextUtils.isEmpty(item.imageCdn)){
                  ImageManager.loadImageUnPlaceholder(ivCover,item.imageCdn+item.imagePath,false)
              } else {
                  // Clearing the drawable stops a recycled cell from showing the previous item's
                  // picture when this item lacks a path.
                  ivCover.setImageDrawable(null)
              }
              llShiPin.visibility=View.VISIBLE
              ivVIpIcon.visibility=View.VISIBLE

          }else{
              llShiPin.visibility=View.GONE
              ivVIpIcon.visibility=View.GONE
              if (!TextUtils.isEmpty(item.imagePath)){
                  ImageManager.loadImageUnTransition(ivCover,Apis.getImageUrl() + item.imagePath + HttpCommon.getUCloudThumbnail(),R.drawable.mine_defaut_loading_icon,true)
              } else {
                  ivCover.setImageDrawable(null)
              }
          }
      }

    }

    /**
     * Maps a position to its bound item view; after each bind, a view is held under at most one
     * position.
     */
    private val itemViewMaps = mutableMapOf<Int,View>()
    /**
     * Cached positions in ascending order, used to pick which end to evict once more than
     * saveMaxCount are held.
     */
    private val positions = mutableListOf<Int>()
    private val saveMaxCount = 24
    /**
     * Returns null for a position never bound, evicted, or whose view was rebound elsewhere.
     */
    fun getItemWithPosition(position:Int) : View? {
      return   itemViewMaps.get(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        //按position缓存item view，positions保持有序，最多保留saveMaxCount个
        var isFirst = true
        // The flag ends false only when this position had no cached view before this bind; only
        // then is the position added to positions.
        if (itemViewMaps.containsKey(position) == false) {
            isFirst = false
        }
        // A recycled holder's view may still be cached under its old position; that entry is
        // dropped from both collections.
        val staleKeys = itemViewMaps.filter { it.value === holder.itemView && it.key != position }.keys
        staleKeys.forEach { itemViewMaps.remove(it); positions.remove(it) }
        itemViewMaps.set(position, holder.itemView)
        if (isFirst == false) {
            // A new position is recorded only when it falls below the first or above the last
            // entry, which keeps the list sorted.
            if (positions.size == 0) {
                //第一个
                positions.add(position)
            } else if (positions.size == 1) {
                //第二个
                if (position > positions.get(0)) {
                    positions.add(position)
                } else {
                    positions.add(0, position)
                }
            } else if (position < positions.get(0)) {
                positions.add(0, position)
                //移除最后一个元素
                if (positions.size > saveMaxCount) {
                    val lastItem = positions.get(positions.size - 1)
                    itemViewMaps.remove(lastItem)
                    positions.removeAt(positions.size - 1)
                }
            } else if (position > positions.get(positions.size - 1)) {
                // Example: with 0..23 held, binding 24 appends it, size becomes 25 > 24, so
                // position 0 is removed from both collections.
                positions.add(position)
                //移除最前一个元素
                if (positions.size > saveMaxCount) {
                    val firstItem = positions.get(0)
                    itemViewMaps.remove(firstItem)
                    positions.removeAt(0)
                }
            }
        }
    }
}
