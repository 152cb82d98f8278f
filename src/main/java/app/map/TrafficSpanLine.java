/*
 * Value type for an index span with a heavy flag, compared and hashed on all three fields.
 */
package app.map;

public final class TrafficSpanLine {
    public final int startIndex;
    public final int endIndex;
    public final boolean heavy;

    public TrafficSpanLine(int startIndex, int endIndex, boolean heavy) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.heavy = heavy;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrafficSpanLine)) return false;
        TrafficSpanLine t = (TrafficSpanLine) other;
        if (this.startIndex != t.startIndex) return false;
        if (this.endIndex != t.endIndex) return false;
        return this.heavy == t.heavy;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself and Boolean.hashCode(true) is 1231. So (2, 5,
        // true) hashes to (2*31 + 5)*31 + 1231, which is 2077 + 1231 = 3308.
        int result = Integer.hashCode(this.startIndex) * 31;
        result = (result + this.endIndex) * 31;
        return Boolean.hashCode(this.heavy) + result;
    }

    public String toString() {
        return "TrafficSpanLine(startIndex=" + this.startIndex
                + ", endIndex=" + this.endIndex
                + ", heavy=" + this.heavy + ")";
    }
}
