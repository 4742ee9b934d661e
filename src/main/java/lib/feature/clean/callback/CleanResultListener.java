/*
 * The host calls this once the permissions are granted; there is no call for a refusal.
 */
package lib.feature.clean.callback;

public interface CleanResultListener {
    void onSuccess();
}
