/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private float minZoom = 0, maxZoom = 24;

    protected Layer(String id, String sourceId) { this.id = id; this.sourceId = sourceId; }

    public String getId() { return id; }
    public String getSourceId() { return sourceId; }

    /**
     * This only stores each value by name, with a later value replacing an earlier one and no
     * checks. The real layer applies the values to the native style.
     */
    public void setProperties(PropertyValue<?>... values) { for (PropertyValue<?> v : values) properties.put(v.name, v); }

    public PropertyValue<?> getProperty(String name) { return properties.get(name); }

    public PropertyValue<String> getVisibility() {
        PropertyValue<?> v = properties.get("visibility");
        return new PropertyValue<>("visibility", v == null ? Property.VISIBLE : String.valueOf(v.value));
    }

    public float getMinZoom() { return minZoom; }
    public float getMaxZoom() { return maxZoom; }
    public void setMinZoom(float z) { minZoom = z; }
    public void setMaxZoom(float z) { maxZoom = z; }
}
