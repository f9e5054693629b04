/*
 * Wraps a list of StickerBean items; getList returns null until setList is called.
 */
package com.app.tideswing.model;

import java.util.List;

public class StickerListBean {
    private List<StickerBean> list;

    public List<StickerBean> getList() {
        return list;
    }

    public void setList(List<StickerBean> list) {
        this.list = list;
    }
}
