/*
 * Immutable map framing made of zoom, tilt and bearing in degrees plus top padding in pixels, with
 * value-based equality, hashing and text form.
 */
package app.map;

public final class Framing {
    public final double zoom;
    public final double tiltDegrees;
    public final int topPaddingPx;
    public final double bearingDegrees;

    /**
     * Bearing comes before the pixel padding here, unlike the field order.
     */
    public Framing(double zoom, double tiltDegrees, double bearingDegrees, int topPaddingPx) {
        this.zoom = zoom;
        this.tiltDegrees = tiltDegrees;
        this.topPaddingPx = topPaddingPx;
        this.bearingDegrees = bearingDegrees;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Framing)) return false;
        Framing f = (Framing) other;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode, so equal objects always hash alike.
        if (Double.compare(this.zoom, f.zoom) != 0) return false;
        if (Double.compare(this.tiltDegrees, f.tiltDegrees) != 0) return false;
        if (this.topPaddingPx != f.topPaddingPx) return false;
        return Double.compare(this.bearingDegrees, f.bearingDegrees) == 0;
    }

    public int hashCode() {
        int result = (Double.hashCode(this.zoom) * 31 + Double.hashCode(this.tiltDegrees)) * 31;
        result = (result + this.topPaddingPx) * 31;
        return Double.hashCode(this.bearingDegrees) + result;
    }

    public String toString() {
        return "Framing(zoom=" + this.zoom
                + ", tiltDegrees=" + this.tiltDegrees
                + ", topPaddingPx=" + this.topPaddingPx
                + ", bearingDegrees=" + this.bearingDegrees + ")";
    }
}
