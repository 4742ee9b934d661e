/*
 * Feeds a RecyclerView from the flat items list, in which each header row is followed by the
 * videos of its bucket, and keeps a checked flag per adapter position in checkedStates.
 * getItemViewType and onCreateViewHolder agree on two view types. onBindViewHolder fills the row
 * and hands every tap to itemClickListener, which owns toggling the flags. The payload overload
 * lets a caller such as ChoiceClickHandler redraw only the mark after it changes a flag, without
 * resetting the text or the click listener.
 */
package app.video.clean.helper;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.videoclean.ui.R;
import com.raldator.videoclean.ui.VideoChoiceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The choice list: a header row names its age bucket, a video row shows the file's name and its
 * check mark. A rebind with a payload updates the mark alone.
 */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.Holder> {

    /**
     * Indexed by a header's type minus one, so header types must run from 1 to 4; a type of 0 or 5
     * throws ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    public static final String[] HEADERS = {"7天内", "8-30天", "1-6个月", "6个月以前"};

    public VideoChoiceActivity activity;
    public ArrayList<MediaItem> items;
    /**
     * Keys are adapter positions, not items, and a position that was never put reads as unchecked;
     * code that changes items must keep these keys in step with it.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    public ItemClickListener itemClickListener;

    public ChoiceAdapter(VideoChoiceActivity activity, ArrayList<MediaItem> items, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means a header and 1 a video; onCreateViewHolder tests for the same 0.
        return items.get(position).isHeader ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_choice_header : R.layout.item_choice_video;
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the attaching to RecyclerView.
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaItem item = items.get(position);
        // A video shows only the last segment of its path, so a path ending in DCIM/Camera/d0.mp4
        // shows d0.mp4.
        holder.name.setText(item.isHeader ? HEADERS[item.type - 1] : new File(item.path).getName());
        bindCheck(holder, position);
        // The position is read when the tap happens rather than captured here, so a holder that
        // has been reused or moved reports its current row.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list asks for a full bind; ChoiceClickHandler passes the payload 0,
        // which takes the else branch.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindCheck(holder, position);
        }
    }

    public final void bindCheck(Holder holder, int position) {
        // check is null when the inflated layout has no iv_check view, and such a row is left
        // untouched.
        if (holder.check != null) {
            holder.check.setImageResource(checkedStates.get(position, false) ? R.mipmap.icon_choose_blue : R.mipmap.icon_choose_white);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both views are looked up once per inflated row; either field stays null if the row's layout
     * lacks that id.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView check;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            check = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
