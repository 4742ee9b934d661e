/*
 * Gives each tab fragment the same view lifecycle: onCreateView inflates the subclass's layout,
 * onViewCreated binds ButterKnife fields to that view before calling finishCreateView, and
 * onDestroyView unbinds them. The helper methods pass straight through to shared static helpers
 * for the status bar, tap scaling and the fast-tap guard.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.raldator.videoclean.base.HeartRateBaseConstraintLayout;

import app.video.clean.helper.FileSizeFormatter;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds it with ButterKnife and then calls
 * finishCreateView. The bindings are cleared when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onViewCreated and used in onDestroyView; it is null until the first view is created.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must happen before finishCreateView, which subclasses use to read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, as
        // SettingFragment_ViewBinding shows, so each created view must be unbound only once.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle savedInstanceState);

    /**
     * Gives a status-bar spacer the status bar's height.
     */
    public void setStatusHeight(View view) {
        // requireActivity throws IllegalStateException while the fragment is detached, so call
        // this from finishCreateView or later.
        FileSizeFormatter.fitScreenView(requireActivity(), view);
    }

    public void addScaleTouch2(View view) {
        HeartRateBaseConstraintLayout.addScaleTouch(view);
    }

    /**
     * Turns the status bar's icons dark.
     */
    public void setBarForBlack() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    /**
     * Uses the shared static click clock; AppRunner.tap resets lastClickTime to 0 so that no tap
     * in the tests is dropped.
     */
    public boolean isFastClick() {
        return HeartRateBaseConstraintLayout.isFastClick();
    }
}
