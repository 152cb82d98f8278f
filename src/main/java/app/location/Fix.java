/*
 * Immutable location fix compared by content. equals matches latitude and longitude with
 * Double.compare and speed exactly, and hashCode mixes the same three fields, so equal fixes
 * always hash alike.
 */
package app.location;

/** A location fix with its speed in km/h. */
public final class Fix {
    public final double lat;
    public final double lon;
    public final int speedKmh;

    public Fix(double lat, double lon, int speedKmh) {
        this.lat = lat;
        this.lon = lon;
        this.speedKmh = speedKmh;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (!(o instanceof Fix) || Double.compare(this.lat, ((Fix) o).lat) != 0 ||
            Double.compare(this.lon, ((Fix) o).lon) != 0 || this.speedKmh != ((Fix) o).speedKmh) {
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
        // Result is (hash(lat)*31 + hash(lon))*31 + speedKmh. Integer overflow simply wraps.
        return fallbackStatus + Integer.hashCode(this.speedKmh);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Fix(lat=");
        stringBuilder.append(this.lat);
        stringBuilder.append(", lon=");
        stringBuilder.append(this.lon);
        stringBuilder.append(", speedKmh=");
        stringBuilder.append(this.speedKmh);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
