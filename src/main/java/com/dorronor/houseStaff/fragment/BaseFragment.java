/*
 * Subclasses build their view in initView and fill it in initData, which this class calls in
 * onViewCreated, so the views already exist. mContext is stored on attach. The progress helpers
 * delegate to the hosting activity.
 */
package com.dorronor.houseStaff.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.houseStaff.activity.BaseActivity;

/**
 * onCreateView returns initView(); initData runs once the view exists. The progress dialog is the
 * hosting BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not passed on, so initView must inflate its own view
        // without attaching it.
        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View initView();

    protected void initData() {
    }

    /**
     * This needs an attached BaseActivity host: getActivity() is cast without the null check that
     * dismiss has.
     */
    public void showProgressDialog(Context context) {
        ((BaseActivity) getActivity()).showProgressDialog(context);
    }

    public void dismiss(Context context) {
        // After detach getActivity() returns null, so dismiss then does nothing.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismiss(context);
        }
    }
}
