package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; only the 2.x
 * package com.scwang.smart.refresh is).
 *
 * Holds a header (a RefreshHeader child, else a MaterialHeader), the content (the other child) and a
 * footer (a RefreshFooter child, else a ClassicsFooter). Pulling the content down at its top moves it
 * by the drag times dragRate; let go past the header's height it refreshes: the header stays shown and
 * onRefresh runs until finishRefresh. Pulling up at the end (or scrolling the list to its end with
 * auto load-more) loads more the same way, shown by the footer, until finishLoadMore. autoRefresh
 * refreshes without a pull. A disabled refresh or load-more never starts; with over-scroll drag the
 * content may still be pulled and springs back. setDisableContentWhenRefresh keeps touches from the
 * content while refreshing. XML attributes (styleable SmartRefreshLayout): srlEnableRefresh,
 * srlEnableLoadMore, srlEnableAutoLoadMore, srlEnableLoadMoreWhenContentNotFull,
 * srlEnableOverScrollDrag, srlDragRate.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static final int ANIMATION_DURATION = 300;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator spinnerAnimator;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableOverScrollDrag;
    private boolean disableContentWhenRefresh;
    private float dragRate = 0.5f;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;
    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, enableRefresh);
        if (a.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore)) {
            setEnableLoadMore(a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, false));
        }
        enableAutoLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableAutoLoadMore, enableAutoLoadMore);
        enableLoadMoreWhenContentNotFull = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull, enableLoadMoreWhenContentNotFull);
        enableOverScrollDrag = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableOverScrollDrag, enableOverScrollDrag);
        dragRate = a.getFloat(R.styleable.SmartRefreshLayout_srlDragRate, dragRate);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && footer == null) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
        if (header == null) {
            header = new MaterialHeader(getContext());
            addView(header.getView());
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer.getView());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) onFinishInflate();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(listWatcher);
            ((RecyclerView) target).addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (spinnerAnimator != null) spinnerAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            boolean edge = child == headerView() || child == footerView();
            int hSpec;
            LayoutParams lp = child.getLayoutParams();
            if (edge) {
                hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(h > 0 ? h : Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            } else {
                hSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            }
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width), hSpec);
            if (child == content) contentH = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(contentH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (content != null) content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View hv = headerView(), fv = footerView();
        if (hv != null) hv.layout(left, top - hv.getMeasuredHeight(), left + hv.getMeasuredWidth(), top);
        if (fv != null) fv.layout(left, b - t, left + fv.getMeasuredWidth(), b - t + fv.getMeasuredHeight());
        if (changed) {
            if (header != null) header.onInitialized(this, headerHeight(), headerHeight() * 2);
            if (footer != null) footer.onInitialized(this, footerHeight(), footerHeight() * 2);
        }
        moveSpinner(spinner, false);
    }

    private View headerView() {
        return header == null ? null : header.getView();
    }

    private View footerView() {
        return footer == null ? null : footer.getView();
    }

    private int headerHeight() {
        View v = headerView();
        return v == null ? 0 : v.getMeasuredHeight();
    }

    private int footerHeight() {
        View v = footerView();
        return v == null ? 0 : v.getMeasuredHeight();
    }

    /** The view that scrolls: the content, or the first list or scroll view inside it. */
    private View scrollTarget() {
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findScrolling(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        if (content != null) content.setTranslationY(value);
        View hv = headerView(), fv = footerView();
        if (hv != null) hv.setTranslationY(Math.max(value, 0));
        if (fv != null) fv.setTranslationY(Math.min(value, 0));
        if (value >= 0 && header != null) {
            int hh = headerHeight();
            header.onMoving(isDragging, hh == 0 ? 0 : value * 1f / hh, value, hh, hh * 2);
        }
        if (value <= 0 && footer != null) {
            int fh = footerHeight();
            footer.onMoving(isDragging, fh == 0 ? 0 : -value * 1f / fh, -value, fh, fh * 2);
        }
    }

    private void animateSpinner(int to, Runnable end) {
        if (spinnerAnimator != null) spinnerAnimator.cancel();
        spinnerAnimator = ValueAnimator.ofInt(spinner, to);
        spinnerAnimator.setDuration(ANIMATION_DURATION);
        spinnerAnimator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        spinnerAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        spinnerAnimator.start();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        if (header != null) header.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight(), null);
        if (footer != null) footer.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void checkAutoLoadMore() {
        if (state != RefreshState.None || !canLoadMore() || !enableAutoLoadMore || dragging) return;
        View target = scrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) startLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableContentWhenRefresh && state == RefreshState.Refreshing) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None || dragRate <= 0) break;
                float dy = ev.getY() - downY;
                View target = scrollTarget();
                if (target == null) break;
                if (dy > touchSlop && !target.canScrollVertically(-1) && (enableRefresh || enableOverScrollDrag)) {
                    dragging = true;
                } else if (dy < -touchSlop && !target.canScrollVertically(1)
                        && ((canLoadMore() && (enableLoadMoreWhenContentNotFull || target.canScrollVertically(-1))) || enableOverScrollDrag)) {
                    dragging = true;
                }
                if (dragging) downY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int value = (int) ((ev.getY() - downY) * dragRate);
                boolean down = value > 0;
                if (down && !enableRefresh && !enableOverScrollDrag) value = 0;
                if (!down && !canLoadMore() && !enableOverScrollDrag) value = 0;
                moveSpinner(value, true);
                if (down && enableRefresh) {
                    setState(value >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (!down && canLoadMore()) {
                    setState(-value >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    if (header != null) header.onReleased(this, headerHeight(), headerHeight() * 2);
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    if (footer != null) footer.onReleased(this, footerHeight(), footerHeight() * 2);
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0, null);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) return this;
        setState(RefreshState.RefreshFinish);
        int delay = header == null ? 0 : header.onFinish(this, success);
        postDelayed(() -> {
            if (state == RefreshState.RefreshFinish) animateSpinner(0, () -> setState(RefreshState.None));
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) return this;
        setState(RefreshState.LoadFinish);
        int delay = footer == null ? 0 : footer.onFinish(this, success);
        postDelayed(() -> {
            if (state == RefreshState.LoadFinish) animateSpinner(0, () -> setState(RefreshState.None));
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSet = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless setEnableLoadMore said otherwise. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }
}
