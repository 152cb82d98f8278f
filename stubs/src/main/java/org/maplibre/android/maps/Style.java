/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

/**
 * Keeps sources, layers and images in memory and loads nothing from the URI or JSON. isFullyLoaded
 * is always true here, unlike MapLibre, where it stays false until the style has loaded.
 */
public class Style {
    public interface OnStyleLoaded { void onStyleLoaded(Style style); }

    private final String uri;
    private final String json;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri, String json) { this.uri = uri; this.json = json; }

    public String getUri() { return uri; }
    public String getJson() { return json; }
    public boolean isFullyLoaded() { return true; }

    // sources
    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) throw new IllegalStateException("Source " + source.getId() + " already exists");
        sources.put(source.getId(), source);
    }
    public Source getSource(String id) { return sources.get(id); }
    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) { return (T) sources.get(id); }
    public boolean removeSource(String id) { return sources.remove(id) != null; }
    public List<Source> getSources() { return new ArrayList<>(sources.values()); }

    // layers
    public void addLayer(Layer layer) {
        if (getLayer(layer.getId()) != null) throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        layers.add(layer);
    }
    public void addLayerBelow(Layer layer, String below) {
        int i = indexOf(below);
        if (i < 0) addLayer(layer); else layers.add(i, layer);
    }
    public void addLayerAbove(Layer layer, String above) {
        int i = indexOf(above);
        if (i < 0) addLayer(layer); else layers.add(i + 1, layer);
    }
    public void addLayerAt(Layer layer, int index) { layers.add(Math.max(0, Math.min(index, layers.size())), layer); }
    public Layer getLayer(String id) { int i = indexOf(id); return i < 0 ? null : layers.get(i); }
    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) { return (T) getLayer(id); }
    public boolean removeLayer(String id) { int i = indexOf(id); if (i < 0) return false; layers.remove(i); return true; }
    public List<Layer> getLayers() { return new ArrayList<>(layers); }
    private int indexOf(String id) {
        for (int i = 0; i < layers.size(); i++) if (layers.get(i).getId().equals(id)) return i;
        return -1;
    }

    // images
    public void addImage(String name, Bitmap bitmap) { images.put(name, bitmap); }
    /**
     * The sdf flag is ignored here, whereas MapLibre uses it to draw the image as a recolourable
     * signed-distance field.
     */
    public void addImage(String name, Bitmap bitmap, boolean sdf) { images.put(name, bitmap); }
    public Bitmap getImage(String name) { return images.get(name); }
    public void removeImage(String name) { images.remove(name); }

    /** Point features of the GeoJSON sources behind the given layers whose projected position falls in the box (4-px slop). */
    void featuresIn(RectF box, Projection projection, String[] layerIds, List<Feature> out) {
        for (Layer layer : layers) {
            // Layer filters, visibility and zoom ranges are not checked, so hidden or filtered-out
            // features still match, unlike MapLibre's query, which returns only what was rendered.
            if (layerIds != null && layerIds.length > 0 && !java.util.Arrays.asList(layerIds).contains(layer.getId())) continue;
            Source s = sources.get(layer.getSourceId());
            if (!(s instanceof GeoJsonSource)) continue;
            for (Feature f : ((GeoJsonSource) s).features()) {
                if (!(f.geometry() instanceof Point)) continue;
                Point p = (Point) f.geometry();
                PointF sp = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
                if (sp.x >= box.left - 4 && sp.x <= box.right + 4 && sp.y >= box.top - 4 && sp.y <= box.bottom + 4) out.add(f);
            }
        }
    }

    public static class Builder {
        private String uri;
        private String json;

        public Builder fromUri(String uri) { this.uri = uri; return this; }
        public Builder fromUrl(String url) { this.uri = url; return this; }
        public Builder fromJson(String json) { this.json = json; return this; }
        public String getUri() { return uri; }
        public String getJson() { return json; }
        Style build() { return new Style(uri, json); }
    }
}
