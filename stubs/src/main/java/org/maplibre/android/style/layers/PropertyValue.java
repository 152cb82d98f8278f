/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) { this.name = name; this.value = value; }

    public T getValue() { return value; }
    @Override public String toString() { return name + ": " + value; }
}
