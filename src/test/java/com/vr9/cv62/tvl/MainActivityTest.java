/*
 * Launches MainActivity under Robolectric and uses AppRunner's launch, tap and shownTab helpers to
 * check which fragment each tab label brings up, how the labels are coloured, and what the
 * settings tab's SettingsView holds. Each test starts from its own launch(), so no tab state
 * carries over between them.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRunner.launch;
import static com.vr9.cv62.tvl.AppRunner.shownTab;
import static com.vr9.cv62.tvl.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        MainActivity main = launch();
        assertTrue(shownTab(main) instanceof HomeFragment);
        tap(main.findViewById(R.id.tv_tab_read));
        assertTrue(shownTab(main) instanceof TabThreeFragment);
        tap(main.findViewById(R.id.tv_tab_setting));
        assertTrue(shownTab(main) instanceof SettingFragment);
        // Going back to home last shows that a tab can be reached again after other tabs, not only
        // as the starting screen.
        tap(main.findViewById(R.id.tv_tab_home));
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(main.getColor(R.color.color_0eb590_100), ((TextView) main.findViewById(R.id.tv_tab_home)).getCurrentTextColor());
        // color_0eb590_100 marks the selected label and color_939f9c_100 an unselected one; read
        // had been selected earlier, so this also checks that its colour was put back.
        assertEquals(main.getColor(R.color.color_939f9c_100), ((TextView) main.findViewById(R.id.tv_tab_read)).getCurrentTextColor());
    }

    @Test
    public void settingsTabShowsIconNameVersionAndKeepAliveText() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_setting));
        // The cast holds only because the settings tab was tapped just before; settingView is read
        // straight off the fragment.
        SettingsView settings = ((SettingFragment) shownTab(main)).settingView;
        assertEquals(main.getColor(R.color.color_f6f6f6_100), ((ColorDrawable) settings.getBackground()).getColor());
        // Children are checked by position: 0 icon, 1 name with version, 2 keep-alive text, the
        // order in which SettingsView.a adds them.
        assertTrue(((ImageView) settings.getChildAt(0)).getDrawable() != null);
        // SettingsView.a joins the app name and version name with one space, so this is the app
        // name followed by version 1.0.
        assertEquals("每日助手 1.0", ((TextView) settings.getChildAt(1)).getText().toString());
        assertEquals("保活文案", ((TextView) settings.getChildAt(2)).getText().toString());
    }
}
