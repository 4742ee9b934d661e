/*
 * Robolectric helpers shared by the tests. launch builds MainActivity through its whole start-up.
 * tap clicks a view and drains the main looper. nextStarted and follow read the shadow
 * application's queue of started intents, and follow builds the next screen from the intent the
 * app sent. Tests chain them as launch, shownTab, tap, then follow.
 */
package com.vr9.cv62.tvl;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.raldator.videoclean.base.HeartRateBaseConstraintLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: start the app, tap a view as a person would, and follow the screens it opens.
 */
public final class AppRunner {

    public static MainActivity launch() {
        // setup runs create, start, post-create, resume and visible, so the first tab's fragment
        // is in place on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Taps outside isFastClick's window and lets the main looper run what the tap posted.
     */
    public static void tap(View view) {
        HeartRateBaseConstraintLayout.lastClickTime = 0;
        view.performClick();
        // idle runs only tasks that are due now; delayed posts need idleFor, as the delete test
        // does.
        shadowOf(getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        // Each call pops one intent, so a started screen is seen only once; null means nothing has
        // started since the last pop.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the screen that the last tap opened, checking its class.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // A null intent or a different class fails at once with the intent in the message, instead
        // of building the wrong activity.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
