/*
 * Drives the home tab: after the view is created it sizes the status-bar spacer, rounds the first
 * card's image, adds scale-touch handling to the three feature cards and writes today's date into
 * two labels. Taps on the cards go through one click handler that launches one of three library
 * activities. Two of them get a callback that forwards their permission request to PermissionUtil
 * and lets the feature continue only when the permission is granted. The view fields are filled by
 * HomeFragment_ViewBinding and cleared again by its unbind, so they are usable only between those
 * two calls.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.student_composition_notes.ui.StudentCompositionNotesActivity;
import com.raldator.videoclean.ui.VideoCleanActivity;
import com.raldator.wifi_detail_type.ui.WIFIDetailTypeGuideActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import lib.feature.clean.callback.CleanCallback;
import lib.feature.clean.callback.CleanResultListener;
import lib.feature.wifi.guide.permission.WifiPermissionCallback;
import lib.feature.wifi.guide.permission.WifiPermissionListener;
import lib.app.base.common.util.PermissionUtil;
import lib.app.base.common.util.ToastUtil;

import java.util.Calendar;

/**
 * Tab1 Home page.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    /**
     * Status bar spacing view.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * Home feature tab 1.
     */
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;

    /**
     * Home feature tab 2.
     */
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;

    /**
     * Home feature tab 3.
     */
    @BindView(R.id.iv_tab_three)
    public ImageView iv_tab_three;

    /**
     * Bitmap used by the rounded first tab image.
     */
    public Bitmap bitmap;

    /**
     * Month and day label.
     */
    @BindView(R.id.tv_month_day)
    public TextView tv_month_day;

    /**
     * Year label.
     */
    @BindView(R.id.tv_year)
    public TextView tv_year;

    /**
     * @method description Setup item 1 bitmap.
     */
    public final void setupTabOneImage() {
        // The decoded bitmap is kept in the field as well as wrapped in the drawable below.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_tab1_item_1);
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setAntiAlias(true);
        // RoundedBitmapDrawable takes the radius in pixels, not dp, so the visible rounding is
        // smaller on denser screens.
        drawable.setCornerRadius(16);
        iv_tab_one.setImageDrawable(drawable);
    }

    /**
     * @method description Setup date display.
     */
    public final void setupDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. On 5 March, MONTH is 2 and the label
        // reads "3.5", with no zero padding on either part.
        tv_month_day.setText((calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));
        tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * @param savedInstanceState The existing state of the page.
     * @method description Initialize the page after the view is created.
     */
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Every call here dereferences bound view fields, so the bindings must already be in place
        // when the base class calls this method.
        setStatusHeight(iv_screen);
        setupTabOneImage();
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_tab_two);
        addScaleTouch2(iv_tab_three);
        setBarForBlack();
        setupDate();
    }


    /**
     * @param view The triggered view.
     * @method description Handle view clicks.
     */
    @OnClick({R.id.iv_tab_one, R.id.iv_tab_two, R.id.iv_tab_three})
    public void onViewClicked(View view) {
        // Taps that the base class judges too fast are dropped here, on top of the debouncing
        // listener installed by the binding.
        if (isFastClick()) return;
        switch (view.getId()) {

            case R.id.iv_tab_one:
                StudentCompositionNotesActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
            case R.id.iv_tab_three:
                // The library activity calls back with the title, description and permission list
                // it needs, and the request is forwarded to PermissionUtil with request code 130.
                WIFIDetailTypeGuideActivity.startActivity(requireActivity(), "YOUR_APP_ID", new WifiPermissionCallback() {
                    @Override
                    public void onPermissionRequest(BFYBaseActivity context, String permissionDescTitle, String permissionDesc, String[] permissions, WifiPermissionListener listener) {
                        PermissionUtil.requestPermission(context, permissionDescTitle, 130, permissionDesc, permissions, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                // Only a grant tells the listener to continue. On denial the
                                // feature is not resumed, and the user only sees a toast pointing
                                // to the system settings for the location permission.
                                if (granted) {
                                    listener.onSuccess();
                                } else {
                                    ToastUtil.show(requireContext(), "请到设置-应用-权限管理中开启定位权限");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_tab_two:
                VideoCleanActivity.startActivity(requireContext(), "YOUR_APP_ID", new CleanCallback() {
                    @Override
                    public void onPermissionRequest(BFYBaseActivity context, String permissionDescTitle, String permissionDesc, String[] permissions, CleanResultListener callback) {
                        // Same pattern as the third card, but with request code 1085 and a
                        // storage-permission toast on denial.
                        PermissionUtil.requestPermission(context, permissionDescTitle, 1085, permissionDesc, permissions, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    callback.onSuccess();
                                } else {
                                    ToastUtil.show(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * @return int Home tab page layout ID.
     */
    @Override
    public int getLayoutId() {
        // The binding requires every id it looks up to exist in this layout, so ids removed from
        // it break binding at runtime.
        return R.layout.fragment_home;
    }
}
