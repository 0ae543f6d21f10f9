/*
 * Base for screens that name their view model type as the type argument. onCreate runs one fixed
 * start-up order, and the static viewModelClass lookup is shared with BaseFragment.
 */
package com.sz.shdwxb.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;

/**
 * Sets the content view, binds views, injects route extras and creates the screen's view model
 * (the type argument) before initView, initViewModel and initData run.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {

    protected VM viewModel;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must follow setContentView, because the views to bind exist only once the layout
        // is set.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The provider scopes the view model to this activity, so a recreated screen gets the same
        // instance back. It is set before the hooks run so they can use it.
        viewModel = new ViewModelProvider(this).get(viewModelClass(getClass()));
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> viewModelClass(Class<?> screen) {
        // This needs the concrete class to extend the base directly with a concrete type argument,
        // e.g. extends BaseActivity<MainViewModel> gives MainViewModel. A deeper subclass has a
        // non-parameterized superclass, and this cast throws ClassCastException.
        ParameterizedType type = (ParameterizedType) screen.getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[0];
    }
}
