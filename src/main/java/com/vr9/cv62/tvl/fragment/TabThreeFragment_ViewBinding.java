/*
 * Connects a TabThreeFragment to its inflated layout. The constructor stores the spacer, first
 * card, seven dots and scroll view into the fragment's fields, and gives all seven cards a
 * debounced click listener that forwards to onViewClicked. Only the first card is also a field,
 * because the fragment measures it. unbind nulls the fragment fields, then removes the listeners
 * through the card references held here, and may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TabThreeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it is the flag that rejects a second
   * unbind.
   */
  public TabThreeFragment target;

  /**
   * Kept so unbind can detach the card listeners; cards two to seven are held only here, not in
   * the fragment.
   */
  public View viewFunctionOne;

  public View viewFunctionTwo;

  public View viewFunctionThree;

  public View viewFunctionFour;

  public View viewFunctionFive;

  public View viewFunctionSix;

  public View viewFunctionSeven;

  @UiThread
  public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is absent or has another
    // view type, so the layout must contain every id looked up in this constructor.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    // castView checks the view found above against ConstraintLayout, the type the fragment
    // measures to get its scroll step.
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    viewFunctionOne = view;
    // The anonymous listener captures target, so the card keeps the fragment reachable until
    // unbind removes the listener. Debouncing drops clicks that arrive before the previous one was
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_bottom_point_one = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_one, "field 'iv_bottom_point_one'", ImageView.class);
    target.iv_bottom_point_two = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_two, "field 'iv_bottom_point_two'", ImageView.class);
    target.iv_bottom_point_three = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_three, "field 'iv_bottom_point_three'", ImageView.class);
    target.iv_bottom_point_four = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_four, "field 'iv_bottom_point_four'", ImageView.class);
    target.iv_bottom_point_five = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_five, "field 'iv_bottom_point_five'", ImageView.class);
    target.iv_bottom_point_six = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_six, "field 'iv_bottom_point_six'", ImageView.class);
    target.iv_bottom_point_seven = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_seven, "field 'iv_bottom_point_seven'", ImageView.class);
    // Must be filled before the fragment's setupScrollListener runs, since that method
    // dereferences it without a check.
    target.hsv_function = Utils.findRequiredViewAsType(source, R.id.hsv_function, "field 'hsv_function'", HorizontalScrollView.class);
    // Cards two to seven are looked up only for clicks, hence a description naming the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.cl_function_two, "method 'onViewClicked'");
    viewFunctionTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "method 'onViewClicked'");
    viewFunctionThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "method 'onViewClicked'");
    viewFunctionFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_five, "method 'onViewClicked'");
    viewFunctionFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_six, "method 'onViewClicked'");
    viewFunctionSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_seven, "method 'onViewClicked'");
    viewFunctionSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above instead of touching already
    // cleared fields.
    this.target = null;

    // After this, the fragment's posted measuring runnable finds cl_function_one null and skips
    // setting itemWidth.
    target.iv_screen = null;
    target.cl_function_one = null;
    target.iv_bottom_point_one = null;
    target.iv_bottom_point_two = null;
    target.iv_bottom_point_three = null;
    target.iv_bottom_point_four = null;
    target.iv_bottom_point_five = null;
    target.iv_bottom_point_six = null;
    target.iv_bottom_point_seven = null;
    target.hsv_function = null;

    // Listeners are removed through the references held here, since the fragment's fields no
    // longer point at the views.
    viewFunctionOne.setOnClickListener(null);
    viewFunctionOne = null;
    viewFunctionTwo.setOnClickListener(null);
    viewFunctionTwo = null;
    viewFunctionThree.setOnClickListener(null);
    viewFunctionThree = null;
    viewFunctionFour.setOnClickListener(null);
    viewFunctionFour = null;
    viewFunctionFive.setOnClickListener(null);
    viewFunctionFive = null;
    viewFunctionSix.setOnClickListener(null);
    viewFunctionSix = null;
    viewFunctionSeven.setOnClickListener(null);
    viewFunctionSeven = null;
  }
}
