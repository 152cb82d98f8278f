/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return map -> merge(map.getCameraPosition(), position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(latLng, -1, -1, -1));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(latLng, zoom, -1, -1));
    }

    public static CameraUpdate zoomTo(final double zoom) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(null, zoom, -1, -1));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    /** Centres on the bounds and picks the zoom at which the bounds fill a 512-px tile view (no real viewport here). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int left, int top, int right, int bottom) {
        return map -> {
            double span = Math.max(bounds.getLatitudeSpan(), bounds.getLongitudeSpan());
            double zoom = span <= 0 ? 16 : Math.max(0, Math.min(20, Math.log(360.0 / span) / Math.log(2)));
            return merge(map.getCameraPosition(), new CameraPosition(bounds.getCenter(), zoom, -1, -1));
        };
    }

    static CameraPosition merge(CameraPosition old, CameraPosition upd) {
        if (old == null) old = CameraPosition.DEFAULT;
        return new CameraPosition(upd.target != null ? upd.target : old.target,
                upd.zoom >= 0 ? upd.zoom : old.zoom,
                upd.tilt >= 0 ? upd.tilt : old.tilt,
                upd.bearing >= 0 ? upd.bearing : old.bearing,
                upd.padding != null ? upd.padding : old.padding);
    }

}
