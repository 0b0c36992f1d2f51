/*
 * Turns accelerometer readings into shake callbacks by comparing each reading with the one before.
 * The length of the change must exceed the threshold, and at least a second must have passed since
 * the last reported shake. The constructor registers at game rate when a default accelerometer
 * exists, so readings are tracked even before a callback is set.
 */
package com.melmelor.zidiannew2013;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer and reports a shake: a change of acceleration between two readings
 * above the threshold, at most once a second. Does nothing where the device has no accelerometer.
 */
public class ShakeListener implements SensorEventListener {
    /** m/s² of change between two readings that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    private static final long MIN_INTERVAL = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private OnShakeListener onShakeListener;
    private float[] last;
    /**
     * Starting one interval in the past lets the first shake pass the interval check even when
     * uptime is under a second.
     */
    private long lastShake = -MIN_INTERVAL;

    public ShakeListener(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] now = event.values.clone();
        if (last != null) {
            float dx = now[0] - last[0];
            float dy = now[1] - last[1];
            float dz = now[2] - last[2];
            long time = SystemClock.uptimeMillis();
            // For example, readings (0,0,9.8) then (20,15,9.8) differ by sqrt(400+225) = 25, which
            // is over 15 and counts as a shake. A change to (5,5,9.8) is only about 7.1 and does
            // not count.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD && time - lastShake >= MIN_INTERVAL
                    && onShakeListener != null) {
                lastShake = time;
                onShakeListener.onShake();
            }
        }
        // The reference moves on with every reading, so a slow tilt never adds up to a shake.
        last = now;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
