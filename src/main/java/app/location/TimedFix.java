/*
 * Immutable location fix stamped with the time it was taken in milliseconds. It equals another
 * only when latitude, longitude and time all match.
 */
package app.location;

/** A location fix with the time it was taken, in milliseconds. */
public final class TimedFix {
    public final long fixedAtMs;
    public final double lat;
    public final double lon;

    public TimedFix(double lat, double lon, long fixedAtMs) {
        this.lat = lat;
        this.lon = lon;
        this.fixedAtMs = fixedAtMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Coordinates use Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode and keeps equal objects at equal hashes.
        if (!(o instanceof TimedFix) || Double.compare(this.lat, ((TimedFix) o).lat) != 0 ||
            Double.compare(this.lon, ((TimedFix) o).lon) != 0 || this.fixedAtMs != ((TimedFix) o).fixedAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Double.hashCode(this.lat) * 31;
        double d = this.lon;
        int speedSample = (hashCode + Double.hashCode(d));
        int fallbackStatus = speedSample * 31;
        // Long.hashCode folds the 64-bit time into 32 bits by XOR of its halves, then adds it to
        // (hash(lat)*31 + hash(lon))*31. Overflow wraps silently.
        return fallbackStatus + Long.hashCode(this.fixedAtMs);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TimedFix(lat=");
        stringBuilder.append(this.lat);
        stringBuilder.append(", lon=");
        stringBuilder.append(this.lon);
        stringBuilder.append(", fixedAtMs=");
        stringBuilder.append(this.fixedAtMs);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
