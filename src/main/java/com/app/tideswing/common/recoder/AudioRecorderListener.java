/*
 * Receives a finished recording's length in whole seconds and its file path.
 */
package com.app.tideswing.common.recoder;

public interface AudioRecorderListener {
    void onRecordComplete(int duration, String filePath);
}
