package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stands in for MagicIndicator's PositionData (not served here): where a tab and its content sit in the
 * navigator, in pixels.
 */
public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
