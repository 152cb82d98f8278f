/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

/**
 * Holds a camera's target, zoom, tilt, bearing and padding. It does not override equals, so two
 * positions are equal only if they are the same object, unlike MapLibre's CameraPosition, which
 * compares these fields.
 */
public final class CameraPosition {
    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    /** left, top, right, bottom in pixels, or null when not set. */
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this(target, zoom, tilt, bearing, null);
    }

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target; this.zoom = zoom; this.tilt = tilt; this.bearing = bearing; this.padding = padding;
    }

    @Override public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1, tilt = -1, bearing = -1;
        private double[] padding;

        public Builder() {}
        public Builder(CameraPosition from) {
            if (from != null) { target = from.target; zoom = from.zoom; tilt = from.tilt; bearing = from.bearing; padding = from.padding; }
        }
        public Builder target(LatLng t) { target = t; return this; }
        public Builder zoom(double z) { zoom = z; return this; }
        public Builder tilt(double t) { tilt = t; return this; }
        public Builder bearing(double b) { bearing = b; return this; }
        public Builder padding(double left, double top, double right, double bottom) { padding = new double[]{left, top, right, bottom}; return this; }
        public CameraPosition build() { return new CameraPosition(target, zoom, tilt, bearing, padding); }
    }
}
