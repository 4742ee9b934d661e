/*
 * Custom view that scans the external-storage DCIM/Camera folder for .mp4 files on a background
 * thread. Once the scan has finished and storage permission has been granted through the host's
 * CleanCallback, it opens VideoChoiceActivity with the results. The scan fills static fields,
 * foundVideoPaths and two size totals, which VideoChoiceActivity reads, and records its progress
 * in the scan_finish preference. initSecurity must be called before any click, because it supplies
 * the activity and callback that the listeners use.
 */
package com.raldator.videoclean.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.security.SecurityVerify;
import com.raldator.videoclean.base.HeartRateBaseConstraintLayout;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import lib.feature.clean.callback.CleanCallback;
import app.video.clean.helper.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;

public class VideoCleanView extends HeartRateBaseConstraintLayout {


    public ImageView backView;
    public TextView startButton;
    public Context context;
    public BFYBaseActivity activity;
    public float leftoverSize = 0;
    public float leftoverVideoSize = 0;
    public CleanCallback cleanCallback;
    public String[] scanPaths = {"/Android/data", "/DCIM/Camera"};
    public static ArrayList<String> foundVideoPaths;
    /**
     * Static totals in bytes. initScanner does not reset them, so each scan adds to the earlier
     * totals.
     */
    public static float totalSizeBytes;
    public static float cleanableSize;
    /**
     * Static, so the running check in initScanner covers every instance of this view.
     */
    public static Thread scanThread;
    public ScanListener scanListener;
    public DeepCleanListener deepCleanListener;
    public Handler handler;

    public VideoCleanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Shown by default; initSecurity hides it when the package check passes.
        findViewById(R.id.tvSecurity).setVisibility(VISIBLE);
        // The context is cast to Activity, so this view must be inflated with an Activity context.
        FileSizeFormatter.fitScreenView((Activity) context, findViewById(R.id.iv_screen));
        backView = findViewById(R.id.iv_back);
        startButton = findViewById(R.id.tv_start);
        addScaleTouch(startButton);
        // The back arrow appears only inside VideoCleanActivity, and its click uses the activity
        // set by initSecurity.
        if (context instanceof VideoCleanActivity) {
            backView.setVisibility(VISIBLE);
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the 500 ms window with every other isFastClick caller.
                if (isFastClick()) return;
                // The lambda passed in leads to openVideoChoice. cleanCallback comes from
                // initSecurity and must be set before this click.
                cleanCallback.onPermissionRequest(activity, "video_clean_storage", "存储权限:用于读写视频的缓存垃圾", new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, () -> {
                    onPermissionGranted();
                });
            }

            private void onPermissionGranted() {
                openVideoChoice();
            }
        });

    }

    /**
     * Opens the choice list once a scan of this run has finished, and clears the flag so the next
     * call scans again. Otherwise it starts a scan and only a toast shows.
     */
    public final void openVideoChoice() {
        if (!PreferenceUtil.getBoolean("scan_finish", false) || foundVideoPaths == null) {
            initScanner();
            ToastUtils.showShort("正在扫描请稍等");
        } else {
            // Tells VideoChoiceActivity to load foundVideoPaths.
            PreferenceUtil.put("from", "video_file");
            PreferenceUtil.put("scan_finish", false);
            ActivityUtils.startActivity(new Intent(context, VideoChoiceActivity.class));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_video_clean;
    }

    public void initSecurity(BFYBaseActivity activity, String securityS, CleanCallback cleanCallback) {
        this.activity = activity;
        this.cleanCallback = cleanCallback;
        // Hides the notice when the package name passes SecurityVerify with the given string.
        if (SecurityVerify.securityPackageName(activity.getPackageName(), securityS)) {
            findViewById(R.id.tvSecurity).setVisibility(GONE);
        } else {
            findViewById(R.id.tvSecurity).setVisibility(VISIBLE);
        }
    }


    public final boolean shouldRecurseInto(File child) {
        // Only directories whose full path contains one of these substrings are entered; all
        // others are skipped.
        return child.getPath().contains("com.smile.gifmaker") ||
                child.getPath().contains("com.ss.android.article.video") ||
                child.getPath().contains("com.ss.android.ugc.aweme") ||
                child.getPath().contains("com.ss.android.ugc.live") ||
                child.getPath().contains("com.tencent.weishi");
    }

    public final void scanFiles(File[] fl, int fileType) {
        for (int i = 0; fl != null && i < fl.length; i++) {
            String name = fl[i].getName();
            if (fileType == 2) {
                // A file counts when its name contains .mp4 and is at least 6 characters long, so
                // ab.mp4 counts and a.mp4 does not. The match is case-sensitive.
                if (fl[i].isFile() && fl[i].exists() && name.contains(".mp4") && name.length() >= 6) {
                    cleanableSize += fl[i].length();
                    totalSizeBytes += fl[i].length();
                    foundVideoPaths.add(fl[i].toString());
                }
            }
            // A what=1 message is sent for every entry, files and directories alike. The handler
            // ignores it.
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
            // Hidden directories and directories whose length is 0 are not entered. listFiles may
            // return null, which the loop guard treats as an empty listing.
            if (fl[i].isDirectory() && fl[i].exists() && !name.startsWith(".") && fl[i].length() != 0) {
                if (!shouldRecurseInto(fl[i])) {
                    continue;
                }
                scanFiles(new File(fl[i].getAbsolutePath()).listFiles(), fileType);
            }
        }
    }

    public final void scanPath(String path, int fileType) {
        File rootDir = new File(path);
        File[] fl = rootDir.listFiles();
        scanFiles(fl, fileType);
        Message message = handler.obtainMessage();
        // One completion message follows the whole tree: what=2 for type 1 and what=3 for type 2.
        switch (fileType) {
            case 1:
                message.what = 2;
                handler.sendMessage(message);
                break;
            case 2:
                message.what = 3;
                handler.sendMessage(message);
                break;
        }
    }

    public final void initScanner() {
        // One scan at a time, as the running one fills the shared list.
        if (scanThread != null && scanThread.isAlive()) {
            return;
        }
        // A fresh list for each scan. openVideoChoice also treats a null list as not yet scanned.
        foundVideoPaths = new ArrayList<>();
        // scan_finish brackets the scan so openVideoChoice can tell whether results are complete.
        PreferenceUtil.put("scan_finish", false);

        scanListener = new ScanListener() {
        };
        deepCleanListener = new DeepCleanListener() {
        };
        // The Handler is created on the calling thread, normally the main thread from a click, so
        // handleMessage runs there. It must exist before the thread starts, because scanFiles
        // posts to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        if (scanListener != null) {
                            // leftoverSize and leftoverVideoSize start at 0 and are not changed in
                            // this view, so video_equal_0 is set whenever a type-2 scan ends.
                            if (leftoverSize == 0 && leftoverVideoSize == 0) {
                                PreferenceUtil.put("video_equal_0", true);
                            }
                            new Intent().setAction("deep_clean");
                        }
                        break;
                }
            }
        };
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only scanPaths[1] is scanned.
                Log.e("videoclean", Environment.getExternalStorageDirectory() + scanPaths[1]);
                scanPath(Environment.getExternalStorageDirectory() + scanPaths[1], 2);
                // Set only after the whole walk returns, so openVideoChoice sees complete results.
                PreferenceUtil.put("scan_finish", true);
            }
        });
        scanThread.start();
    }

    public interface ScanListener {
    }

    public interface DeepCleanListener {
    }

}
