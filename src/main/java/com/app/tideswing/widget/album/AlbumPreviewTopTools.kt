/*
 * Top toolbar for the album preview that fades its content in and out over 400 ms. isOpen holds
 * the target state. open and close each start a lazily built alpha animator, but only when the
 * view is VISIBLE and the state actually changes, and switchState flips between them.
 */
package com.app.tideswing.widget.album

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.R

class AlbumPreviewTopTools @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defSuffix: Int = 0) : ConstraintLayout(context, attrs, defSuffix) {

    private val rootContentView: View

    private val ivTopToolBack: View

    private var isOpen = true

    private var openAnimator: ObjectAnimator? = null

    private var closeAnimator: ObjectAnimator? = null

    private val animatorDuration: Long = 400

    init {
        rootContentView = LayoutInflater.from(context).inflate(R.layout.ly_album_preview_top_tools, this)
        ivTopToolBack = rootContentView.findViewById(R.id.ivTopToolBack)
    }

    /**
     * Returns the state after the toggle; when the view is not VISIBLE, neither call changes
     * isOpen, so the old state comes back.
     */
    fun switchState(): Boolean {
        if (isOpen) {
            close()
        } else {
            open()
        }
        return isOpen
    }

    fun open() {
        if(visibility!= VISIBLE)return
        if (isOpen) return
        isOpen = true
        if (openAnimator == null) {
            openAnimator = ObjectAnimator.ofFloat(rootContentView, "alpha", 0F, 1F)
            openAnimator!!.duration = animatorDuration
        }
        openAnimator!!.start()
    }

    fun close() {
        if(visibility!= VISIBLE)return
        if (!isOpen) return
        isOpen = false
        if (closeAnimator == null) {
            closeAnimator = ObjectAnimator.ofFloat(rootContentView, "alpha", 1F, 0F)
            closeAnimator!!.duration = animatorDuration
        }
        closeAnimator!!.start()
    }

    /**
     * A null listener is ignored, so it cannot clear a back-click listener set earlier.
     */
    fun setBackClickListener(listener: OnClickListener?){
        listener?.let {
            ivTopToolBack.setOnClickListener(listener)
        }

    }

}
