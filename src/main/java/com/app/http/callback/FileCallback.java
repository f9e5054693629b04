package com.app.http.callback;

import com.app.http.error.BIZException;
import com.app.http.utils.HttpHandler;
import com.app.http.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the body as destFileDir/destFileName, reporting progress on the main thread. Only a 2xx
 * response is written.
 */
public abstract class FileCallback extends CommonCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            throw new BIZException(code, code, "download failed: HTTP " + code);
        }
        ResponseBody body = response.body();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            final long total = body.contentLength();
            long sum = 0;
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    final float progress = sum * 1.0f / total;
                    HttpHandler.post(() -> inProgress(progress, total));
                }
            }
            out.flush();
        } catch (Exception e) {
            Util.closeQuietly(out);
            file.delete();
            throw e;
        } finally {
            Util.closeQuietly(in);
            Util.closeQuietly(out);
            response.close();
        }
        return file;
    }
}
