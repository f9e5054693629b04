package com.jalravex.audiolib.play

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.jalravex.audiolib.log_e
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays one voice file (Opus in Ogg, which MediaPlayer decodes) at a time on the output stream set by
 * mCurrentSourceMode: STREAM_MUSIC for the speaker, STREAM_VOICE_CALL for the earpiece.
 */
class OpusAudioPlayer {

    private val listeners = CopyOnWriteArrayList<IPlayListener>()
    private var mCurrentSourceMode: Int = AudioManager.STREAM_MUSIC
    private var player: MediaPlayer? = null
    private var currentPath: String = ""

    fun addPlayListener(listener: IPlayListener) {
        listeners.add(listener)
    }

    fun removePlayListener(listener: IPlayListener?) {
        listeners.remove(listener)
    }

    fun isPlaying(): Boolean = player?.isPlaying ?: false

    /**
     * A play while another file plays stops that one first. sourceType only tells the caller's own
     * sources apart; the path alone says what is played.
     */
    fun play(path: String, sourceType: Int) {
        if (player != null) stop()
        currentPath = path
        start(path, 0)
    }

    private fun start(path: String, position: Int) {
        listeners.forEach { it.onPreparing(path) }
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setLegacyStreamType(mCurrentSourceMode).build()
            )
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                release()
                listeners.forEach { it.onComplete(path) }
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                release()
                listeners.forEach { it.onError(path, what, "extra $extra") }
                true
            }
            mediaPlayer.prepare()
            listeners.forEach { it.onPrepared(path) }
            if (position > 0) mediaPlayer.seekTo(position)
            mediaPlayer.start()
            listeners.forEach { it.onStart(path) }
        } catch (e: Exception) {
            log_e("play $path: $e")
            release()
            listeners.forEach { it.onError(path, -1, e.toString()) }
        }
    }

    fun stop() {
        val mediaPlayer = player ?: return
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            log_e("stop: $e")
        }
        release()
        listeners.forEach { it.onStop(currentPath) }
    }

    /**
     * Changes the output stream; a file that is playing goes on from where it was on the new stream.
     */
    fun switchMode(streamType: Int) {
        if (streamType == mCurrentSourceMode) return
        mCurrentSourceMode = streamType
        val mediaPlayer = player ?: return
        if (!mediaPlayer.isPlaying) return
        val position = mediaPlayer.currentPosition
        mediaPlayer.stop()
        release()
        start(currentPath, position)
    }

    fun cleanUp() {
        release()
        listeners.clear()
    }

    private fun release() {
        player?.release()
        player = null
    }
}
