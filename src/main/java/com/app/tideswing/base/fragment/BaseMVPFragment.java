package com.app.tideswing.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.base.mvp.BasePresenter;

/**
 * Makes the presenter named by the first type argument and attaches this fragment as its view.
 * Loading hooks run from onResume: onLazyLoadingData and onFirstLoadingData the first time the
 * fragment is resumed, onNotFirstLoadingData each later time, onEveryLoadingData every time.
 */
public abstract class BaseMVPFragment<P extends BasePresenter, B extends ViewDataBinding> extends BaseFragment<B> {

    public P mPresenter;

    private boolean isFirstLoad = true;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = BaseMVPActivity.createPresenter(getClass(), BaseMVPFragment.class);
        if (mPresenter != null) {
            mPresenter.onAttached(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            onLazyLoadingData();
            onFirstLoadingData();
        } else {
            onNotFirstLoadingData();
        }
        onEveryLoadingData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
    }

    public void onLazyLoadingData() {
    }

    public void onFirstLoadingData() {
    }

    public void onNotFirstLoadingData() {
    }

    public void onEveryLoadingData() {
    }
}
