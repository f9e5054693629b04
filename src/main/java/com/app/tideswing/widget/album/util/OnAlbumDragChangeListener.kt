package com.app.tideswing.widget.album.util

/**
 * on Drag Listener
 */
interface OnAlbumDragChangeListener {
    /**
     * drag change can be updated UI
     * @param position current page
     * @param offsetX offsetX
     * @param offsetY offsetY
     */
    fun onDragChange(position:Int, offsetX:Float, offsetY:Float)

    /**
     * drag finish
     */
    fun onDragFinish()

    /**
     * ImageView drag state change
     *
     * @param state current state ex:[ViewDragHelper.STATE_IDLE],[ViewDragHelper.STATE_DRAGGING],[ViewDragHelper.STATE_SETTLING]
     */
    fun onViewDragStateChanged(state:Int)
}
