/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.sources;

public abstract class Source {
    private final String id;
    protected Source(String id) { this.id = id; }
    public String getId() { return id; }
}
