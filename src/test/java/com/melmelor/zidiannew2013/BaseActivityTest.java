/*
 * Drives the home screen on Robolectric. Ten characters appear in the word flow, and both the
 * shake button and a simulated shake replace them with a different ten. A tapped word opens its
 * detail screen, and back closes the home screen. The other tests cover a thinned database and
 * check that the shake listener ignores small changes.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import com.melmelor.util.DBHelper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Runs queued main-thread work first, because KeywordsFlow may draw a batch from a task posted
     * after layout.
     */
    private static List<String> shown(KeywordsFlow flow) {
        ShadowLooper.idleMainLooper();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /**
     * Builds an accelerometer event with the given x, y and z, used both for the shadow sensor
     * manager and for direct listener calls.
     */
    private static SensorEvent reading(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setValues(new float[]{x, y, z})
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build();
    }

    @Test
    public void showsTenCharactersRefreshesThemAndOpensOne() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Added before the screen is built, so a listener that looks for the accelerometer when it
        // is created finds one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        KeywordsFlow flow = home.findViewById(R.id.frameLayout1);
        List<String> first = shown(flow);
        assertEquals(10, first.size());

        home.findViewById(R.id.shake).performClick();
        List<String> second = shown(flow);
        assertEquals(10, second.size());
        assertNotEquals(first, second);

        shadowOf(sensors).sendSensorEventToListeners(reading(0, 0, 9.8f));
        // This change from the previous reading has length sqrt(20²+15²) = 25, above
        // ShakeListener's threshold of 15.
        shadowOf(sensors).sendSensorEventToListeners(reading(20, 15, 9.8f));
        List<String> third = shown(flow);
        assertEquals(10, third.size());
        assertNotEquals(second, third);

        flow.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        // The id passed on is the tapped character's code point minus 0x4E00, plus 1.
        assertEquals(third.get(0).codePointAt(0) - 0x4E00 + 1, detail.getIntExtra("item_id", 0));

        assertFalse(home.isFinishing());
        home.findViewById(R.id.back_btn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aWindowWithFewerThanTenCharactersShowsWhatItFinds() {
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Keeps only ids divisible by ten, so the screen finds a single character. Both the first
        // show and a refresh must then display just that one.
        db.execSQL("delete from zi where _id % 10 != 0");
        db.close();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        KeywordsFlow flow = home.findViewById(R.id.frameLayout1);
        assertEquals(1, shown(flow).size());
        home.findViewById(R.id.shake).performClick();
        assertEquals(1, shown(flow).size());
    }

    @Test
    public void aShakeBelowTheThresholdDoesNotFire() {
        int[] shakes = {0};
        ShakeListener listener = new ShakeListener(RuntimeEnvironment.getApplication());
        // Counts calls in a one-element array, because a lambda can only capture effectively final
        // locals.
        listener.setOnShakeListener(() -> shakes[0]++);
        listener.onSensorChanged(reading(0, 0, 9.8f));
        // The change from the first reading is sqrt(50), about 7.1, which is under the threshold.
        listener.onSensorChanged(reading(5, 5, 9.8f));
        assertEquals(0, shakes[0]);
        listener.onSensorChanged(reading(20, 15, 9.8f));
        assertEquals(1, shakes[0]);
    }
}
