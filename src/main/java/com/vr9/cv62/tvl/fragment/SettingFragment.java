/*
 * Shows the settings page by handing the bound SettingsView the app id string, the round launcher
 * icon, a background color resource, a fixed text and SettingsCallback.INSTANCE, then calling
 * setBarForBlack.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import lib.app.base.common.SettingsCallback;

/**
 * The settings page.
 */
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    @BindView(R.id.settingView)
    public SettingsView settingView;
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // settingView is used without a null check, so the binding must already have run.
        settingView.a("YOUR_APP_ID", R.mipmap.ic_launcher_round, R.color.color_f6f6f6_100, "保活文案", SettingsCallback.INSTANCE);
        setBarForBlack();
    }

    /**
     * @return int Setting page layout ID.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
