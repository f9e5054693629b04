/*
 * Receives the downloaded file. loadSnapshot only calls it with a non-null file.
 */
package com.app.tideswing.widget.bigimg.glideloader;

import java.io.File;

public interface SnapshotDownLoadListener {
    void onSuccess(File image);
}
