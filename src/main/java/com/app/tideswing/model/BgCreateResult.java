/*
 * Tracks one background-image creation job. It holds a state code with a saved lastState to roll
 * back to, the result image and its id, a style id, a type code and UI flags. The state checks
 * read fixed codes: -1000 is not started, -1001 or -1002 is running, and 1 is finished. copyMySelf
 * snapshots the job data, and getPostActivitiesBg packs the id and type into a PostCreateBg.
 */
package com.app.tideswing.model;

import java.io.Serializable;

public class BgCreateResult implements Serializable {
    /**
     * Both state and lastState start at -1000, so a fresh object reports isCreateNoStart as true.
     */
    private int state = -1000;
    private long bgImageId = 0;
    private String bgImage = "";
    private long styleId;
    private int type;

    private String name = "";
    private int lastState = -1000;

    private boolean canStop = false;
    private boolean showLongTimeHint = false;
    private boolean isBgImageLoadingFinish = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBgImageLoadingFinish() {
        return isBgImageLoadingFinish;
    }

    public void setBgImageLoadingFinish(boolean bgImageLoadingFinish) {
        isBgImageLoadingFinish = bgImageLoadingFinish;
    }

    public boolean isCanStop() {
        return canStop;
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }

    public boolean isShowLongTimeHint() {
        return showLongTimeHint;
    }

    public void setShowLongTimeHint(boolean showLongTimeHint) {
        this.showLongTimeHint = showLongTimeHint;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getBgImageId() {
        return bgImageId;
    }

    public void setBgImageId(long bgImageId) {
        this.bgImageId = bgImageId;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setStateToLast() {
        // Rolls back to the saved state and clears both UI flags. lastState itself is left
        // unchanged, so repeated calls give the same result.
        state = lastState;
        canStop = false;
        showLongTimeHint = false;
    }

    public PostCreateBg getPostActivitiesBg() {
        PostCreateBg bg = new PostCreateBg();
        bg.bgdImageId = bgImageId;
        // The int type widens into the long bgdImageType field; bgImage, state and styleId are not
        // carried over.
        bg.bgdImageType = type;
        return bg;
    }

    public boolean isCreateFinish() {
        return state == 1;
    }

    public boolean isCreateRunning() {
        // Any state other than -1000, -1001, -1002 or 1 makes isCreateNoStart, isCreateRunning and
        // isCreateFinish all return false.
        return state == -1002 ||
                state == -1001;
    }

    public boolean isCreateNoStart() {
        return state == -1000;
    }

    public boolean isAiStyle() {
        return type == 1;
    }

    public boolean isRandomBgNoStart() {
        // Checks lastState, not state: with lastState -1000 and type 2 it returns true even while
        // state shows a running job.
        return lastState == -1000
                && type == 2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BgCreateResult copyMySelf() {
        // Copies the seven job fields but not canStop, showLongTimeHint or isBgImageLoadingFinish,
        // which start false in the copy.
        BgCreateResult bgCreateResult = new BgCreateResult();
        bgCreateResult.state = state;
        bgCreateResult.bgImageId = bgImageId;
        bgCreateResult.bgImage = bgImage;
        bgCreateResult.styleId = styleId;
        bgCreateResult.type = type;
        bgCreateResult.lastState = lastState;
        bgCreateResult.name = name;
        return bgCreateResult;
    }

    /**
     * This is a non-static inner class, so each instance is tied to the BgCreateResult that built
     * it.
     */
    public class PostCreateBg {
        private long bgdImageId;
        private long bgdImageType;

        public long getBgdImageId() {
            return bgdImageId;
        }

        public void setBgdImageId(long bgdImageId) {
            this.bgdImageId = bgdImageId;
        }

        public long getBgdImageType() {
            return bgdImageType;
        }

        public void setBgdImageType(int bgdImageType) {
            this.bgdImageType = bgdImageType;
        }
    }
}
