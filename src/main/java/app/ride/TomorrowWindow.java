/*
 * Day label singleton with type-based equality: any TomorrowWindow equals INSTANCE, hashCode is a
 * fixed constant and toString returns "Tomorrow".
 */
package app.ride;

/** Tomorrow. */
public final class TomorrowWindow implements DayLabel {

    public static final int $stable = 0;

    public static final TomorrowWindow INSTANCE = new TomorrowWindow();

    // Constructor
    private TomorrowWindow() {
    }

    // equals
    @Override
    public boolean equals(Object other) {
        // A distinct object is equal only if it is a TomorrowWindow; null gives false.
        if (this != other) {
            return other instanceof TomorrowWindow;
        }
        return true;
    }

    // hashCode
    @Override
    public int hashCode() {
        return 846279053;
    }

    // toString
    @Override
    public String toString() {
        return "Tomorrow";
    }
}
