/*
 * The video clean screen passes its activity, the prompt's title and description, and the
 * permissions, then waits for the listener.
 */
package lib.feature.clean.callback;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Lets the host app ask for the permissions that video clean needs; callback.onSuccess() is called
 * once they are granted.
 */
public interface CleanCallback {
    void onPermissionRequest(BFYBaseActivity context, String permissionDescTitle, String permissionDesc, String[] permissions, CleanResultListener callback);
}
