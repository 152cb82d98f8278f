/*
 * DownloadState variant carrying a percent, equal when the percents match. The range is not
 * checked, and toString prints "Working", not the class name.
 */
package app.map;

public final class WorkingProgress implements DownloadState {
    public final int percent;

    public WorkingProgress(int percent) {
        this.percent = percent;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkingProgress)) return false;
        return this.percent == ((WorkingProgress) other).percent;
    }

    public int hashCode() {
        return Integer.hashCode(this.percent);
    }

    public String toString() {
        return "Working(percent=" + this.percent + ")";
    }
}
