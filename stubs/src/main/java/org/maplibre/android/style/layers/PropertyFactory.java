/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

public final class PropertyFactory {
    private PropertyFactory() {}

    public static PropertyValue<String> visibility(String v) { return new PropertyValue<>("visibility", v); }
    public static PropertyValue<String> lineColor(String v) { return new PropertyValue<>("line-color", v); }
    /**
     * The int is stored as an Integer. The real factory converts a color int to an rgba string and
     * returns a String-typed value.
     */
    public static PropertyValue<Integer> lineColor(int v) { return new PropertyValue<>("line-color", v); }
    public static PropertyValue<Float> lineWidth(Float v) { return new PropertyValue<>("line-width", v); }
    public static PropertyValue<Float> lineOpacity(Float v) { return new PropertyValue<>("line-opacity", v); }
    public static PropertyValue<String> lineCap(String v) { return new PropertyValue<>("line-cap", v); }
    public static PropertyValue<String> lineJoin(String v) { return new PropertyValue<>("line-join", v); }
    public static PropertyValue<String> iconImage(String v) { return new PropertyValue<>("icon-image", v); }
    public static PropertyValue<Expression> iconImage(Expression v) { return new PropertyValue<>("icon-image", v); }
    public static PropertyValue<Float> iconSize(Float v) { return new PropertyValue<>("icon-size", v); }
    public static PropertyValue<Boolean> iconAllowOverlap(Boolean v) { return new PropertyValue<>("icon-allow-overlap", v); }
    public static PropertyValue<Boolean> iconIgnorePlacement(Boolean v) { return new PropertyValue<>("icon-ignore-placement", v); }
    public static PropertyValue<String> iconAnchor(String v) { return new PropertyValue<>("icon-anchor", v); }
    public static PropertyValue<String> circleColor(String v) { return new PropertyValue<>("circle-color", v); }
    /**
     * As with lineColor(int), the int stays an Integer here, whereas the real factory turns it
     * into an rgba color string.
     */
    public static PropertyValue<Integer> circleColor(int v) { return new PropertyValue<>("circle-color", v); }
    public static PropertyValue<Float> circleRadius(Float v) { return new PropertyValue<>("circle-radius", v); }
    public static PropertyValue<String> circleStrokeColor(String v) { return new PropertyValue<>("circle-stroke-color", v); }
    public static PropertyValue<Float> circleStrokeWidth(Float v) { return new PropertyValue<>("circle-stroke-width", v); }
    public static PropertyValue<Float> circleOpacity(Float v) { return new PropertyValue<>("circle-opacity", v); }
    public static PropertyValue<String> fillColor(String v) { return new PropertyValue<>("fill-color", v); }
    public static PropertyValue<Float> fillOpacity(Float v) { return new PropertyValue<>("fill-opacity", v); }
    public static PropertyValue<Expression> textField(Expression v) { return new PropertyValue<>("text-field", v); }
    public static PropertyValue<String> textField(String v) { return new PropertyValue<>("text-field", v); }
    public static PropertyValue<Float> textSize(Float v) { return new PropertyValue<>("text-size", v); }
    public static PropertyValue<String> textColor(String v) { return new PropertyValue<>("text-color", v); }
}
