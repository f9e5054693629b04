/*
 * Logging helpers under one shared tag, plus a check for whether a file exists.
 */
package com.jalravex.audiolib

import android.text.TextUtils
import android.util.Log

import java.io.File

val TAG = "AudioLib";
fun log_d(log: String){
    Log.d(TAG, log);
}

fun log_e(log: String){
    Log.e(TAG, log);
}

fun isFileExists(file: String?):Boolean{
    // A null or empty path returns false without touching the file system.
    return  if(!TextUtils.isEmpty(file)){
        val ret = File(file);
        ret.exists()
    }else{
        false
    }
}
