/*
 * Supplies ViewPager2 pages for a list of album entries: entries whose activitiesType is "4" or
 * "5" get a video preview fragment, and all others get an image fragment. The page count and item
 * ids follow useList, so id N means the entry at position N. The setters store listeners in
 * fields, and createFragment copies them into each fragment only when it builds it. Listeners must
 * therefore be set before pages are created to reach them.
 */
package com.app.tideswing.widget.album.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.player.imp.OnPreviewVideoListener
import com.app.tideswing.ui.fragment.KHPreviewVideoFragment
import com.app.tideswing.widget.album.fragment.AlbumPreviewImgChildFragment
import com.app.tideswing.widget.album.util.OnScaleChangedListener

class AlbumPreviewFragmentAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val useList: ArrayList<AlbumListBean.ListBean>, private var pageType: Int,
    private var friendsState: String,
    private var peerUserId: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Held until createFragment passes it to image pages; it stays null if setOnImgClickListener
     * is never called.
     */
    private var clickListener: View.OnClickListener? = null
    private var onScaleChangedListener: OnScaleChangedListener? = null
    /**
     * Only video pages receive this listener, while image pages get the click and scale listeners
     * instead.
     */
    private var onPreviewVideoListener: OnPreviewVideoListener? = null

    override fun getItemCount(): Int {
        return useList.size
    }

    override fun createFragment(position: Int): Fragment {
        val bean = useList[position]
        return if (bean.activitiesType == "4" || bean.activitiesType == "5") {
            //判断预览私密相册类型
            var previewEnum: Int = if (pageType == 8) {
                16
            } else if (pageType == 9) {
                if ("0" == friendsState) {
                    14
                } else {
                    15
                }
            } else {
                16
            }
            //视频播放
            val videoCdn = bean.videoCdn
            val videoPath = bean.videoPath
            val videoToken = bean.videoToken
            val videoWidth = bean.imageWidth
            val videoHeight = bean.imageHeight
            // The cover image address is the CDN prefix joined directly to the path, with no
            // separator added.
            val videoImageUrl = bean.imageCdn + bean.imagePath
            val videoDuration = bean.duration
            // A null peerUserId is sent as an empty string.
            val fragment = KHPreviewVideoFragment.getPreviewVideoInstance(
                null, videoCdn, videoPath, videoToken,
                videoWidth, videoHeight, videoImageUrl, videoDuration,
                false, true, previewEnum, peerUserId ?: "", bean.activitiesId
            )
            fragment.setOnPreviewVideoListener(onPreviewVideoListener)
            return fragment
        } else {
            val fragment = AlbumPreviewImgChildFragment()
            fragment.setClickListener(clickListener)
            fragment.pageType = pageType
            fragment.setOnScaleChangedListener(onScaleChangedListener)
            // Reads the same entry as bean above.
            fragment.setListBean(this.useList[position])
            return fragment
        }
    }

    fun setOnImgClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    fun setOnScaleChangedListener(onScaleChangedListener: OnScaleChangedListener) {
        this.onScaleChangedListener = onScaleChangedListener
    }

    /**
     * Because getItemId keeps the position as the id, an id counts as present only when it is a
     * valid index; with three items, ids 0 to 2 are kept and 3 is not.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= 0L && itemId < itemCount.toLong()
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    fun setOnPreviewVideoListener(onPreviewVideoListener: OnPreviewVideoListener?) {
        this.onPreviewVideoListener = onPreviewVideoListener
    }
}
