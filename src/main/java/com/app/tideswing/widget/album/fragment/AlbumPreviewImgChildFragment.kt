/*
 * Shows one album image in a zoomable image view and forwards the click and scale-change listeners
 * set by the owner. Those setters and setListBean must be called before initView, which reads them
 * once. A long press opens a saving dialog, with pageType 8 passed as its flag. The size and zoom
 * accessors read straight from the image view, so they need the view binding.
 */
package com.app.tideswing.widget.album.fragment

import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.FragmentAlbumPreviewImgChildBinding
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.widget.album.util.OnScaleChangedListener

/**
 * Album预览最上层
 */
class AlbumPreviewImgChildFragment() : BaseFragment<FragmentAlbumPreviewImgChildBinding>() {
    private var clickListener: View.OnClickListener? = null
    private var onScaleChangedListener: OnScaleChangedListener? = null
    private var listBean: AlbumListBean.ListBean? = null
    /**
     * Defaults to 2; only the value 8 changes the flag passed to the saving dialog.
     */
    var pageType: Int = 2
    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setOnScaleChangedListener(onScaleChangedListener: OnScaleChangedListener?) {
        this.onScaleChangedListener = onScaleChangedListener
    }

    fun setListBean(listBean: AlbumListBean.ListBean?) {
        this.listBean = listBean
    }

    override fun initView() {
        clickListener?.let {
            binding.albumPreviewImgView.setOnImgClickListener(it)
        }
        onScaleChangedListener?.let{
            binding.albumPreviewImgView.setOnScaleChangedListener(it)
        }
        // With a bean, its imagePath is loaded with the true flag and long press is enabled;
        // without one, null is loaded with false and no long-press handler is set.
        binding.let { binding ->
            listBean?.let { listBean ->
                binding.albumPreviewImgView.loadUrl(listBean.imagePath, true)

                binding.albumPreviewImgView.setLongClickListener {
                    // The dialog opens only while the binding and its root context are available.
                    if (this@AlbumPreviewImgChildFragment.binding?.root?.context != null) {
                        DialogManager.showSavingDialog(this@AlbumPreviewImgChildFragment.binding.root.context, pageType == 8, it)
                    }
                    true
                }
            } ?: let {
                binding.albumPreviewImgView.loadUrl(null, false)
            }
        }
    }

    fun isOriginalSize(): Boolean {
        return binding.albumPreviewImgView.isOriginalSize
    }

    fun resetMinScale(type: Int ) {
        binding.albumPreviewImgView.resetMinScale(type)
    }

    override fun onPause() {
        binding?.let {
            if (it.albumPreviewImgView != null) {
                // Calls resetMinScale with type 6 on every pause, before the superclass handles
                // the pause.
                it.albumPreviewImgView.resetMinScale(6)
            }
        }
        super.onPause()
    }

    fun getImgWidth(): Int {
        return binding.albumPreviewImgView.widthImg
    }

    fun getImgHeight(): Int {
        return binding.albumPreviewImgView.heightImg
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_album_preview_img_child
    }
}
