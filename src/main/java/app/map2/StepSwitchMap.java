/*
 * Maps each Step ordinal to switch case 1 to 3 in declaration order. A slot whose store fails with
 * NoSuchFieldError keeps 0 and falls to a switch's default branch.
 */
package app.map2;

public abstract class StepSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] align_array = new int[Step.values().length];
        try {
            align_array[Step.LOCATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[Step.CONFIRM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[Step.DETAILS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        WhenMappings = align_array;
    }
}
