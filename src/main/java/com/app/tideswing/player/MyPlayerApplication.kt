/*
 * Application subclass that configures video playback for the whole process at startup. It uses
 * ExoPlayer for decoding, turns player and cache logging on or off with PlayerConstants.isDebug,
 * and disables playback on mobile networks.
 */
package com.app.tideswing.player

import android.app.Application
import android.content.Context

import com.app.tideswing.player.constants.PlayerConstants
import com.danikula.videocache.Logger

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class MyPlayerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // 视频播放配置
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(PlayerConstants.isDebug)
                //适用ExoPlayer解码
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .setPlayOnMobileNetwork(false)
                .build()
        )
        //设置日志开启或关闭
        Logger.setDebug(PlayerConstants.isDebug)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {

    }
}
