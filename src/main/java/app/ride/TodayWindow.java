/*
 * Day label singleton with type-based equality: any TodayWindow equals INSTANCE, hashCode is a
 * fixed constant and toString returns "Today".
 */
package app.ride;

/** Today. */
public final class TodayWindow implements DayLabel {

    public static final int $stable = 0;

    public static final TodayWindow INSTANCE = new TodayWindow();

    // Constructor
    private TodayWindow() {
    }

    // equals
    @Override
    public boolean equals(Object other) {
        // A distinct object is equal only if it is a TodayWindow; null gives false.
        if (this != other) {
            return other instanceof TodayWindow;
        }
        return true;
    }

    // hashCode
    @Override
    public int hashCode() {
        return -2076460615;
    }

    // toString
    @Override
    public String toString() {
        return "Today";
    }
}
