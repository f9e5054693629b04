/*
 * Pairs a compressed output file with the path of the image it came from, so callers can match
 * each result back to its input.
 */
package top.zibin.luban;

import java.io.File;

public class CompressResult {
    private File resultFile;
    private String originalFilePath;

    public CompressResult(File file, String originalFilePath) {
        this.resultFile = file;
        this.originalFilePath = originalFilePath;
    }

    public File getResultFile() {
        return resultFile;
    }

    /**
     * 压缩前文件路径
     */
    public String getOriginalFilePath() {
        return originalFilePath;
    }
}
