/*
 * Handles a tap on a choice row: it flips that position's flag in the adapter's checkedStates and
 * mirrors the change in the activity's selectedItems. It then tells the activity whether every
 * video is now chosen, and redraws the one mark. The adapter is read from activity.adapter on each
 * tap, so the activity must set it before any tap.
 */
package app.video.clean.helper;

import com.raldator.videoclean.ui.VideoChoiceActivity;

/**
 * A tap on a video checks or unchecks it and refreshes the delete label; a tap on a header does
 * nothing.
 */
public class ChoiceClickHandler implements ChoiceAdapter.ItemClickListener {

    public VideoChoiceActivity activity;

    public ChoiceClickHandler(VideoChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        ChoiceAdapter adapter = activity.adapter;
        MediaItem item = adapter.items.get(position);
        if (item.isHeader) {
            return;
        }
        // A position that was never put reads false, so the first tap checks it.
        boolean checked = !adapter.checkedStates.get(position, false);
        adapter.checkedStates.put(position, checked);
        if (checked) {
            activity.selectedItems.add(item);
        } else {
            activity.selectedItems.remove(item);
        }
        // Counts the video rows on every tap: with 12 rows, of which 4 are headers, this gives 8,
        // and choose-all turns on once selectedItems also holds 8.
        int videos = 0;
        for (MediaItem each : adapter.items) {
            if (!each.isHeader) {
                videos++;
            }
        }
        VideoChoiceActivity.setAllSelected(activity, activity.selectedItems.size() == videos);
        VideoChoiceActivity.refreshDeleteButton(activity);
        // The payload 0 sends the rebind to the adapter's payload overload, which redraws only the
        // check mark.
        adapter.notifyItemChanged(position, 0);
    }
}
