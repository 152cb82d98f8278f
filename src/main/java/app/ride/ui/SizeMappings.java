/*
 * Maps each AvatarSize ordinal to a case number, Small 1 through XLarge 4, in a table sized by the
 * constant count. A constant missing at run time is caught by NoSuchFieldError and leaves its slot
 * at 0.
 */
package app.ride.ui;

/* Ordinal lookup table for switches over AvatarSize. */
public abstract class SizeMappings {
    public static final int[] $SwitchMap$app$ride$ui$AvatarSize;

    static {
        int[] sizes = new int[AvatarSize.values().length];
        try {
            sizes[AvatarSize.Small.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[AvatarSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[AvatarSize.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[AvatarSize.XLarge.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ride$ui$AvatarSize = sizes;
    }
}
