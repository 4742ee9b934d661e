package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Stand-in for the maker's base activity, which is not served: onCreate runs onPrepareCreate,
 * shows getBaseLayout() and then calls initBaseView and initAnylayerShow.
 */
public abstract class BFYBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    public abstract void onPrepareCreate();

    /**
     * Turns the status bar's icons light.
     */
    public void setBarForWhite() {
        BarUtils.setStatusBarLightMode(this, false);
    }
}
