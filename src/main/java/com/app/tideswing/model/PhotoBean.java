package com.app.tideswing.model;

import java.io.File;
import java.io.Serializable;

/**
 * An image picked for a post: the compressed file and the path of the original. The file is not
 * kept in drafts; it is made again from the path.
 */
public class PhotoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private transient File imgFile;
    private String path;

    public PhotoBean() {
    }

    public PhotoBean(File imgFile, String path) {
        this.imgFile = imgFile;
        this.path = path;
    }

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
