/*
 * Extends the library VideoView so a raw resource can be played by id and so playback pauses when
 * the play state becomes 3 while the view is flagged as in the background. The player factory is
 * looked up once in the constructor, and loadRaw picks the URL form by the factory's type. The
 * background flag changes only through setIsBackground; nothing here clears it.
 */
package com.app.tideswing.player.view.widget.videoview

import android.content.Context
import android.util.AttributeSet
import com.app.tideswing.player.utils.PlayerUtils
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class KHVideoView : VideoView {

    private var playerFactory: Any? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        playerFactory = PlayerUtils.getCurrentPlayerFactoryInVideoView(this)
    }

    fun loadRaw(resId: Int, mContext: Context) {
        // A null factory means no URL is set at all.
        val playerFactory = playerFactory ?: return
        if (playerFactory is ExoMediaPlayerFactory) {
            val rawDataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(resId))

            val rawResourceDataSource = RawResourceDataSource(mContext)
            // Opening the data source resolves the resource URI. If opening fails, the method
            // returns without calling setUrl, while a failed close is only logged.
            try {
                rawResourceDataSource.open(rawDataSpec)
            } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
                e.printStackTrace()
                return
            }

            val rawUri = rawResourceDataSource.uri
            try {
                rawResourceDataSource.close()
            } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
                e.printStackTrace()
            }
            setUrl("$rawUri")
        } else {
            setUrl("android.resource://${mContext.packageName}/$resId")
        }
    }

    private var isBackground = false

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        // 处于后台时暂停播放
        if (playState == 3 && isBackground) {
            pause()
        }
    }

    fun setIsBackground(isBackground: Boolean) {
        this.isBackground = isBackground
    }
}
