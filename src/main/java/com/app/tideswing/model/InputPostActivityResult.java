/*
 * Carries the outcome of composing a post: text, placeholder, state string, background result,
 * media lists and a hobby filter, all as public fields. The no-arg constructor starts the three
 * lists empty. The full constructor replaces them with whatever is passed, including null, so
 * readers cannot assume non-null lists after it.
 */
package com.app.tideswing.model;

import com.app.tideswing.model.table.TDraftBox;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InputPostActivityResult {
    public String txtContent;
    public String placeHolder;
    public String activitiesState;
    public BgCreateResult bgCreateResult;
    /**
     * Empty LinkedList by default, as is videoBeans; imageItems starts as an empty ArrayList.
     */
    public List<PhotoBean> photoBeans=new LinkedList<>();
    public List<ImageItem> imageItems=new ArrayList<>();
    public List<VideoBean> videoBeans=new LinkedList<>();
    public TDraftBox.ComeAcrossFilterHobby filterHobby;

    public InputPostActivityResult() {
    }

    public InputPostActivityResult(String txtContent, String placeHolder, String activitiesState, BgCreateResult bgCreateResult, List<PhotoBean> photoBeans, List<ImageItem> imageItems, List<VideoBean> videoBeans, TDraftBox.ComeAcrossFilterHobby filterHobby) {
        this.txtContent = txtContent;
        this.placeHolder = placeHolder;
        this.activitiesState = activitiesState;
        this.bgCreateResult = bgCreateResult;
        this.photoBeans = photoBeans;
        this.imageItems = imageItems;
        this.videoBeans = videoBeans;
        this.filterHobby = filterHobby;
    }
}
