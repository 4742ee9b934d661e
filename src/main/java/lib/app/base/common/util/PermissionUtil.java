/*
 * Runs a runtime permission request through a fragment with no view. requestPermission checks
 * every permission and answers at once when all are held; otherwise it shows desc, adds a
 * PermissionFragment holding the callback and makes the system request through it. The fragment
 * folds the grant results into one boolean, removes itself, then passes the answer on.
 */
package lib.app.base.common.util;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and hands the answer to a callback.
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Gives onResult(true) at once when every permission is granted already. Otherwise it shows
     * desc and asks the system with requestCode through a fragment that receives the answer.
     */
    public static void requestPermission(FragmentActivity activity, String title, int requestCode, String desc, String[] permissions, PermissionCallback callback) {
        // Starts at true, so an empty permissions array counts as granted and calls back at once.
        boolean granted = true;
        for (String permission : permissions) {
            // One permission that is not held leaves the result false for the whole set.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        ToastUtil.show(activity, desc);
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously, which requestPermissions needs on the
        // next line; title is used as the fragment's tag.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, title).commitNow();
        fragment.requestPermissions(permissions, requestCode);
    }

    public static class PermissionFragment extends Fragment {
        public PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, which the system gives when the request is interrupted,
            // counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself on every answer, so no fragment is left behind once the
            // transaction runs.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            callback.onResult(granted);
        }
    }
}
