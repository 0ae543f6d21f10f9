/*
 * Fragment counterpart of BaseActivity: the layout is inflated in onCreateView, and the rest of
 * start-up waits for onViewCreated so binding has a view tree to search. The host context is kept
 * from onAttach for subclasses, e.g. to build layout managers.
 */
package com.sz.shdwxb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inflates layoutId(), binds views, injects route extras and creates the view model (the type
 * argument) before initView, initViewModel and initData run.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    protected VM viewModel;
    protected Context context;

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved here so subclasses can use the host context directly in their hooks.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs against the inflated view, not the activity, since the fragment's widgets
        // live in that tree.
        ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        // Scoped to this fragment, so each fragment instance gets its own view model even when two
        // fragments use the same type.
        viewModel = new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass()));
        initView(view, savedInstanceState);
        initViewModel();
        initData();
    }
}
