package app.location;

import android.location.Location;
import android.location.LocationListener;
import channel.FixSink;
import channel.FixSinkImpl;

/**
 * Turns each location update into a {@link Fix} (speed converted from m/s to km/h) and passes it to the sink.
 */
public final class FixListenerAdapter implements LocationListener {
    public final FixSink sink;

    public FixListenerAdapter(FixSink sink) {
        this.sink = sink;
    }

    @Override
    public void onLocationChanged(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // Multiplying by 3.6 turns m/s into km/h, and the cast truncates: 4.99 m/s is 17.964,
        // stored as 17. A location without speed gives 0.
        int speed = (int) (location.getSpeed() * 3.6f);
        Fix fix = new Fix(lat, lon, speed);
        ((FixSinkImpl) this.sink).accept(fix);
    }
}
