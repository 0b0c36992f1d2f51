/*
 * Builds the About screen and checks that the loading view is hidden while the splash is showing,
 * then that one touch on the splash finishes the activity.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void splashShowsAndATouchClosesIt() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.loadView).getVisibility());
        View splash = about.findViewById(R.id.splash);
        assertTrue(splash.isShown());

        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the screen must close on the press itself, with no release
        // or click.
        splash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(about.isFinishing());
    }
}
