package com.lxj.xpopup.interfaces;

/**
 * Stands in for XPopup's OnDragChangeListener (com.lxj.xpopup, not served here): a photo container reports
 * its vertical drag (step dy, current scale, fraction of the maximum drag) and its release.
 */
public interface OnDragChangeListener {
    void onRelease();

    void onDragChange(int dy, float scale, float fraction);
}
