/*
 * Supplies map style colours as "#RRGGBB" strings. Palette colours are converted once, at class
 * load, and two lists pair road class names and RouteLambda instances with colours.
 */
package app.map;

import app.navigation.RouteLambda;
import app.ride.ui2.AppUtils;
import kotlin.Pair;
import androidx.compose.ui.graphics.ColorKt;
import java.util.List;
import palette.MapPalette;

public abstract class MapColors {
    public static final String backgroundColor = toHexColor(MapPalette.background);
    public static final String landColor = toHexColor(MapPalette.land);
    public static final String labelColor = toHexColor(MapPalette.label);
    public static final String borderColor = toHexColor(MapPalette.border);
    /**
     * Each Pair gives one or more road class names a colour. Entries further down the list get
     * darker shades.
     */
    public static final List roadClasses = AppUtils.listOfElements(new Pair[]{
            new Pair(AppUtils.singletonListOf("motorway"), "#6C8494"),
            new Pair(AppUtils.singletonListOf("trunk"), "#5A7182"),
            new Pair(AppUtils.singletonListOf("primary"), "#4A6070"),
            new Pair(AppUtils.listOfElements(new String[]{"secondary", "tertiary"}), "#3B4F5C"),
            new Pair(AppUtils.listOfElements(new String[]{"minor", "street", "service", "track", "aeroway"}),
                    "#2C3D48")});
    /**
     * Each RouteLambda is paired with a colour; the two palette road entries share one value.
     */
    public static final List roadStyles = AppUtils.listOfElements(new Pair[]{
            new Pair(new RouteLambda(22), "#16232E"),
            new Pair(new RouteLambda(23), toHexColor(MapPalette.road)),
            new Pair(new RouteLambda(24), toHexColor(MapPalette.road))});

    /**
     * Converts the packed Compose colour to ARGB, masks off the alpha byte and prints the low 24
     * bits as six upper-case hex digits. For example, ARGB 0x80123456 gives "#123456".
     */
    public static String toHexColor(long color) {
        int rgb = (ColorKt.toArgb(color) & 0x00FFFFFF);
        return String.format("#%06X", rgb);
    }
}
