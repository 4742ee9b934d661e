/*
 * Shows seven content cards in a horizontal scroll view, with a row of seven page dots underneath.
 * Once the first card has been laid out, its width plus 16dp becomes the scroll step. From then on
 * each scroll change is turned into a page index and the matching dot is highlighted. A tap on a
 * card opens either an image-and-text page or a long-image page, with the content passed as intent
 * extras.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class TabThreeFragment extends BaseFragment {


    /**
     * Status bar spacing view.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * First function card; its width sets the scroll step.
     */
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;

    /**
     * Bottom page indicators.
     */
    @BindView(R.id.iv_bottom_point_one)
    public ImageView iv_bottom_point_one;
    @BindView(R.id.iv_bottom_point_two)
    public ImageView iv_bottom_point_two;
    @BindView(R.id.iv_bottom_point_three)
    public ImageView iv_bottom_point_three;
    @BindView(R.id.iv_bottom_point_four)
    public ImageView iv_bottom_point_four;
    @BindView(R.id.iv_bottom_point_five)
    public ImageView iv_bottom_point_five;
    @BindView(R.id.iv_bottom_point_six)
    public ImageView iv_bottom_point_six;
    @BindView(R.id.iv_bottom_point_seven)
    public ImageView iv_bottom_point_seven;

    @BindView(R.id.hsv_function)
    public HorizontalScrollView hsv_function;

    /**
     * Width used to calculate item scrolling.
     */
    public int itemWidth = 0;
    /**
     * Currently highlighted indicator index.
     */
    public int currentPage;

    @Override
    public void finishCreateView(Bundle savedInstanceState) {


        setStatusHeight(iv_screen);
        setupScrollListener();
        // Measure the card once it has been laid out
        iv_bottom_point_one.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, after layout, and the binding's unbind may have nulled
                // the field by then, hence the check.
                if (cl_function_one != null) {
                    itemWidth = cl_function_one.getWidth() + SizeUtils.dp2px(16);
                }
            }
        });
    }

    /**
     * @param view The triggered view.
     * @method description Handle view clicks.
     */
    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four, R.id.cl_function_five, R.id.cl_function_six, R.id.cl_function_seven})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_function_one:
                openImageContent(R.mipmap.bg_tab3_historical_common_sense_content, "盘点被误解的十大历史常识 ", getString(R.string.historical_common_sense));
                break;
            case R.id.cl_function_two:
                openImageContent(R.mipmap.bg_tab3_geography_content, "地理趣味故事", getString(R.string.geography));
                break;
            case R.id.cl_function_three:
                // Card three is the only one that opens the long-image page; 1125 and 2574 go out
                // as its width and height extras.
                openLongContent(1125, 2574, R.mipmap.bg_tab3_decompression_skills_content);
                break;
            case R.id.cl_function_four:
                openImageContent(R.mipmap.bg_tab3_sports_spirit_content, "什么是体育精神", getString(R.string.sports_spirit));
                break;
            case R.id.cl_function_five:
                openImageContent(R.mipmap.bg_tab3_picture_book_content, "适合一岁宝宝的亲子绘本书", getString(R.string.picture_book));
                break;
            case R.id.cl_function_six:
                openImageContent(R.mipmap.bg_tab3_coarse_cereals_content, "15种常见杂粮功效揭秘", getString(R.string.coarse_cereals));
                break;
            case R.id.cl_function_seven:
                openImageContent(R.mipmap.bg_tab3_nasa_content, "NASA成功测试太空核电站", getString(R.string.nasa));
                break;
            default:
                break;
        }
    }


    public final void setupScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the dots
        // never move.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsv_function.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (itemWidth == 0) {
                        return;
                    }
                    // The scroll position is shifted left by 4dp before it is converted to a page.
                    int newPage = computePage(scrollX - SizeUtils.dp2px(4), itemWidth);
                    updateIndicators(newPage);

                }
            });
        }
    }

    public final void updateIndicators(int newPage) {
        // Skips the work when the page is unchanged or the fragment is no longer attached, so the
        // dot images are reset only on a real page change.
        if (currentPage != newPage && isAdded()) {
            currentPage = newPage;
            iv_bottom_point_one.setImageResource(newPage == 0 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_two.setImageResource(newPage == 1 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_three.setImageResource(newPage == 2 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_four.setImageResource(newPage == 3 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_five.setImageResource(newPage == 4 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_six.setImageResource(newPage == 5 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
            iv_bottom_point_seven.setImageResource(newPage == 6 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        }

    }

    public final int computePage(int scrollX, int itemWidth) {
        // A card counts as reached once a third of it has scrolled past. With itemWidth 300, the
        // threshold is 100: scrollX 90 gives -10 and page 0, 250 gives 150 and page 1, and 450
        // gives 350 and page 2.
        int adjusted = scrollX - itemWidth / 3;
        if (adjusted <= 0) {
            return 0;
        }
        // There is no upper clamp; a result above 6 matches no dot, so every indicator then shows
        // the normal icon.
        return 1 + (adjusted / itemWidth);
    }

    public final void openImageContent(int src, String title, String text) {
        // The extra keys are plain strings and must match the ones EveryDayImageContentActivity
        // reads.
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    public final void openLongContent(int imageWidth, int imageHeight, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", imageWidth);
        intent.putExtra("height", imageHeight);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * @return int Tab three page layout ID.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_three;
    }
}
