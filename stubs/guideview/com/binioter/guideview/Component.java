package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stands in for GuideView's Component (com.binioter.guideview, binIoter/GuideView, not served here): a
 * view shown beside the highlighted target. getAnchor says on which side of the target
 * (ANCHOR_*), getFitPosition how it lines up with the target along that side (FIT_*), and the offsets
 * move it by that many dp.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
