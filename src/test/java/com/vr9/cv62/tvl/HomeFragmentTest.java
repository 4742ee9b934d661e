/*
 * Robolectric tests of the home tab: the date header and first card's look, the notes card with
 * its fast-tap guard, and the Wi-Fi card's location request for both answers. Each test launches
 * MainActivity afresh and reads HomeFragment's fields directly. answer replies to the screen's
 * last permission request through onRequestPermissionsResult, as the system dialog would.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRunner.follow;
import static com.vr9.cv62.tvl.AppRunner.launch;
import static com.vr9.cv62.tvl.AppRunner.nextStarted;
import static com.vr9.cv62.tvl.AppRunner.shownTab;
import static com.vr9.cv62.tvl.AppRunner.tap;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.blankj.utilcode.util.BarUtils;
import com.raldator.student_composition_notes.ui.StudentCompositionNotesActivity;
import com.raldator.videoclean.base.HeartRateBaseConstraintLayout;
import com.raldator.wifi_detail_type.ui.WIFIDetailTypeGuideActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTodaysDateRoundedFirstCardAndStatusSpacer() {
        HomeFragment home = (HomeFragment) shownTab(launch());
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and nothing is padded, so a month index of
        // 2 and day 5 give 3.5.
        assertEquals((today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH), home.tv_month_day.getText().toString());
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), home.tv_year.getText().toString());
        // The first card's image must be a RoundedBitmapDrawable whose corner radius is exactly
        // 16; a delta of 0 demands an exact match.
        assertEquals(16f, ((RoundedBitmapDrawable) home.iv_tab_one.getDrawable()).getCornerRadius(), 0f);
        // Guards the next check, which a status bar height of zero would pass trivially.
        assertTrue(BarUtils.getStatusBarHeight() > 0);
        assertEquals(BarUtils.getStatusBarHeight(), home.iv_screen.getLayoutParams().height);
    }

    @Test
    public void firstCardOpensNotesWithAppIdAndFastTapsAreDropped() {
        HomeFragment home = (HomeFragment) shownTab(launch());
        // Setting the click clock to now puts the next click inside the guard's window, so this
        // performClick starts nothing.
        HeartRateBaseConstraintLayout.lastClickTime = System.currentTimeMillis();
        home.iv_tab_one.performClick();
        assertNull(nextStarted());
        // Drains anything the dropped click posted before tap resets the clock.
        shadowOf(getMainLooper()).idle();
        tap(home.iv_tab_one);
        StudentCompositionNotesActivity notes = follow(StudentCompositionNotesActivity.class);
        // The notes screen receives the app id in its appId extra.
        assertEquals("YOUR_APP_ID", notes.getIntent().getStringExtra("appId"));
        assertEquals("学生作文笔记", ((TextView) notes.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void wifiCardAsksForLocationAndShowsDetailsOnlyWhenGranted() {
        HomeFragment home = (HomeFragment) shownTab(launch());
        tap(home.iv_tab_three);
        WIFIDetailTypeGuideActivity refused = follow(WIFIDetailTypeGuideActivity.class);
        // A refusal brings the settings toast and a notice in detailView instead of the network
        // details.
        answer(refused, PackageManager.PERMISSION_DENIED);
        assertEquals("请到设置-应用-权限管理中开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("需要定位权限才能读取WiFi信息", refused.detailView.getText().toString());

        // A second tap opens a new screen, so the refusal does not carry over to it.
        tap(home.iv_tab_three);
        WIFIDetailTypeGuideActivity granted = follow(WIFIDetailTypeGuideActivity.class);
        answer(granted, PackageManager.PERMISSION_GRANTED);
        // Once granted, the text starts with the name line and contains an IP line further on.
        assertTrue(granted.detailView.getText().toString().startsWith("名称: "));
        assertTrue(granted.detailView.getText().toString().contains("\nIP: "));
    }

    /**
     * Checks what the screen asked for, then answers it as the system would.
     */
    private static void answer(WIFIDetailTypeGuideActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only fine location is asked for, and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Replies with the request's own code and permissions, then idles so that posted view
        // updates land before the assertions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(getMainLooper()).idle();
    }
}
