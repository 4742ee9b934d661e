package com.raldator.wifi_detail_type.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.feature.wifi.guide.permission.WifiPermissionCallback;

/**
 * Stand-in for the maker's Wi-Fi detail screen, which is not served: it asks its callback for the
 * location permission and, once granted, shows the current connection read from WifiManager.
 */
public class WIFIDetailTypeGuideActivity extends BFYBaseActivity {

    /**
     * Static because a callback cannot travel in an Intent.
     */
    public static WifiPermissionCallback permissionCallback;

    public TextView detailView;

    public static void startActivity(Activity activity, String appId, WifiPermissionCallback callback) {
        permissionCallback = callback;
        activity.startActivity(new Intent(activity, WIFIDetailTypeGuideActivity.class).putExtra("appId", appId));
    }

    @Override
    public int getBaseLayout() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        detailView = findViewById(android.R.id.text1);
        detailView.setText("需要定位权限才能读取WiFi信息");
        permissionCallback.onPermissionRequest(this, "wifi_location", "定位权限:用于读取当前WiFi的名称和信号",
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, this::showConnection);
    }

    public void showConnection() {
        WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int ip = info.getIpAddress();
        detailView.setText("名称: " + info.getSSID() + "\n信号: " + info.getRssi() + " dBm\n速率: " + info.getLinkSpeed()
                + " Mbps\nIP: " + (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff));
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
