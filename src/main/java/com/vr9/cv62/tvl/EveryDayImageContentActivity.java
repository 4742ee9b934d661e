/*
 * Shows one reading card. initBaseView reads three extras from the starting Intent and puts them
 * into the layout's image and two text views, and the back view finishes the screen. The two empty
 * overrides only fill the base activity's abstract hooks.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * A reading card's screen: the image, title and text that TabThreeFragment puts as extras.
 */
public class EveryDayImageContentActivity extends BFYBaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // A missing src extra gives resource id 0, and a missing title or text gives null.
        Intent intent = getIntent();
        ((ImageView) findViewById(R.id.iv_content)).setImageResource(intent.getIntExtra("src", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_text)).setText(intent.getStringExtra("text"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
