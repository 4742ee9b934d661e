/*
 * Has the same parameters as CleanCallback, but takes WifiPermissionListener as its listener; the
 * host decides how to prompt and whether to call back.
 */
package lib.feature.wifi.guide.permission;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Lets the host app ask for the location permission that the Wi-Fi screen needs;
 * listener.onSuccess() is called once it is granted.
 */
public interface WifiPermissionCallback {
    void onPermissionRequest(BFYBaseActivity context, String permissionDescTitle, String permissionDesc, String[] permissions, WifiPermissionListener listener);
}
