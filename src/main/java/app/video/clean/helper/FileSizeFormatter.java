/*
 * Two static helpers that share no state: one turns a byte count into a short label, the other
 * sizes a spacer view to the status bar.
 */
package app.video.clean.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    public static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * The size in the largest unit that keeps it at 1 or more, with up to two decimals: 1536 gives
     * "1.5KB".
     */
    public static String formatSize(float bytes) {
        int unit = 0;
        // Stops dividing at GB, so anything larger stays in GB. For example, 12288 bytes is
        // divided once, giving 12 and the label 12KB.
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        // The 0.## pattern drops trailing zeros and rounds past two decimals, so 3072 bytes gives
        // 3KB, not 3.00KB.
        return new DecimalFormat("0.##").format(bytes) + UNITS[unit];
    }

    /**
     * Gives a status-bar spacer the status bar's height.
     */
    public static void fitScreenView(Activity activity, View view) {
        // getLayoutParams is null for a view that has not yet been given params, so the view must
        // already be inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
