/*
 * Callbacks for batch image conversion: per-file success or error, then the final output list.
 */
package com.app.tideswing.utils.image.transform;

import java.io.File;
import java.util.ArrayList;

public interface TransformImgListener {
    void onComplete(ArrayList<File> transformFiles);
    void onSuccess(File file);
    void onError(String errorMessage);
}
