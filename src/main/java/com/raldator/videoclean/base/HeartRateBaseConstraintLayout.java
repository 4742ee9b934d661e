/*
 * Base view that inflates the layout a subclass names in getLayout into itself and binds its
 * annotated views with ButterKnife. It also offers static helpers for subclasses: a click
 * debouncer and a press-to-shrink touch effect. The debouncer keeps one static timestamp, so every
 * caller in the process shares a single window.
 */
package com.raldator.videoclean.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class HeartRateBaseConstraintLayout extends ConstraintLayout {

    public HeartRateBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout is called from the super constructor before subclass field initializers run,
        // so it must return a constant and must not read subclass fields. The views must be
        // inflated before ButterKnife.bind looks them up.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();

    public static long lastClickTime;
    public static synchronized boolean isFastClick() {
        return isFastClick(500);
    }
    public static synchronized boolean isFastClick(int clickInterval) {
        long time = System.currentTimeMillis();
        // A click inside the window returns true without updating lastClickTime, so the window
        // counts from the last accepted click. With 500 ms, clicks at 0, 300 and 600 ms give
        // false, true, false.
        if ((time - lastClickTime) < clickInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 设置缩放点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addScaleTouch(View view){
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        // ACTION_CANCEL is not handled, so a press that ends without ACTION_UP is
                        // still restored to full size by this delayed reset after 500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v != null) {
                                    v.animate().scaleX(1).scaleY(1).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1).scaleY(1).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });

    }
}
