/*
 * Builds two ordinal lookups in one static block: FieldStyle maps Filled to 1 and Outlined to 2,
 * and FieldFocusState maps Focused to 1, UnfocusedEmpty to 2 and UnfocusedNotEmpty to 3.
 */
package app.ui.gestures;

// Maps enum ordinals to switch case indices.
public abstract class FieldStyleSwitchMaps {

    public static final int[] $SwitchMap$app$ui$gestures$FieldStyle;

    public static final int[] $SwitchMap$app$ui$gestures$FieldFocusState;

    static {
        int[] is = new int[FieldStyle.values().length];
        // A NoSuchFieldError for a constant missing at runtime is swallowed, so that slot keeps 0.
        try {
            is[FieldStyle.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldStyle.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$gestures$FieldStyle = is;
        // This array is sized by FieldFocusState, not FieldStyle, so each table is indexed only by
        // its own enum's ordinals.
        int[] is1 = new int[FieldFocusState.values().length];
        try {
            is1[FieldFocusState.Focused.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FieldFocusState.UnfocusedEmpty.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FieldFocusState.UnfocusedNotEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$gestures$FieldFocusState = is1;
    }
}
