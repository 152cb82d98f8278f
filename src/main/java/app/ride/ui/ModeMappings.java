/*
 * Builds two int tables, each sized by its enum's constant count, mapping LayoutDensity Feature to
 * 1 and Compact to 2, and StatusLevel Ready to 1, Partial to 2 and NotReady to 3. Slots for any
 * constant not listed stay 0.
 */
package app.ride.ui;

/* Ordinal lookup tables for switches over LayoutDensity and ReadinessState. */
public abstract class ModeMappings {
    public static final int[] $SwitchMap$app$ride$ui$LayoutDensity;
    public static final int[] $SwitchMap$app$ride$ui$ReadinessState;

    static {
        int[] densities = new int[LayoutDensity.values().length];
        // Each store is guarded by NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class loading.
        try {
            densities[LayoutDensity.Feature.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            densities[LayoutDensity.Compact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ride$ui$LayoutDensity = densities;
        int[] states = new int[StatusLevel.values().length];
        try {
            states[StatusLevel.Ready.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[StatusLevel.Partial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[StatusLevel.NotReady.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ride$ui$ReadinessState = states;
    }
}
