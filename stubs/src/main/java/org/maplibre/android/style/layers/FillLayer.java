/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

public class FillLayer extends Layer {
    private Expression filter;

    public FillLayer(String id, String sourceId) { super(id, sourceId); }

    public FillLayer withProperties(PropertyValue<?>... values) { setProperties(values); return this; }

    public void setFilter(Expression filter) { this.filter = filter; }
    public FillLayer withFilter(Expression filter) { this.filter = filter; return this; }
    public Expression getFilter() { return filter; }
}
