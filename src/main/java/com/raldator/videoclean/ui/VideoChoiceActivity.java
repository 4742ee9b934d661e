/*
 * Screen that lists the video paths found by VideoCleanView's scan in a four-column grid, grouped
 * by how many calendar days ago each file was last modified, and deletes the files the user
 * checks. initBaseView sorts each path into one of four groups, each opened by a header item, and
 * flattens them into displayItems for ChoiceAdapter. Selection is held in two places that the code
 * keeps in step: selectedItems drives the size shown on the delete button, while
 * adapter.checkedStates, keyed by list position, decides what deleteSelected removes. After a
 * delete, the list, both selection stores and the choose-all state are reset together.
 */
package com.raldator.videoclean.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.video.clean.helper.ChoiceAdapter;
import app.video.clean.helper.ChoiceClickHandler;
import app.video.clean.helper.ChoiceSpanLookup;
import app.video.clean.helper.FileSizeFormatter;
import app.video.clean.helper.HideToastRunnable;
import app.video.clean.helper.MediaItem;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class VideoChoiceActivity extends BFYBaseActivity {


    public ChoiceAdapter adapter;
    public ArrayList<MediaItem> selectedItems;
    public boolean isAllSelected;
    public RecyclerView recyclerView;
    /**
     * Only read for the dialog wording: 1 picks photo wording and any other value picks video
     * wording. Nothing here changes it from 0.
     */
    public int mediaType = 0;
    public TextView deleteButton;
    public TextView chooseAllButton;
    /**
     * Replaced by the shared scan list when the screen is opened from the video scan. Otherwise it
     * stays empty and only the headers are shown.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<MediaItem> displayItems = new ArrayList<>();
    /**
     * Groups 2 to 4 are collected separately and appended to displayItems after group 1, each
     * starting with its own header.
     */
    public ArrayList<MediaItem> l2Items = new ArrayList<>();
    public ArrayList<MediaItem> l3Items = new ArrayList<>();
    public ArrayList<MediaItem> l4Items = new ArrayList<>();
    public RelativeLayout toastLayout;
    public TextView titleView;
    public ImageView backView;
    public ChoiceAdapter.ItemClickListener itemClickListener;

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setAllSelected(VideoChoiceActivity activity, boolean allSelected) {
        activity.isAllSelected = allSelected;
        return allSelected;
    }

    public static void refreshDeleteButton(VideoChoiceActivity activity) {
        activity.updateDeleteButton();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_video_choice;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerview);
        deleteButton = findViewById(R.id.tv_photo_delete);
        chooseAllButton = findViewById(R.id.tv_choose_all);
        toastLayout = findViewById(R.id.rtl_toast);
        titleView = findViewById(R.id.tv_photo_title);
        backView = findViewById(R.id.iv_back);
        isAllSelected = false;
        // openVideoChoice sets from to video_file. paths then refers to the same list object as
        // VideoCleanView.foundVideoPaths, so a later scan that assigns a new list to that static
        // does not change this screen's list.
        if (PreferenceUtil.getString("from","").equals("video_file")){
            paths = VideoCleanView.foundVideoPaths;
            titleView.setText("短视频文件");
        }
        // Headers have an empty path and the type of their group. They are added even when a group
        // gets no files, so every group's header always shows.
        MediaItem header1 = new MediaItem();
        header1.path = "";
        header1.type = 1;
        header1.isHeader = true;
        displayItems.add(header1);
        MediaItem header2 = new MediaItem();
        header2.path = "";
        header2.type = 2;
        header2.isHeader = true;
        l2Items.add(header2);
        MediaItem header3 = new MediaItem();
        header3.path = "";
        header3.type = 3;
        header3.isHeader = true;
        l3Items.add(header3);
        MediaItem header4 = new MediaItem();
        header4.path = "";
        header4.type = 4;
        header4.isHeader = true;
        l4Items.add(header4);
        if (paths != null && paths.size() != 0) {
            for (String path : paths) {
                File item_file = new File(path);
                MediaItem mediaItem = new MediaItem();
                int type;
                // File.lastModified returns 0 for a missing file, which puts that file in group 4.
                long ctime = item_file.lastModified();
                // Both dates are formatted to yyyy-MM-dd and parsed back, which drops the time of
                // day, and are then zeroed again through Calendar, so day counts calendar days.
                String lastChangeTime = new SimpleDateFormat("yyyy-MM-dd").format(ctime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Log.e("videochoice", "getTimeType: " + sdf.format(new Date()));
                String currentTime = sdf.format(new Date());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                Date fileDate = null;
                Date currentDate = null;
                try {
                    fileDate = sdf2.parse(lastChangeTime);
                    currentDate = sdf2.parse(currentTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(fileDate);
                cal1.set(Calendar.HOUR_OF_DAY, 0);
                cal1.set(Calendar.MINUTE, 0);
                cal1.set(Calendar.SECOND, 0);
                cal1.set(Calendar.MILLISECOND, 0);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(currentDate);
                cal2.set(Calendar.HOUR_OF_DAY, 0);
                cal2.set(Calendar.MINUTE, 0);
                cal2.set(Calendar.SECOND, 0);
                cal2.set(Calendar.MILLISECOND, 0);
                // Midnight-to-midnight difference divided by 86,400,000 ms. A file changed 10 days
                // ago gives day 10, so type 2. A file changed today gives 0 and a future time
                // gives a negative value, and both become type 1.
                int day = (int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / (24 * 3600 * 1000));
                // Ranges: 0 to 7 days is type 1, 8 to 30 is type 2, 31 to 183 is type 3, and
                // anything older is type 4.
                if (day <= 7) {
                    type = 1;
                } else if (day <= 30) {
                    type = 2;
                } else if (day <= 183) {
                    type = 3;
                } else {
                    type = 4;
                }
                mediaItem.isHeader = false;
                mediaItem.path = path;
                mediaItem.type = type;
                // type is always 1 to 4 here, so every non-header item lands in exactly one group.
                switch (type) {
                    case 1:
                        displayItems.add(mediaItem);
                        break;
                    case 2:
                        l2Items.add(mediaItem);
                        break;
                    case 3:
                        l3Items.add(mediaItem);
                        break;
                    case 4:
                        l4Items.add(mediaItem);
                        break;
                }
            }
        }
        // Flattened order is header 1, group 1 items, header 2, group 2 items, and so on. Indexes
        // in this list are the positions used as keys in adapter.checkedStates.
        for (int i = 0; i < l2Items.size(); i++) {
            displayItems.add(l2Items.get(i));
        }
        for (int i = 0; i < l3Items.size(); i++) {
            displayItems.add(l3Items.get(i));
        }
        for (int i = 0; i < l4Items.size(); i++) {
            displayItems.add(l4Items.get(i));
        }

        itemClickListener = new ChoiceClickHandler(this);
        selectedItems = new ArrayList<>();
        // Four columns; ChoiceSpanLookup sets how many columns each position spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new ChoiceAdapter(this, displayItems, itemClickListener);
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new ChoiceSpanLookup(this));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });


        chooseAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the state. selectedItems is rebuilt from scratch, so items
                // checked one by one earlier are not counted twice.
                isAllSelected = !isAllSelected;
                selectedItems = new ArrayList<>();
                if (isAllSelected == true) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        // Headers never enter selectedItems, so the delete size only counts files.
                        if (!displayItems.get(i).isHeader){
                            selectedItems.add(displayItems.get(i));
                        }
                    }
                    chooseAllButton.setTextColor(getResources().getColor(R.color.color_0eb590_100));
                    chooseAllButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_choose_blue), null, null);
                } else {
                    chooseAllButton.setTextColor(getResources().getColor(R.color.color_939f9c_100));
                    chooseAllButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_choose_white), null, null);
                }
                updateDeleteButton();
                // Every position, headers included, gets the new check state. The payload 0 asks
                // the adapter for a partial rebind of each row.
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.checkedStates.put(i, isAllSelected);
                    adapter.notifyItemChanged(i, 0);
                }
            }
        });
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }



    public final void updateDeleteButton() {
        // Sums the byte lengths of the selected files that still exist and skips files already
        // gone. A total of 0 falls back to the plain delete label.
        if (selectedItems != null && selectedItems.size() != 0) {
            float totalSize = 0;
            for (MediaItem item : selectedItems) {
                File file = new File(item.path);
                if (!file.exists()) {
                    continue;
                }
                float fileSize = file.length();
                totalSize += fileSize;
            }
            if (totalSize == 0) {
                deleteButton.setText(getString(R.string.delete));
                deleteButton.setBackground(getResources().getDrawable(R.drawable.background_qq_delete));
            } else {
                // For example, two files of 1,048,576 bytes give 2,097,152, which
                // FileSizeFormatter formats into the delete_number text.
                deleteButton.setText(getString(R.string.delete_number, FileSizeFormatter.formatSize(totalSize)));
                deleteButton.setBackground(getResources().getDrawable(R.drawable.background_qq_delete));
            }
        } else {
            deleteButton.setText(getString(R.string.delete));
            deleteButton.setBackground(getResources().getDrawable(R.drawable.background_qq_delete));
        }
    }


    public void showDeleteDialog() {
        // When selectedItems is empty, no dialog opens.
        if (selectedItems.size() == 0 || selectedItems == null) {
            return;
        }
        AnyLayer.with(this)
                .contentView(R.layout.dialog_delete_confirm)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_000000_60))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tvNumberType = findViewById(R.id.tv_number_type);
                        // The count shown comes from selectedItems, while deleteSelected acts on
                        // adapter.checkedStates. Choose-all and the reset after a delete keep the
                        // two in step.
                        tvNumberType.setText(getString(R.string.confirm_delete_photo, mediaType == 1 ? selectedItems.size() + "张照片" : selectedItems.size() + "个视频"));
                    }
                })
                .onClick(R.id.btn_dialog_cancel_cancel, (layer, v) -> layer.dismiss())
                .onClick(R.id.btn_dialog_cancel_sure, (layer, v) -> deleteSelected(layer, v))
                .show();
    }

    /**
     * Works from the adapter's checked positions, not from selectedItems. Checked non-header files
     * are deleted, and a media-scan broadcast is sent so media indexes drop them. All other items,
     * headers and files that could not be deleted included, are kept.
     */
    private void deleteSelected(AnyLayer anyLayer, View v) {
        remainingItems = new ArrayList<>();
        boolean allDeleted = true;
        // Entries are looked up by displayItems index, so this relies on the adapter's positions
        // following displayItems order.
        SparseBooleanArray selectedArray = adapter.checkedStates;
        for (int i = 0; i < displayItems.size(); i++) {
            // A checked item whose file no longer exists is neither deleted nor kept, so it simply
            // drops out of the list.
            if (selectedArray.get(i, false) && !displayItems.get(i).isHeader) {
                File file = new File(displayItems.get(i).path);
                if (file.exists()) {
                    // A file that can't be deleted stays listed, and the done notice is not shown.
                    if (!file.delete()) {
                        allDeleted = false;
                        remainingItems.add(displayItems.get(i));
                        continue;
                    }
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + displayItems.get(i).path)));
                }
            } else {
                remainingItems.add(displayItems.get(i));
            }
        }
        if (remainingItems.size() == 0 || remainingItems == null) {
        } else {
            // A new list is built and handed to the adapter below, so displayItems and
            // adapter.items hold the same list afterwards.
            displayItems = new ArrayList<>();
            for (int j = 0; j < remainingItems.size(); j++) {
                displayItems.add(remainingItems.get(j));
            }
            // Check states are cleared over the old item count before the shorter list is set, so
            // no stale check remains on a position that now holds a different item.
            for (int q = 0; q < adapter.items.size(); q++) {
                adapter.checkedStates.put(q, false);
            }
            adapter.items = displayItems;
            adapter.notifyDataSetChanged();
            // Nothing stays chosen, so delete and choose-all start afresh on the shorter list.
            selectedItems = new ArrayList<>();
            isAllSelected = false;
            updateDeleteButton();
            chooseAllButton.setTextColor(getResources().getColor(R.color.color_939f9c_100));
            chooseAllButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_choose_white), null, null);
        }
        // Called again outside the branch, so the label is refreshed whichever branch ran.
        updateDeleteButton();
        // The done notice appears only when every checked file that existed was deleted.
        // HideToastRunnable is posted to run 1000 ms later.
        toastLayout.setVisibility(allDeleted ? View.VISIBLE : View.GONE);
        new Handler().postDelayed(new HideToastRunnable(this), 1000);
        // The dialog closes in every outcome.
        anyLayer.dismiss();
    }

    /**
     * Rebuilt on each delete and holds the items that stay in the list.
     */
    public ArrayList<MediaItem> remainingItems = new ArrayList<>();
}
