package com.app.tideswing.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.base.mvp.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter named by the first type argument and attaches this screen as its view
 * before initView runs; the presenter is detached when the screen is destroyed.
 */
public abstract class BaseMVPActivity<P extends BasePresenter, B extends ViewDataBinding> extends BaseActivity<B> {

    public P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter(getClass(), BaseMVPActivity.class);
        if (mPresenter != null) {
            mPresenter.onAttached(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
    }

    /**
     * Walks up from cls to the direct subclass of base and makes its first type argument.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createPresenter(Class<?> cls, Class<?> base) {
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        try {
            return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the presenter of " + cls.getName(), e);
        }
    }
}
