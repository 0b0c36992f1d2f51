/*
 * Launches an activity picked by the system property start.activity, falling back to BaseActivity
 * when the property is unset. It lets queued main-thread work run, then walks the view tree for
 * visible TextViews that have text. It prints those texts under a header with the activity's name
 * and title. Output order comes from each view's vertical position on screen, not from its place
 * in the layout.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: launches the activity named by -Dactivity (BaseActivity by default) through
 * Robolectric to its resumed state and prints the texts its screen shows, top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void show() throws Exception {
        String name = System.getProperty("start.activity", "BaseActivity");
        // The name is resolved inside this class's own package. A name with no matching class
        // throws ClassNotFoundException, and a class that is not an Activity throws
        // ClassCastException from asSubclass; either one fails the run.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs main-looper tasks due within the next two seconds of the looper clock, so text set
        // by posted or delayed work is printed.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // List.sort is stable, so texts at the same height keep their tree order.
        texts.sort((a, b) -> Integer.compare(top(a), top(b)));
        System.out.println("== " + name + " (" + activity.getTitle() + ")");
        for (TextView text : texts) {
            System.out.println(text.getText());
        }
    }

    private static void collect(View view, List<TextView> texts) {
        // A view that is not shown hides its whole subtree, so returning here skips all its
        // children.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses count as texts, and a TextView with empty text is
        // dropped because it is not a ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 is the y coordinate, so smaller values come first, higher on the screen.
        return location[1];
    }
}
