package top.zibin.luban;

/**
 * Stands in for Luban's compression listener (top.zibin:Luban is not served; the served look-alike reports
 * onSuccess(int, File)). Called once per image from the compressing thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(CompressResult compressResult);

    void onError(Throwable e);
}
