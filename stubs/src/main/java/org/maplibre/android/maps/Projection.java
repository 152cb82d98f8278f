/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.maps;

import android.graphics.PointF;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.VisibleRegion;

/** Web-Mercator projection of the stand-in camera onto the view's size (512-px tiles, as MapLibre). */
public class Projection {
    private final MapLibreMap map;

    Projection(MapLibreMap map) { this.map = map; }

    private double scale() { CameraPosition c = map.getCameraPosition(); return 512.0 * Math.pow(2, Math.max(0, c.zoom)); }
    private static double mx(double lon) { return (lon + 180.0) / 360.0; }
    private static double my(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
    private float width() { return Math.max(1, map.width()); }
    private float height() { return Math.max(1, map.height()); }

    /**
     * Ignores bearing, tilt and padding, which MapLibre's projection takes into account, so a
     * rotated or tilted camera maps to other points here.
     */
    public PointF toScreenLocation(LatLng p) {
        LatLng c = map.getCameraPosition().target;
        double s = scale();
        return new PointF((float) ((mx(p.getLongitude()) - mx(c.getLongitude())) * s + width() / 2),
                (float) ((my(p.getLatitude()) - my(c.getLatitude())) * s + height() / 2));
    }

    public LatLng fromScreenLocation(PointF pt) {
        LatLng c = map.getCameraPosition().target;
        double s = scale();
        double x = mx(c.getLongitude()) + (pt.x - width() / 2) / s;
        double y = my(c.getLatitude()) + (pt.y - height() / 2) / s;
        double lon = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng tl = fromScreenLocation(new PointF(0, 0));
        LatLng tr = fromScreenLocation(new PointF(width(), 0));
        LatLng bl = fromScreenLocation(new PointF(0, height()));
        LatLng br = fromScreenLocation(new PointF(width(), height()));
        return new VisibleRegion(tl, tr, bl, br,
                LatLngBounds.from(tl.getLatitude(), br.getLongitude(), br.getLatitude(), tl.getLongitude()));
    }

    public double getMetersPerPixelAtLatitude(double lat) {
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137.0 / scale();
    }
}
