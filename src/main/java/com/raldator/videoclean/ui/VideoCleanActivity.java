package com.raldator.videoclean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.feature.clean.callback.CleanCallback;

/**
 * Hosts VideoCleanView and keeps the screen on while it is shown.
 */
public class VideoCleanActivity extends BFYBaseActivity {

    /**
     * Static because a callback cannot travel in an Intent. Each startActivity call overwrites it,
     * and closing the screen clears it.
     */
    public static CleanCallback cleanCallback;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_video_clean;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoCleanView videoCleanView = findViewById(R.id.videoCleanView);
        videoCleanView.initSecurity(this, getIntent().getStringExtra("security"),cleanCallback);
        setBarForWhite();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen rebuilt after a configuration change still reads it.
        if (isFinishing()) {
            cleanCallback = null;
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    /**
     * Stores the callback before launching. The security string goes as the "security" extra and
     * is checked by the view.
     */
    public static void startActivity(Context context, String security,CleanCallback cleanCallback) {
        VideoCleanActivity.cleanCallback = cleanCallback;
        Intent intent = new Intent(context, VideoCleanActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }
}
