/*
 * Opens the read tab's TabThreeFragment and checks that its cards start the right detail screens,
 * that computePage rounds a scroll offset to a card index at the pinned edges, and that scrolling
 * the card row moves the selected dot. follow is given the class of the screen a tap should start
 * and returns that activity, so each card test runs tap, follow, then reads the new screen's
 * views. Tests reach into the fragment's fields and computePage directly.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRunner.follow;
import static com.vr9.cv62.tvl.AppRunner.launch;
import static com.vr9.cv62.tvl.AppRunner.shownTab;
import static com.vr9.cv62.tvl.AppRunner.tap;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabThreeFragmentTest {

    /**
     * Every test calls this, so each one gets a freshly launched activity with the read tab shown.
     */
    private static TabThreeFragment openTab() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_read));
        return (TabThreeFragment) shownTab(main);
    }

    @Test
    public void imageCardOpensItsImageTitleAndText() {
        TabThreeFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.cl_function_seven));
        EveryDayImageContentActivity content = follow(EveryDayImageContentActivity.class);
        ImageView image = content.findViewById(R.id.iv_content);
        // getCreatedFromResId compares the resource the drawable was loaded from, since
        // Robolectric does not decode image pixels.
        assertEquals(R.mipmap.bg_tab3_nasa_content, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("NASA成功测试太空核电站", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(content.getString(R.string.nasa), ((TextView) content.findViewById(R.id.tv_text)).getText().toString());
        // The back label must finish the screen; isFinishing is checked because Robolectric does
        // not destroy it on its own.
        tap(content.findViewById(R.id.tv_back));
        assertTrue(content.isFinishing());
    }

    @Test
    public void longCardShowsItsImageAtScreenWidthKeepingTheRatio() {
        TabThreeFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.cl_function_three));
        EveryDayLongActivity content = follow(EveryDayLongActivity.class);
        ImageView image = content.findViewById(R.id.iv_content);
        int width = content.getResources().getDisplayMetrics().widthPixels;
        assertEquals(R.mipmap.bg_tab3_decompression_skills_content, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(width, image.getLayoutParams().width);
        // Multiplying before dividing keeps the ratio: on a 320-pixel-wide screen this is 320 *
        // 2574 / 1125 = 823680 / 1125 = 732 after truncation, while 2574 / 1125 first would give 2
        // and a height of 640.
        assertEquals(width * 2574 / 1125, image.getLayoutParams().height);
        tap(content.findViewById(R.id.tv_back));
        assertTrue(content.isFinishing());
    }

    @Test
    public void computePageEdgesFollowItsComment() {
        TabThreeFragment tab = openTab();
        // With itemWidth 300 these pin the edges: a negative offset gives 0, offsets up to 100
        // stay on 0, 101 through 399 give 1, and 400 gives 2.
        assertEquals(0, tab.computePage(-50, 300));
        assertEquals(0, tab.computePage(100, 300));
        assertEquals(1, tab.computePage(101, 300));
        assertEquals(1, tab.computePage(399, 300));
        assertEquals(2, tab.computePage(400, 300));
    }

    @Test
    public void scrollingMovesTheSelectedDotOnceTheCardIsMeasured() {
        TabThreeFragment tab = openTab();
        // Runs work queued on the main thread, such as layout, so the cards have real widths
        // before itemWidth is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(tab.cl_function_one.getWidth() + SizeUtils.dp2px(16), tab.itemWidth);
        // Rules out a zero card width, where scrollX would be 0 and page 0 would pass without
        // anything being scrolled.
        assertTrue(tab.itemWidth > SizeUtils.dp2px(16));
        int scrollX = 2 * tab.itemWidth;
        tab.hsv_function.scrollTo(scrollX, 0);
        // The expected page is worked out from the scroll offset less 4dp, the same offset the
        // fragment is expected to use.
        int page = tab.computePage(scrollX - SizeUtils.dp2px(4), tab.itemWidth);
        assertEquals(2, page);
        // Checked right after scrollTo without idling the looper, so currentPage must be updated
        // during the scroll itself.
        assertEquals(page, tab.currentPage);
        ImageView[] dots = {tab.iv_bottom_point_one, tab.iv_bottom_point_two, tab.iv_bottom_point_three, tab.iv_bottom_point_four,
                tab.iv_bottom_point_five, tab.iv_bottom_point_six, tab.iv_bottom_point_seven};
        // Exactly one of the seven dots, the one at the current page, must show the selected
        // image; the other six show the normal one.
        for (int i = 0; i < dots.length; i++) {
            int expected = i == page ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n;
            assertEquals(expected, shadowOf(dots[i].getDrawable()).getCreatedFromResId());
        }
    }
}
