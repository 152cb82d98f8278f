/*
 * Day label singleton with type-based equality: any WheneverWindow equals INSTANCE, hashCode is a
 * fixed constant and toString returns "Whenever".
 */
package app.ride;

/** Whenever. */
public final class WheneverWindow implements DayLabel {

    public static final int $stable = 0;

    public static final WheneverWindow INSTANCE = new WheneverWindow();

    // Constructor
    private WheneverWindow() {
    }

    // equals
    @Override
    public boolean equals(Object other) {
        // A distinct object is equal only if it is a WheneverWindow; null gives false.
        if (this != other) {
            return other instanceof WheneverWindow;
        }
        return true;
    }

    // hashCode
    @Override
    public int hashCode() {
        return -368156192;
    }

    // toString
    @Override
    public String toString() {
        return "Whenever";
    }
}
