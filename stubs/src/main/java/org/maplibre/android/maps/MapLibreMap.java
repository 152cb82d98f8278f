/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.geojson.Feature;

/**
 * Keeps the camera, style and listeners of one map. Every camera move, ease or animation applies
 * at once on the calling thread and ignores any duration. It fires the move listeners, the idle
 * listeners and onFinish before returning, unlike MapLibre, which animates over frames and calls
 * back later.
 */
public final class MapLibreMap {
    public interface OnMapClickListener { boolean onMapClick(LatLng point); }
    public interface OnMapLongClickListener { boolean onMapLongClick(LatLng point); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface CancelableCallback { void onCancel(); void onFinish(); }

    private final MapView view;
    private final Projection projection;
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 1, 0, 0);
    private Style style;

    MapLibreMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this);
    }

    int width() { return view == null ? 0 : view.getWidth(); }
    int height() { return view == null ? 0 : view.getHeight(); }

    // --- style ---
    public Style getStyle() { return style; }

    /**
     * Drops the callback when no style is set, whereas MapLibre queues it until a style has
     * loaded.
     */
    public void getStyle(Style.OnStyleLoaded callback) { if (style != null) callback.onStyleLoaded(style); }

    public void setStyle(String uri) { setStyle(new Style.Builder().fromUri(uri), null); }
    public void setStyle(String uri, Style.OnStyleLoaded callback) { setStyle(new Style.Builder().fromUri(uri), callback); }
    public void setStyle(Style.Builder builder) { setStyle(builder, null); }

    /**
     * Builds the style and reports it at once, whereas MapLibre loads it asynchronously and calls
     * back later.
     */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = builder.build();
        if (callback != null) callback.onStyleLoaded(style);
    }

    // --- camera ---
    public CameraPosition getCameraPosition() { return camera; }

    public void setCameraPosition(CameraPosition position) { moveCamera(map -> position); }

    public void moveCamera(CameraUpdate update) { moveCamera(update, null); }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        camera = update.getCameraPosition(this);
        for (OnCameraMoveListener l : new ArrayList<>(moveListeners)) l.onCameraMove();
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) l.onCameraIdle();
        if (callback != null) callback.onFinish();
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update, null); }
    public void animateCamera(CameraUpdate update, int durationMs) { moveCamera(update, null); }
    public void animateCamera(CameraUpdate update, CancelableCallback callback) { moveCamera(update, callback); }
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) { moveCamera(update, callback); }
    public void easeCamera(CameraUpdate update) { moveCamera(update, null); }
    public void easeCamera(CameraUpdate update, int durationMs) { moveCamera(update, null); }
    public void easeCamera(CameraUpdate update, int durationMs, CancelableCallback callback) { moveCamera(update, callback); }
    public void easeCamera(CameraUpdate update, int durationMs, boolean easingInterpolator) { moveCamera(update, null); }

    public Projection getProjection() { return projection; }

    // --- listeners ---
    public void addOnMapClickListener(OnMapClickListener l) { clickListeners.add(l); }
    public void removeOnMapClickListener(OnMapClickListener l) { clickListeners.remove(l); }
    public void addOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.add(l); }
    public void removeOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.remove(l); }
    public void addOnCameraIdleListener(OnCameraIdleListener l) { idleListeners.add(l); }
    public void removeOnCameraIdleListener(OnCameraIdleListener l) { idleListeners.remove(l); }
    public void addOnCameraMoveListener(OnCameraMoveListener l) { moveListeners.add(l); }
    public void removeOnCameraMoveListener(OnCameraMoveListener l) { moveListeners.remove(l); }

    /** Delivers a tap at a map position to the click listeners (what a touch on the real view does). */
    public boolean performClick(LatLng point) {
        for (OnMapClickListener l : new ArrayList<>(clickListeners)) if (l.onMapClick(point)) return true;
        return false;
    }

    // --- queries: nothing is rendered, so features are looked up in the GeoJSON sources by projected position ---
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return queryRenderedFeatures(new RectF(point.x, point.y, point.x, point.y), layerIds);
    }

    public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
        List<Feature> out = new ArrayList<>();
        if (style != null) style.featuresIn(box, projection, layerIds, out);
        return out;
    }
}
