/*
 * Value type pairing whether a pack is present with its size in bytes, compared and hashed on both
 * fields.
 */
package app.map;

public final class PackStatus {
    public final boolean present;
    public final long sizeBytes;

    /**
     * Size comes first and presence second, the reverse of the field order.
     */
    public PackStatus(long sizeBytes, boolean present) {
        this.present = present;
        this.sizeBytes = sizeBytes;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PackStatus)) return false;
        PackStatus p = (PackStatus) other;
        if (this.present != p.present) return false;
        return this.sizeBytes == p.sizeBytes;
    }

    public int hashCode() {
        return Boolean.hashCode(this.present) * 31
                + Long.hashCode(this.sizeBytes);
    }

    public String toString() {
        return "PackStatus(present=" + this.present
                + ", sizeBytes=" + this.sizeBytes + ")";
    }
}
