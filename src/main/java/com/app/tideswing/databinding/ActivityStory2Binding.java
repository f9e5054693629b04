package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.tideswing.widget.srorytab.ListenerTouchRelativeLayout;
import com.app.tideswing.widget.storytablayout.StoryTabLayout;

/**
 * Story screen: the avatar circle that opens and closes it, the pager of users' stories with its avatar tab strip, and the back button.
 */
public abstract class ActivityStory2Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlCloseAnimContent;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final StoryTabLayout storyTabLayout;
    @NonNull
    public final ViewPager2 storyViewPager;
    @NonNull
    public final ListenerTouchRelativeLayout storyViewPagerContent;
    @NonNull
    public final CardView transitionContentView;
    @NonNull
    public final ImageView transitionImgView;

    protected ActivityStory2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack
            , RelativeLayout rlCloseAnimContent
            , RelativeLayout rlContent
            , StoryTabLayout storyTabLayout
            , ViewPager2 storyViewPager
            , ListenerTouchRelativeLayout storyViewPagerContent
            , CardView transitionContentView
            , ImageView transitionImgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlCloseAnimContent = rlCloseAnimContent;
        this.rlContent = rlContent;
        this.storyTabLayout = storyTabLayout;
        this.storyViewPager = storyViewPager;
        this.storyViewPagerContent = storyViewPagerContent;
        this.transitionContentView = transitionContentView;
        this.transitionImgView = transitionImgView;
    }

}
