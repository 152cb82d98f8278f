package app.prompt;

import sensor.SensorPostRunnable;
import sensor.SensorState;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Passes sensor readings on to the registered {@link SensorState}. It posts a change on
 * {@link #handler} when the first value drops to 45 or below, or rises to 450 or above.
 */
public final class ProximitySensorListener implements SensorEventListener {

    /** Handler used to post state changes. */
    public Handler handler;

    /** Where readings go. Nothing is posted while it is null. */
    public SensorState callback = null;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];
        // The value is read before the null check, but with no callback every reading is dropped.
        if (this.callback == null) {
            return;
        }
        // Readings strictly between 45 and 450 post nothing, so the last posted state holds until
        // a threshold is crossed.
        if (value <= 45.0F) {
            this.handler.post(new SensorPostRunnable(2, this, true));
        } else if (value >= 450.0F) {
            this.handler.post(new SensorPostRunnable(2, this, false));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
