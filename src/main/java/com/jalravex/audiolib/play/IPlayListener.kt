package com.jalravex.audiolib.play

/**
 * Every callback receives the path of the file being played.
 */
interface IPlayListener {
    fun onPreparing(path: String)
    fun onPrepared(path: String)
    fun onStart(path: String)
    fun onProgressNotify(path: String, currentTime: Long, totalTime: Long)
    fun onPause(path: String)
    fun onStop(path: String)
    fun onComplete(path: String)
    fun onError(path: String, errorCode: Int, errorMessage: String)
}
