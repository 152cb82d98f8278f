/*
 * Immutable lat/lon rectangle held as south, west, north and east edges. It has value equality, so
 * two bounds with the same four doubles compare equal and hash alike.
 */
package app.map2;


public final class CameraBounds {
    public final double minLat;
    public final double minLon;
    public final double maxLat;
    public final double maxLon;

    public CameraBounds(double minLat, double minLon, double maxLat, double maxLon) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    @Override
    public final boolean equals(Object object0) {
        boolean z;
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof CameraBounds)) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode.
        if(Double.compare(this.minLat, ((CameraBounds)object0).minLat) != 0) {
            return false;
        }
        if(Double.compare(this.minLon, ((CameraBounds)object0).minLon) != 0) {
            return false;
        }
        if(Double.compare(this.maxLat, ((CameraBounds)object0).maxLat) != 0) {
            return false;
        }
        z = Double.compare(this.maxLon, ((CameraBounds)object0).maxLon) == 0;
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes with multiplier 31 in field order: ((h(minLat)*31 +
        // h(minLon))*31 + h(maxLat))*31 + h(maxLon).
        return Double.hashCode(this.maxLon) + ((Double.hashCode(this.minLat) * 0x1F + Double.hashCode(this.minLon)) * 0x1F + Double.hashCode(this.maxLat)) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder0 = new StringBuilder();
        // Output looks like Bounds(minLat=1.0, minLon=2.0, maxLat=3.0, maxLon=4.0).
        stringBuilder0.append("Bounds(minLat=");
        stringBuilder0.append(this.minLat);
        stringBuilder0.append(", minLon=");
        stringBuilder0.append(this.minLon);
        stringBuilder0.append(", maxLat=");
        stringBuilder0.append(this.maxLat);
        stringBuilder0.append(", maxLon=");
        stringBuilder0.append(this.maxLon);
        stringBuilder0.append(")");
        return stringBuilder0.toString();
    }
}
