/*
 * Hides the choice activity's toastLayout when run, setting it to GONE so that it takes no space;
 * it reads the field at run time, so the activity must still hold that view then.
 */
package app.video.clean.helper;

import android.view.View;

import com.raldator.videoclean.ui.VideoChoiceActivity;

public class HideToastRunnable implements Runnable {

    public VideoChoiceActivity activity;

    public HideToastRunnable(VideoChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toastLayout.setVisibility(View.GONE);
    }
}
