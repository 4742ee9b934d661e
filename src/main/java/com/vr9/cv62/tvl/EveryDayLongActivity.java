/*
 * Shows one tall picture sized from extras: the starting Intent carries the drawable in src and
 * the picture's own width and height. initBaseView sets the view's layout params before its first
 * layout, and the back view finishes the screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * A long image at the screen's width, at the height that keeps the "width":"height" ratio, in a
 * scrolling view.
 */
public class EveryDayLongActivity extends BFYBaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        ImageView imageView = findViewById(R.id.iv_content);
        imageView.setImageResource(intent.getIntExtra("src", 0));
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 1080 px screen and a 750 by 3000
        // picture give 1080*3000/750 = 4320 px. A missing width falls back to 1, but a width extra
        // of 0 throws ArithmeticException, and a missing height gives a height of 0.
        params.height = params.width * intent.getIntExtra("height", 0) / intent.getIntExtra("width", 1);
        imageView.setLayoutParams(params);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
