/*
 * Runs as a single Robolectric test that starts whatever activity the manifest names as launcher,
 * so it keeps working if that activity changes. It uses AppTestBase for looper idling and text
 * lookup.
 */
package com.mellaro.qcloud.xiaozhibo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (mvn -q test -Dtest=AppStart): opens the manifest's launcher activity under
 * Robolectric, waits for the first answer, and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        // The predicate carries its own deadline, computed just before idleUntil computes its ten
        // seconds. A screen that never stops loading therefore ends the wait here and is still
        // printed, instead of failing the test.
        AppTestBase.idleUntil(() -> AppTestBase.findText(screen, "正在加载中。。。") == null
                || System.currentTimeMillis() > end);
        // Forces a fresh layout pass and idles until it completes, so isShown and the texts
        // reflect the final screen.
        screen.requestLayout();
        AppTestBase.idleUntil(() -> !screen.isLayoutRequested());
        System.out.println("== " + launcher.getSimpleName());
        print(screen);
    }

    private static void print(View view) {
        // Prints depth first, each parent before its children, and skips hidden or empty
        // TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
