package app.common.util.activity;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityStarter {

    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
