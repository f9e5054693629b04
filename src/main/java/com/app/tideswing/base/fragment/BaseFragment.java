package com.app.tideswing.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Inflates setLayoutId() through data binding; initView runs once the view is created.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    public B binding;

    protected Context mContext;

    /**
     * True from onResume to onPause. The pagers resume only their current page, so this is true
     * while the page is the one shown.
     */
    protected boolean isVisibleToUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    /**
     * Screens that restore state override this one; the default goes on to initView().
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Moves the title view below the status bar.
     */
    public void setTitleBar(Context context, View view) {
        if (context instanceof Activity) {
            ImmersionBar.setTitleBar((Activity) context, view);
        }
    }
}
