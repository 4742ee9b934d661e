/*
 * Reports only success; nothing in this interface signals a refusal.
 */
package lib.feature.wifi.guide.permission;

public interface WifiPermissionListener {
    void onSuccess();
}
