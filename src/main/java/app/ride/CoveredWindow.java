/*
 * Route item singleton with type-based equality: any CoveredWindow equals INSTANCE, hashCode is a
 * fixed constant and toString returns "Covered".
 */
package app.ride;

/** Ground already covered. */
public final class CoveredWindow implements RouteItem {

    public static final int $stable = 0;

    public static final CoveredWindow INSTANCE = new CoveredWindow();

    // Constructor
    private CoveredWindow() {
    }

    // equals
    @Override
    public boolean equals(Object other) {
        // A distinct object is equal if it is a CoveredWindow; null fails instanceof and gives
        // false.
        if (this != other) {
            return other instanceof CoveredWindow;
        }
        return true;
    }

    // hashCode
    @Override
    public int hashCode() {
        return -657657267;
    }

    // toString
    @Override
    public String toString() {
        return "Covered";
    }
}
