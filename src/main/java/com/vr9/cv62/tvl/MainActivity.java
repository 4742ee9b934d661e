/*
 * Hosts the three tab screens in fl_container under a bottom bar of three TextViews. initBaseView
 * wires each bar text to showTab with that text's index, then shows index 0. showTab builds a new
 * fragment on every call, replaces whatever the container holds and recolors the whole bar.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;

/**
 * The app's start: the home tab first, and a bottom bar of three tabs that switch among home,
 * reading and settings.
 */
public class MainActivity extends BFYBaseActivity {

    public TextView[] tabs;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_read), findViewById(R.id.tv_tab_setting)};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh local on each pass, because the lambda can only capture an effectively final
            // value.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    public final void showTab(int index) {
        // Any index other than 0 or 1 opens settings. Because a new fragment is made on each tap,
        // a tab does not keep its state when the user switches back to it.
        Fragment fragment = index == 0 ? new HomeFragment() : index == 1 ? new TabThreeFragment() : new SettingFragment();
        // commit is asynchronous, so the new fragment appears on a later pass of the main loop,
        // not within this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is recolored on each call, so the colors never depend on the tab chosen
            // before.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_0eb590_100 : R.color.color_939f9c_100));
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {
        // utilcodex starts activities from the top one and reads preferences through this app.
        Utils.init(getApplication());
    }
}
