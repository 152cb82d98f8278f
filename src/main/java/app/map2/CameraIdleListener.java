/*
 * Camera-idle callback that copies the map's visible rectangle into the view model and then asks
 * it to refresh the visible POIs.
 */
package app.map2;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraIdleListener implements MapLibreMap.OnCameraIdleListener {
    public final MapLibreMap map;
    public final PoiMapViewModel viewModel;

    public CameraIdleListener(MapLibreMap maplibremap, PoiMapViewModel poimapviewmodel) {
        this.map = maplibremap;
        this.viewModel = poimapviewmodel;
    }

    @Override  // org.maplibre.android.maps.MapLibreMap$OnCameraIdleListener
    public final void onCameraIdle() {
        LatLngBounds latlngbounds0 = this.map.getProjection().getVisibleRegion().latLngBounds;
        double latitudeSouth = latlngbounds0.latitudeSouth;
        double longitudeWest = latlngbounds0.longitudeWest;
        double latitudeNorth = latlngbounds0.latitudeNorth;
        double longitudeEast = latlngbounds0.longitudeEast;
        PoiMapViewModel poimapviewmodel0 = this.viewModel;
        // South, west, north and east become minLat, minLon, maxLat and maxLon. The bounds are
        // stored before refreshVisiblePois is called, so the refresh runs after the field has
        // changed.
        poimapviewmodel0.visibleBounds = new CameraBounds(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast);
        poimapviewmodel0.refreshVisiblePois();
    }
}
