package com.raldator.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;

import lib.app.base.common.SettingsCallback;

/**
 * Stand-in for the maker's settings control, which is not served: it shows the app's icon, its
 * name and version read from the package, and the keep-alive text, over the given colour.
 */
public class SettingsView extends LinearLayout {

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, 96, 0, 0);
    }

    public void a(String appId, int iconRes, int backgroundColorRes, String keepAliveText, SettingsCallback callback) {
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        addView(icon);
        TextView name = new TextView(getContext());
        name.setText(AppUtils.getAppName() + " " + AppUtils.getAppVersionName());
        addView(name, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView keepAlive = new TextView(getContext());
        keepAlive.setText(keepAliveText);
        addView(keepAlive, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
