package com.app.tideswing.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Sets the layout from getLayoutId() through data binding, so binding is ready when initView runs.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    public B binding;

    protected Activity instance;

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initImmersionBar();
        initView(savedInstanceState);
        if (savedInstanceState != null) {
            performRecreate();
        }
    }

    /**
     * Runs when the system has recreated the screen from saved state; screens that cannot be
     * rebuilt that way release what they hold here.
     */
    protected void performRecreate() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Screens that restore state override this one; the default goes on to initView().
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Whether the window resizes for the soft keyboard.
     */
    protected boolean isKeyboardEnable() {
        return true;
    }

    /**
     * True when the screen sets the navigation bar colour itself.
     */
    protected boolean isCustomNavigationBarColor() {
        return false;
    }

    /**
     * True when the page also draws under a transparent navigation bar.
     */
    protected boolean isFullScreenForNavigationBar() {
        return false;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().keyboardEnable(isKeyboardEnable());
        if (isFullScreenForNavigationBar()) {
            mImmersionBar.transparentNavigationBar();
        } else if (!isCustomNavigationBarColor()) {
            mImmersionBar.navigationBarColor(android.R.color.white);
        }
        mImmersionBar.init();
    }

    /**
     * For pages drawn under the status bar: the bar keeps the given alpha over the page.
     */
    protected void initImmersionBar(float statusBarAlpha) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().statusBarAlpha(statusBarAlpha).keyboardEnable(isKeyboardEnable()).init();
    }

    /**
     * Moves the title view below the status bar.
     */
    public static void setTitleBar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }
}
