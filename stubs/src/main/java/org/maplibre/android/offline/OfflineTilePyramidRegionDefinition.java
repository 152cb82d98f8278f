/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.offline;

import org.maplibre.android.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {
    private final String styleURL;
    private final LatLngBounds bounds;
    private final double minZoom;
    private final double maxZoom;
    private final float pixelRatio;

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom, float pixelRatio) {
        this.styleURL = styleURL; this.bounds = bounds; this.minZoom = minZoom; this.maxZoom = maxZoom; this.pixelRatio = pixelRatio;
    }

    @Override public LatLngBounds getBounds() { return bounds; }
    @Override public String getStyleURL() { return styleURL; }
    @Override public double getMinZoom() { return minZoom; }
    @Override public double getMaxZoom() { return maxZoom; }
    @Override public float getPixelRatio() { return pixelRatio; }

    /** Number of 512-px tiles the pyramid covers (what a download would have to fetch). */
    public long tileCount() {
        long n = 0;
        for (int z = (int) Math.floor(minZoom); z <= (int) Math.ceil(maxZoom); z++) {
            long x0 = tileX(bounds.getLonWest(), z), x1 = tileX(bounds.getLonEast(), z);
            long y0 = tileY(bounds.getLatNorth(), z), y1 = tileY(bounds.getLatSouth(), z);
            n += (x1 - x0 + 1) * (y1 - y0 + 1);
        }
        return n;
    }

    private static long tileX(double lon, int z) { return (long) Math.floor((lon + 180.0) / 360.0 * (1L << z)); }
    private static long tileY(double lat, int z) {
        double r = Math.toRadians(lat);
        return (long) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1L << z));
    }
}
