/*
 * Reads activity.adapter on every call, so the adapter must be in place before the grid lays out;
 * the header span of 4 assumes a grid of four columns.
 */
package app.video.clean.helper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.raldator.videoclean.ui.VideoChoiceActivity;

/**
 * A header spans the four columns, a video takes one.
 */
public class ChoiceSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public VideoChoiceActivity activity;

    public ChoiceSpanLookup(VideoChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.items.get(position).isHeader ? 4 : 1;
    }
}
