/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.sources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Geometry;

public class GeoJsonSource extends Source {
    private FeatureCollection data = FeatureCollection.fromFeatures(new ArrayList<Feature>());

    public GeoJsonSource(String id) { super(id); }
    public GeoJsonSource(String id, FeatureCollection features) { super(id); setGeoJson(features); }
    public GeoJsonSource(String id, Feature feature) { super(id); setGeoJson(feature); }
    public GeoJsonSource(String id, Geometry geometry) { super(id); setGeoJson(geometry); }
    public GeoJsonSource(String id, String geoJson) { super(id); setGeoJson(geoJson); }

    public void setGeoJson(FeatureCollection features) { data = features; }
    public void setGeoJson(Feature feature) { data = FeatureCollection.fromFeature(feature); }
    public void setGeoJson(Geometry geometry) { data = FeatureCollection.fromFeature(Feature.fromGeometry(geometry)); }
    public void setGeoJson(String json) { data = FeatureCollection.fromJson(json); }

    /** The data last set (the stand-in keeps it instead of handing it to a renderer). */
    public FeatureCollection getFeatureCollection() { return data; }

    public List<Feature> features() {
        List<Feature> f = data == null ? null : data.features();
        return f == null ? Collections.<Feature>emptyList() : f;
    }
}
