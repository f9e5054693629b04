/*
 * Builds a three-tab bottom navigation bar. It inflates its own layout, binds a styled badge to
 * each tab and pages a caller-supplied fragment list through a CustomViewPager. Callers set the
 * fragments, FragmentManager and options with chained setters, then call build, which wires clicks
 * and the adapter. User taps, selectTabOnClick and state restore all end in selectTab(int).
 * selectTab(int) stores currentPosition, swaps the three icons and jumps the pager without
 * animation. currentPosition is the one piece of shared state, and it survives view state save and
 * restore.
 */
package com.app.tideswing.widget.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.business.message2.RedCountManager;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.widget.navigation.badgeview.Badge;
import com.app.tideswing.widget.navigation.badgeview.QBadgeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * @Description 底部导航栏控件
 */
public class MainNavigation extends FrameLayout implements View.OnClickListener {

    /**
     * ViewPager 分发
     */
    private CustomViewPager mViewPager;
    /**
     * tab1
     */
    private FrameLayout mTab1;
    /**
     * tab2
     */
    private FrameLayout mTab2;
    /**
     * tab3
     */
    private FrameLayout mTab3;
    /**
     * 当前tab position
     */
    private int currentPosition = 0;
    /**
     * 底部 tab 容器
     */
    private FrameLayout contentView;
    /**
     * fragment 控制器
     */
    private FragmentManager fragmentManager;
    /**
     * fragment 集合
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * ViewPager Adapter
     */
    private ViewPagerAdapter mAdapter;
    /**
     * tab1 - tab icon
     */
    private ImageView imgTab1;
    /**
     * tab2 - tab icon
     */
    private ImageView imgTab2;
    /**
     * tab3 - tab icon
     */
    private ImageView imgTab3;
    /**
     * 是否允许滑动
     */
    private boolean canScroll = true;
    /**
     * ViewPager 屏幕外保留的页数
     */
    private int offscreenPageLimit = 1;
    /**
     * tab click listener
     */
    private OnTabClickListener onTabClickListener;
    /**
     * tab badge count view
     */
    private Badge badgeView1;
    /**
     * Second-tab badge: setListener gives it its own click handler, and setNumBubble reports its
     * count to RedCountManager.
     */
    private Badge badgeView2;
    private Badge badgeView3;

    /**
     * Red dot that only setRedPointHint with position 2 shows or hides.
     */
    private View tabHint3;
    private LinearLayout container;

    /**
     * Both callbacks run in selectTab(View, int). The reselect callback fires only when the tapped
     * tab is already current, and its return value is ignored. The select callback fires on every
     * tap, and returning true stops the switch.
     */
    public interface OnTabClickListener {

        boolean onTabReSelectEvent(View view, int anInt);

        boolean onTabSelectEvent(View view, int anInt);
    }

    /**
     * Inflation and badge styling happen here, but tabs stay unclickable and the pager has no
     * adapter until build runs.
     */
    public MainNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public MainNavigation(Context context){
        this(context, null);
    }

    /**
     * The layout is inflated without a parent, so its root's XML layout_ attributes are not
     * applied; addView at the end attaches it with this FrameLayout's default params.
     */
    private void initView(Context context) {
        contentView = (FrameLayout) View.inflate(context, R.layout.main_navigation_layout, null);
        mViewPager  = contentView.findViewById(R.id.vp_view);
        mTab1       = contentView.findViewById(R.id.fl_tab_1);
        mTab2       = contentView.findViewById(R.id.fl_tab_2);
        mTab3       = contentView.findViewById(R.id.fl_tab_3);

        imgTab1 = contentView.findViewById(R.id.img_tab_1);
        imgTab2 = contentView.findViewById(R.id.img_tab_2);
        imgTab3 = contentView.findViewById(R.id.img_tab_3);

        tabHint3 = contentView.findViewById(R.id.red_hint);

        FrameLayout bebBadge1 = contentView.findViewById(R.id.bebadge1);
        FrameLayout bebBadge2 = contentView.findViewById(R.id.bebadge2);
        FrameLayout bebBadge3 = contentView.findViewById(R.id.bebadge3);
        container = contentView.findViewById(R.id.container);

        // Each badge binds to its own placeholder frame, not to the tab frame, so it is drawn at
        // that frame's top-end corner.
        badgeView1 = new QBadgeView(context);
        badgeView1.bindTarget(bebBadge1);
        badgeView1.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView1.setBadgeBackgroundColor(0xFFFF2962);
        badgeView1.setShowShadow(false);
        badgeView1.setBadgeTextSize(12, true);

        badgeView2 = new QBadgeView(context);
        badgeView2.bindTarget(bebBadge2);
        badgeView2.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView2.setBadgeBackgroundColor(0xFFFF2962);
        badgeView2.setShowShadow(false);
        badgeView2.setBadgeTextSize(12, true);

        badgeView3 = new QBadgeView(context);
        badgeView3.bindTarget(bebBadge3);
        badgeView3.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView3.setBadgeBackgroundColor(0xFFFF2962);
        badgeView3.setShowShadow(false);
        badgeView3.setBadgeTextSize(12, true);
        addView(contentView);
    }

    /**
     * Called only from build. The second tab's badge gets a click handler that goes straight to
     * selectTab, bypassing onClick, so badge taps skip the SensorsData click tracking done there.
     */
    private void setListener() {
        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);

        /** 重写第二个tab点击 */
        badgeView2.setOnClickListener(
                () -> {
                    selectTab(mTab2, 1);
                }
        );

        mTab3.setOnClickListener(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Tab ids map to positions 0–2; any other id changes nothing and is only tracked.
        switch (view.getId()) {
            case R.id.fl_tab_1:
                selectTab(view,0);
                break;

            case R.id.fl_tab_2:
                selectTab(view,1);
                break;

            case R.id.fl_tab_3:
                selectTab(view,2);
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选择tab通用入口
     * @param view
     * @param position
     */
    private void selectTab(View view, int position){
        if(onTabClickListener != null){

            if(currentPosition == position){
                onTabClickListener.onTabReSelectEvent(view,currentPosition);
            }

            boolean isIntercept = onTabClickListener.onTabSelectEvent(view,position);

            if(!isIntercept){
                selectTab(position);
            }
        }else {
            selectTab(position);
        }

    }

    //设置容器背景色
    public void setContainerColor( int color){
        container.setBackgroundColor(color);
    }

    /**
     * Exactly one icon is set to its enabled image; positions outside 0–2 leave all icons as they
     * were.
     */
    private void performDrawable(int position) {
        switch (position) {
            case 0: // 首页 1
                imgTab1.setImageResource(R.mipmap.tab_home_enabled);
                imgTab2.setImageResource(R.mipmap.tab_circle_disabled);
                imgTab3.setImageResource(R.mipmap.tab_user_disabled);
                break;
            case 1:
                imgTab1.setImageResource(R.mipmap.tab_home_disabled);
                imgTab2.setImageResource(R.mipmap.tab_circle_enabled);
                imgTab3.setImageResource(R.mipmap.tab_user_disabled);
                break;
            case 2:
                imgTab1.setImageResource(R.mipmap.tab_home_disabled);
                imgTab2.setImageResource(R.mipmap.tab_circle_disabled);
                imgTab3.setImageResource(R.mipmap.tab_user_enabled);
                break;
            default:
                break;
        }
    }

    /**
     * canScroll and offscreenPageLimit are read here, so their setters only take effect when
     * called before build.
     */
    private void setViewPager() {
        mAdapter = new ViewPagerAdapter(fragmentManager, 1, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(offscreenPageLimit);
        mViewPager.setCanScroll(canScroll);
    }

    /**
     * 设置tab气泡
     * @param position
     * @param num
     */
    public void setNumBubble(int position,int num){
        // A negative count is clamped, so -3 shows the same badge as 0.
        if(num < 0){
            num = 0;
        }
        // Positions outside 0–2 are ignored; only position 1 is also recorded in RedCountManager.
        switch (position) {
            case 0:
                badgeView1.setBadgeNumber(num);
                break;
            case 1:
                badgeView2.setBadgeNumber(num);
                RedCountManager.INSTANCE.record(num);
                break;
            case 2:
                badgeView3.setBadgeNumber(num);
                break;
        }
    }

    /**
     * Only position 2 has a hint view; every other position does nothing.
     */
    public void setRedPointHint(int position,boolean isShow){

        switch (position){
            case 2:
                if (isShow){
                    tabHint3.setVisibility(View.VISIBLE);
                }else {
                    tabHint3.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Public and listener-free: no interception and no reselect callback. Its position is not
     * range-checked, so an out-of-range value keeps the old icons but is still stored and passed
     * to the pager.
     */
    public void selectTab(int position) {
        currentPosition = position;
        performDrawable(position);
        this.currentPosition = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * 选择tab
     *
     * @param position
     */
    public void selectTabOnClick(int position) {
        switch (position) {
            case 0:
                selectTab(mTab1,0);
                break;
            case 1:
                selectTab(mTab2,1);
                break;
            case 2:
                selectTab(mTab3,2);
                break;
            default:
                break;
        }
    }

    /**
     * @return int currentTab position
     */
    public int getCurrentTabPosition() {
        return currentPosition;
    }

    /**
     * 设置tabFragmentList
     *
     * @param fragmentList
     */
    public MainNavigation fragmentList(List<Fragment> fragmentList) {
        // The list reference is stored and handed to the adapter in build; a null or empty list
        // makes build return without wiring anything.
        this.fragmentList = fragmentList;
        return this;
    }

    /**
     * 设置fm
     *
     * @param fragmentManager
     */
    public MainNavigation fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * 是否允许滑动
     *
     * @param bool
     */
    public MainNavigation canScroll(boolean bool) {
        this.canScroll = bool;
        return this;
    }

    /**
     * viewpager 设置一个不可被移除的屏幕外的页数限制
     */
    public MainNavigation setOffscreenPageLimit(int limit){
        offscreenPageLimit = limit;
        return this;
    }

    /**
     * 设置底部tab点击事件
     */
    public MainNavigation setOnTabClickListener(OnTabClickListener onTabClickListener){
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /**
     * 返回第二个tab的角标
     */
    public Badge getBadgeView(){
        return badgeView2;
    }

    public Badge getMineCenterBadgeView(){
        return badgeView3;
    }

    public View getTabView(){
        // The cast holds because initView creates badgeView2 as a QBadgeView, which lets callers
        // treat the second badge as a View.
        return (QBadgeView) badgeView2;
    }

    /**
     * 生成tab
     */
    public void  build(){
        // Missing fragments or FragmentManager make build return silently. Calling it again
        // replaces the click listeners but adds another page-change listener and a new adapter.
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        if (fragmentManager == null) {
            return;
        }

        performDrawable(currentPosition);
        setListener();
        setViewPager();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is wrapped in a Bundle beside currentPosition; as with any Android
        // view, this only runs when the view has an id.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentPosition", currentPosition);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Order matters: the position is read first, the parent state is restored next, and
        // selectTab then reapplies icons and page. A non-Bundle state goes straight to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentPosition = bundle.getInt("currentPosition");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            selectTab(currentPosition);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Runs whenever a child is inflated with XML attributes. The AutoSize global density is
        // reapplied first, so dimensions are converted with it. A failure is logged and the parent
        // still builds the params.
        try {
            // 使用 AutoSize 重新换算全局密度
            AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        } catch (Exception e) {
            LogUtil.error("tideswing","LayoutParams 执行出现异常:" + e.getMessage());
        }
        return super.generateLayoutParams(attrs);
    }
}
