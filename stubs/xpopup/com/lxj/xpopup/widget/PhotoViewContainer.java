package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnDragChangeListener;

/**
 * Stands in for XPopup's PhotoViewContainer (com.lxj.xpopup, not served here): the frame around an image
 * viewer's pager. It holds the pager (viewPager), whether a released drag is settling (isReleasing)
 * and the drag listener; the app's subclass does the dragging.
 */
public class PhotoViewContainer extends FrameLayout {
    protected ViewPager viewPager;
    public boolean isReleasing;
    protected OnDragChangeListener dragChangeListener;

    public PhotoViewContainer(Context context) {
        this(context, null);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        this.dragChangeListener = listener;
    }
}
