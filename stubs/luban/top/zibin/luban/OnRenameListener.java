package top.zibin.luban;

/**
 * Stands in for Luban's rename hook: gives the output file name for a source path.
 */
public interface OnRenameListener {

    String rename(String filePath);
}
