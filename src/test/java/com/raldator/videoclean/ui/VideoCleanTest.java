/*
 * Robolectric tests that drive video clean starting from the home tab: they open the clean screen,
 * ask for storage, scan a prepared DCIM/Camera folder, list the results by age, toggle and choose
 * all, then delete after a confirm dialog. Every step goes through AppRunner taps, so the real
 * listeners, the fast-tap guard and main-looper posts all run. The scan runs off the main thread,
 * so waitForScan polls before idling the looper. Storage is granted on the shadow application,
 * except in the test that answers the request itself.
 */
package com.raldator.videoclean.ui;

import static android.os.Looper.getMainLooper;
import static com.vr9.cv62.tvl.AppRunner.follow;
import static com.vr9.cv62.tvl.AppRunner.launch;
import static com.vr9.cv62.tvl.AppRunner.nextStarted;
import static com.vr9.cv62.tvl.AppRunner.shownTab;
import static com.vr9.cv62.tvl.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import app.video.clean.helper.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    /**
     * Both storage permissions, in the order the clean screen asks for them; the test compares the
     * request with this list in order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File camera;

    /**
     * Videos aged 0, 7, 8, 30, 31, 183 and 184 days, 1536 bytes each, beside files that the scan
     * must skip: a name under six characters, a non-video, and a folder it does not enter.
     */
    @Before
    public void makeCameraFolder() throws IOException {
        // Under external storage, where the scan looks for camera videos.
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (int days : new int[]{0, 7, 8, 30, 31, 183, 184}) {
            // Names of the form d<days>.mp4 make each file's age readable in the bucket checks;
            // the ages sit on both sides of the bucket edges 7/8, 30/31 and 183/184.
            write(new File(camera, "d" + days + ".mp4"), days);
        }
        write(new File(camera, "a.mp4"), 0);
        write(new File(camera, "note.txt"), 0);
        write(new File(camera, "sub/inner.mp4"), 0);
        // kept.mp4 sits one folder down and is still found, unlike sub/inner.mp4; at 300 days old
        // it belongs in the oldest bucket.
        write(new File(camera, "com.tencent.weishi/kept.mp4"), 300);
    }

    /**
     * Writes 1536 zero bytes, so every video is 1.5KB and every size in the delete label is a
     * multiple of that.
     */
    private static void write(File file, int daysAgo) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1536]);
        }
        Calendar day = Calendar.getInstance();
        // Noon leaves twelve hours of margin on each side of a calendar day, so a file's age in
        // days stays whole even across a daylight saving shift.
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        file.setLastModified(day.getTimeInMillis());
    }

    private static VideoCleanActivity openVideoClean() {
        // launch shows the home tab first, so this cast holds.
        HomeFragment home = (HomeFragment) shownTab(launch());
        // Preferences outlive a test here; the app's own first run has no finished scan.
        PreferenceUtil.put("scan_finish", false);
        // iv_tab_two opens the clean screen; follow fails if any other screen starts.
        tap(home.iv_tab_two);
        return follow(VideoCleanActivity.class);
    }

    /**
     * Polls every 10 ms for up to 1000 rounds, about ten seconds, until both the finished flag and
     * the expected count hold. It gives up silently after the last round, leaving the later
     * assertions to fail, and then idles the main looper so that posted results reach the views.
     */
    private static void waitForScan(int videos) throws InterruptedException {
        for (int i = 0; i < 1000 && !(PreferenceUtil.getBoolean("scan_finish", false)
                && VideoCleanView.foundVideoPaths.size() == videos); i++) {
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps start once the scan is done: the choice screen opens with its list.
     */
    private static VideoChoiceActivity openChoiceAfterScan(VideoCleanActivity clean) throws InterruptedException {
        // 8 counts every file the scan should find: the seven dated videos plus kept.mp4.
        waitForScan(8);
        tap(clean.findViewById(R.id.tv_start));
        return follow(VideoChoiceActivity.class);
    }

    private VideoChoiceActivity openChoice() throws InterruptedException {
        // Granted up front, so the start tap scans at once with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        VideoCleanActivity clean = openVideoClean();
        // This tap starts the scan; the tap in openChoiceAfterScan, made once the scan is done,
        // opens the list.
        tap(clean.findViewById(R.id.tv_start));
        return openChoiceAfterScan(clean);
    }

    private static View row(VideoChoiceActivity choice, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // suits only rows on screen, such as the top rows used here.
        return choice.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int checkMark(VideoChoiceActivity choice, int position) {
        ImageView check = row(choice, position).findViewById(R.id.iv_check);
        // Reads which mipmap the mark was last given, from the resource id its shadow drawable was
        // created from.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    private static String deleteLabel(VideoChoiceActivity choice) {
        return choice.deleteButton.getText().toString();
    }

    @Test
    public void videoCardOpensCleanScreenWithSecurityNoticeAndBack() {
        VideoCleanActivity clean = openVideoClean();
        // The clean screen's intent carries the app id in its security extra.
        assertEquals("YOUR_APP_ID", clean.getIntent().getStringExtra("security"));
        assertEquals(View.VISIBLE, clean.findViewById(R.id.tvSecurity).getVisibility());
        tap(clean.findViewById(R.id.iv_back));
        assertTrue(clean.isFinishing());
    }

    @Test
    public void startAsksForStorageThenScansCameraVideosThenOpensChoice() throws InterruptedException {
        VideoCleanActivity clean = openVideoClean();
        // Cleared so that the assertNull below shows a refusal starts no scan.
        VideoCleanView.foundVideoPaths = null;
        tap(clean.findViewById(R.id.tv_start));
        ShadowActivity.PermissionsRequest request = shadowOf(clean).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Pops the permission screen's start, so later nextStarted calls see only what the app
        // itself opens.
        nextStarted(); // the system's permission screen
        // Answers as the system would on a refusal, using the request code the activity sent.
        clean.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(VideoCleanView.foundVideoPaths);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Holding the main queue stops the scan at its first progress message, so it is still
        // running at the second tap, which must not start another one.
        synchronized (getMainLooper().getQueue()) {
            tap(clean.findViewById(R.id.tv_start));
            tap(clean.findViewById(R.id.tv_start));
        }
        // The busy notice is read from the toast's own message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("正在扫描请稍等", toast.getText().toString());
        // No screen opens while the scan is still running.
        assertNull(nextStarted());
        waitForScan(8);
        assertEquals(8, VideoCleanView.foundVideoPaths.size());
        HashSet<String> names = new HashSet<>();
        for (String path : VideoCleanView.foundVideoPaths) {
            // Strips the camera folder and its separator, leaving names such as d0.mp4, or the
            // sub-path for kept.mp4.
            names.add(path.substring(camera.getPath().length() + 1));
        }
        // Compared as a set, since the scan's order is not checked; a.mp4, note.txt and
        // sub/inner.mp4 must be absent.
        assertEquals(new HashSet<>(Arrays.asList("d0.mp4", "d7.mp4", "d8.mp4", "d30.mp4", "d31.mp4", "d183.mp4", "d184.mp4",
                "com.tencent.weishi/kept.mp4")), names);

        openChoiceAfterScan(clean);
        // Back from the list, the next tap scans again rather than open a list still being filled.
        tap(clean.findViewById(R.id.tv_start));
        // This tap started a new scan instead of a screen.
        assertNull(nextStarted());
        // 12 rows: four headers and eight videos, the same as after the first scan.
        assertEquals(12, openChoiceAfterScan(clean).adapter.items.size());
    }

    @Test
    public void choiceListsVideosByAgeAndTogglesChecksAndChoosesAll() throws InterruptedException {
        VideoChoiceActivity choice = openChoice();
        // Index 0 is never read, because the first row is a header that raises bucket to 1; each
        // later string holds the two names expected in that bucket, and contains checks
        // membership.
        List<String> expected = Arrays.asList("", "d0.mp4 d7.mp4", "d8.mp4 d30.mp4", "d31.mp4 d183.mp4", "d184.mp4 kept.mp4");
        int bucket = 0;
        for (MediaItem item : choice.adapter.items) {
            // Headers must come in the order 1 to 4, and every video carries the type of the
            // header above it.
            if (item.isHeader) {
                assertEquals(++bucket, item.type);
            } else {
                assertEquals(bucket, item.type);
                assertTrue(item.path, expected.get(bucket).contains(new File(item.path).getName()));
            }
        }
        assertEquals(12, choice.adapter.items.size());

        // Row 0 is a header, so tapping it chooses nothing.
        tap(row(choice, 0));
        assertTrue(choice.selectedItems.isEmpty());
        tap(row(choice, 1));
        assertEquals(R.mipmap.icon_choose_blue, checkMark(choice, 1));
        // One 1536-byte file, which formatSize shows as 1.5KB.
        assertEquals(choice.getString(R.string.delete_number, "1.5KB"), deleteLabel(choice));
        tap(row(choice, 2));
        // Two files make 3072 bytes, shown as 3KB since 0.## drops the zero decimals.
        assertEquals(choice.getString(R.string.delete_number, "3KB"), deleteLabel(choice));
        tap(row(choice, 1));
        tap(row(choice, 2));
        assertEquals(R.mipmap.icon_choose_white, checkMark(choice, 1));
        // With nothing chosen, the label carries no size.
        assertEquals(choice.getString(R.string.delete), deleteLabel(choice));
        tap(choice.deleteButton);
        // Delete with nothing chosen opens no dialog; tv_number_type is the dialog's question
        // view.
        assertNull(choice.findViewById(R.id.tv_number_type));

        tap(choice.chooseAllButton);
        // Choose-all takes the eight videos and no headers: 8 × 1536 = 12288 bytes, shown as 12KB.
        assertEquals(8, choice.selectedItems.size());
        assertEquals(choice.getString(R.string.delete_number, "12KB"), deleteLabel(choice));
        assertEquals(R.mipmap.icon_choose_blue, checkMark(choice, 2));
        // A second tap clears every choice and every mark.
        tap(choice.chooseAllButton);
        assertTrue(choice.selectedItems.isEmpty());
        assertEquals(choice.getString(R.string.delete), deleteLabel(choice));
        assertEquals(R.mipmap.icon_choose_white, checkMark(choice, 2));
    }

    @Test
    public void deleteAsksThenRemovesOnlyTheCheckedFiles() throws InterruptedException {
        VideoChoiceActivity choice = openChoice();
        // Rows 1 and 2 are the two videos under the first header.
        File first = new File(choice.adapter.items.get(1).path);
        File second = new File(choice.adapter.items.get(2).path);
        tap(row(choice, 1));
        tap(row(choice, 2));
        tap(choice.deleteButton);
        TextView question = choice.findViewById(R.id.tv_number_type);
        // The question is built from confirm_delete_photo with the count of chosen videos filled
        // in.
        assertEquals(choice.getString(R.string.confirm_delete_photo, "2个视频"), question.getText().toString());
        tap(choice.findViewById(R.id.btn_dialog_cancel_cancel));
        assertNull(choice.findViewById(R.id.tv_number_type));
        // Cancel closes the dialog and deletes nothing.
        assertTrue(first.exists() && second.exists());

        tap(choice.deleteButton);
        tap(choice.findViewById(R.id.btn_dialog_cancel_sure));
        assertFalse(first.exists() || second.exists());
        // The two deleted videos leave 10 rows, headers included, and every video still listed
        // exists on disk.
        assertEquals(10, choice.adapter.items.size());
        for (MediaItem item : choice.adapter.items) {
            assertTrue(item.isHeader || new File(item.path).exists());
        }
        assertNull(choice.findViewById(R.id.tv_number_type));
        assertEquals(View.VISIBLE, choice.toastLayout.getVisibility());
        // Moving the main clock on one second runs the delayed hide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, choice.toastLayout.getVisibility());

        // Root may delete any file, so a folder holding a file stands for a video that stays.
        File stuck = new File(choice.adapter.items.get(2).path);
        // Deletes the file and puts a non-empty folder at its path, which File.delete cannot
        // remove.
        assertTrue(stuck.delete() && new File(stuck, "part").mkdirs());
        tap(choice.chooseAllButton);
        tap(choice.deleteButton);
        tap(choice.findViewById(R.id.btn_dialog_cancel_sure));
        // Headers stay even when their bucket is empty: 4 headers plus the one video that could
        // not be deleted.
        assertEquals(5, choice.adapter.items.size());
        assertEquals(stuck.getPath(), choice.adapter.items.get(2).path);
        // The toast layout is not left showing after a delete that kept a file.
        assertEquals(View.GONE, choice.toastLayout.getVisibility());
        // Nothing stays chosen: delete asks nothing, and choose-all takes the file that is left.
        tap(choice.deleteButton);
        assertNull(choice.findViewById(R.id.tv_number_type));
        tap(choice.chooseAllButton);
        assertEquals(Arrays.asList(choice.adapter.items.get(2)), choice.selectedItems);
        // backView finishes the choice screen.
        tap(choice.backView);
        assertTrue(choice.isFinishing());
    }
}
